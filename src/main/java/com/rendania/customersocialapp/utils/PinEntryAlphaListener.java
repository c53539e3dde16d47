/*
 * Copies each animated Integer into the alpha of PinEntryEditText's last-character paint, so that
 * paint's opacity, on Paint's 0 to 255 scale, tracks the animator's current value.
 */
package com.rendania.customersocialapp.utils;

import android.animation.ValueAnimator;

class PinEntryAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final PinEntryEditText pinEntryEditText;

    PinEntryAlphaListener(PinEntryEditText pinEntryEditText) {
        this.pinEntryEditText = pinEntryEditText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int alpha = (Integer) animator.getAnimatedValue();
        pinEntryEditText.mLastCharPaint.setAlpha(alpha);
    }
}
