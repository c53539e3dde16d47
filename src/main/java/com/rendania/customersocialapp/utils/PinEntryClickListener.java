/*
 * On click, moves the cursor to the end of the entered text so taps cannot place it mid-text, then
 * forwards the click to mClickListener when one is set.
 */
package com.rendania.customersocialapp.utils;

import android.view.View;

class PinEntryClickListener implements View.OnClickListener {

    final PinEntryEditText pinEntryEditText;

    PinEntryClickListener(PinEntryEditText pinEntryEditText) {
        this.pinEntryEditText = pinEntryEditText;
    }

    @Override
    public void onClick(View v) {

        pinEntryEditText.setSelection(pinEntryEditText.getText().length());

        View.OnClickListener clickListener = pinEntryEditText.mClickListener;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
