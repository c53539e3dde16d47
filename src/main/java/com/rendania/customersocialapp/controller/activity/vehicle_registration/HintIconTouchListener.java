/*
 * Opens the activity's hint dialog when a touch is released over the right-hand icon of the given
 * text field, and consumes that event. Any other touch returns false, so the field keeps its
 * normal handling. The icon zone starts at the field's right edge minus the drawable's bounds
 * width.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class HintIconTouchListener implements View.OnTouchListener {
    final VehicleRegActivity activity;
    final EditText editText;

    HintIconTouchListener(VehicleRegActivity vehicleRegActivity, EditText editText) {
        this.activity = vehicleRegActivity;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        // Action 1 is ACTION_UP, so only the release counts. Example: a right edge of 900 and an
        // icon width of 60 give 840, so a release at raw X 850 shows the dialog and one at 830
        // does not.
        if (action == 1) {
            float rawX = motionEvent.getRawX();
            int covertRight = this.editText.getRight();
            // index 2 is the right-hand compound drawable
            Drawable updatedrawable = this.editText.getCompoundDrawables()[2];
            int bounds = covertRight - updatedrawable.getBounds().width();
            if (rawX >= ((float)bounds)) {
                this.activity.showHintDialogue();
                return true;
            }
        }
        return false;
    }
}
