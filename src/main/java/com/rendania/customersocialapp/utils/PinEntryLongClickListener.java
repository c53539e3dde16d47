package com.rendania.customersocialapp.utils;

import android.view.View;

/**
 * Keeps the cursor at the end of the text and consumes the long click.
 */

class PinEntryLongClickListener implements View.OnLongClickListener {

    final PinEntryEditText pinEntryEditText;

    PinEntryLongClickListener(PinEntryEditText pinEntryEditText) {
        this.pinEntryEditText = pinEntryEditText;
    }

    @Override
    public boolean onLongClick(View v) {
        pinEntryEditText.setSelection(pinEntryEditText.getText().length());
        // Returning true consumes the long press, so the view's own long-press handling, such as
        // text selection, does not start.
        return true;
    }
}
