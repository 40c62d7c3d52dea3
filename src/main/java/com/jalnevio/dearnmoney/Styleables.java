/*
 * Read by index: elevation 0, itemBackground 1, itemIconTint 2, itemTextColor 3, menu 4.
 */
package com.jalnevio.dearnmoney;

/**
 * Attributes read by SpinEarn_BNVn, at the positions it reads them.
 */
final class Styleables {
    static final int[] BottomNavigationView = {R.attr.elevation, R.attr.itemBackground, R.attr.itemIconTint, R.attr.itemTextColor, R.attr.menu};
}
