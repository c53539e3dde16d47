/*
 * Passes the view's current text to mOnPinEnteredListener when an animation ends and ignores
 * start, repeat and cancel events; the listener is called without a null check, so it must be set
 * before the end.
 */
package com.rendania.customersocialapp.utils;

import android.animation.Animator;

class PinEntryCompleteListener implements Animator.AnimatorListener {
    final PinEntryEditText pinEntryEditText;

    PinEntryCompleteListener(PinEntryEditText pinEntryEditText) {
        this.pinEntryEditText = pinEntryEditText;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
            pinEntryEditText.mOnPinEnteredListener.onPinEntered(pinEntryEditText.getText());
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
