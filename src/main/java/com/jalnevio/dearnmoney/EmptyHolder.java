/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalnevio.dearnmoney;

class EmptyHolder {
}
