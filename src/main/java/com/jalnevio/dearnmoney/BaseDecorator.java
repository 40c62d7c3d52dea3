/*
 * decorate is a hook that does nothing here; TransitionDecorator overrides it.
 */
package com.jalnevio.dearnmoney;

import android.view.ViewGroup;

class BaseDecorator {
    void decorate(ViewGroup root) {
    }
}
