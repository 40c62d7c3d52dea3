/*
 * Animates the next layout change in a container. decorate starts a delayed AutoTransition, which
 * the constructor sets up once: its parts run together over 115 ms with a fast-out-slow-in curve,
 * and a text scale transition is added.
 */
package com.jalnevio.dearnmoney;

import android.view.ViewGroup;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.transition.AutoTransition;

class TransitionDecorator extends BaseDecorator {
    private final TransitionSet transition = new AutoTransition();

    TransitionDecorator() {
        this.transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        this.transition.setDuration(115);
        this.transition.setInterpolator(new FastOutSlowInInterpolator());
        this.transition.addTransition(new android.support.design.internal.TextScale());
    }

    @Override
    void decorate(ViewGroup container) {
        // Must be called before the container's views change, since the changes made after it are
        // the ones animated.
        TransitionManager.beginDelayedTransition(container, this.transition);
    }
}
