package com.rendania.customersocialapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field whose input always goes at the end: a tap puts the cursor after the last
 * character before the screen's own click listener runs.
 */
public class PinEditText extends AppCompatEditText {
    View.OnClickListener mClickListener;

    public PinEditText(Context context) {
        super(context);
        init();
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Going through super skips the override below, so this internal listener stays registered
        // for the life of the view.
        super.setOnClickListener(new PinEditTextClickListener(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // A screen's listener is only stored here. Registering it would replace the listener that
        // moves the cursor.
        mClickListener = l;
    }
}
