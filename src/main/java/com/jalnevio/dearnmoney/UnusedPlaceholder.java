/*
 * An empty class with no fields, methods or state.
 */
package com.jalnevio.dearnmoney;

class UnusedPlaceholder {
}
