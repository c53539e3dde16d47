/*
 * Sets the last-character paint's text size to each animated Float and invalidates the view, so
 * the newest character is redrawn at the current animated size on every frame.
 */
package com.rendania.customersocialapp.utils;

import android.animation.ValueAnimator;

class PinEntryCursorSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final PinEntryEditText pinEntryEditText;

    PinEntryCursorSizeListener(PinEntryEditText pinEntryEditText) {
        this.pinEntryEditText = pinEntryEditText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        pinEntryEditText.mLastCharPaint.setTextSize(value);
        pinEntryEditText.invalidate();
    }
}
