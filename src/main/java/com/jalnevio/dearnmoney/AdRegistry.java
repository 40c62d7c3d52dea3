/*
 * Declares no members; WalletAdapter stores the instance it is given.
 */
package com.jalnevio.dearnmoney;

public class AdRegistry {
}
