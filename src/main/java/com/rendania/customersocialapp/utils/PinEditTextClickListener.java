package com.rendania.customersocialapp.utils;

import android.view.View;

/**
 * Moves the cursor to the end of the text on click, then forwards the click.
 */

class PinEditTextClickListener implements View.OnClickListener {

    final PinEditText pinEditText;

    PinEditTextClickListener(PinEditText pinEditText) {
        this.pinEditText = pinEditText;
    }

    @Override
    public void onClick(View view) {

        // Moving the cursor after the last character makes input always append at the end,
        // wherever the tap landed.
        pinEditText.setSelection(pinEditText.getText().length());

        // The forwarded listener is optional.
        if
        (pinEditText.mClickListener != null) {
            pinEditText.mClickListener.onClick(view);
        }
    }
}
