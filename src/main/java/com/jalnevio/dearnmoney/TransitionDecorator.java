package com.jalnevio.dearnmoney;

import android.view.ViewGroup;

import unnamed.Rd;
import unnamed.cc;
import unnamed.fc;
import unnamed.xb;

class TransitionDecorator extends BaseDecorator {
    /**
     * Configured once in the constructor and reused on every decorate call.
     */
    private final fc transition = new xb();

    TransitionDecorator() {
        this.transition.b(0);
        this.transition.a_5((long) 115);
        this.transition.a(new Rd());
        this.transition.a(new android.support.design.internal.f());
    }

    @Override
    void decorate(ViewGroup container) {
        cc.a(container, this.transition);
    }
}
