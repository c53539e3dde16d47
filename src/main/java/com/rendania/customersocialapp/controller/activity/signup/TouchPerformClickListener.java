package com.rendania.customersocialapp.controller.activity.signup;

import android.view.MotionEvent;
import android.view.View;

final class TouchPerformClickListener implements View.OnTouchListener {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final TouchPerformClickListener INSTANCE = new TouchPerformClickListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        // Returning true consumes the event, so the view's normal touch handling does not
        // click again after performClick.
        return true;
    }
}
