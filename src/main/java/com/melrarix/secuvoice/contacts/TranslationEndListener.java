package com.melrarix.secuvoice.contacts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shared by both the show and the hide animator. After either ends, the animated view is back at a
 * translationY of 0.
 */
final class TranslationEndListener extends AnimatorListenerAdapter {
    final BaseContactListFragment fragment;

    TranslationEndListener(BaseContactListFragment secureContactListFragment) {
        this.fragment = secureContactListFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((View) ((ObjectAnimator) animator).getTarget()).setTranslationY(0);
    }
}
