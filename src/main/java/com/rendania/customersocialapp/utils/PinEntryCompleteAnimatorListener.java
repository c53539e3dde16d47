/*
 * Reports the entered PIN when an animation ends, handing the view's current text to
 * mOnPinEnteredListener; other callbacks do nothing. Android calls onAnimationEnd after
 * onAnimationCancel, so a cancelled animation still reports, and the listener must be set by then.
 */
package com.rendania.customersocialapp.utils;

import android.animation.Animator;

class PinEntryCompleteAnimatorListener implements Animator.AnimatorListener {
    final PinEntryEditText pinEntryEditText;

    PinEntryCompleteAnimatorListener(PinEntryEditText pinEntryEditText) {
        this.pinEntryEditText = pinEntryEditText;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // inform the listener the pin has been entered
        pinEntryEditText.mOnPinEnteredListener.onPinEntered(pinEntryEditText.getText());
    }
}
