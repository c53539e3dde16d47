/*
 * Writes each animated Float into mCharBottom at the index fixed at construction, then invalidates
 * the view to redraw; each listener moves one character slot, e.g. start 2 changes only the third
 * entry.
 */
package com.rendania.customersocialapp.utils;

import android.animation.ValueAnimator;

class PinEntryCharBottomListener implements ValueAnimator.AnimatorUpdateListener {
    final PinEntryEditText pinEntryEditText;

    final int start;

    PinEntryCharBottomListener(PinEntryEditText pinEntryEditText,int start) {
        this.pinEntryEditText = pinEntryEditText;
        this.start=start;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //noinspection RedundantCast
        pinEntryEditText.mCharBottom[start] = (Float) animation.getAnimatedValue();
        pinEntryEditText.invalidate();
    }
}
