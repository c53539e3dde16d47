/*
 * Mirrors the reminder-type spinner's selection into the type text field and into the activity's
 * reminder type. The placeholder entry is matched against the select-reminder-type string resource
 * and clears both to empty, so an empty type means no type has been chosen.
 */
package com.rendania.customersocialapp.controller.activity.reminder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final SetReminderActivity reminderActivity;

    ReminderTypeSelectedListener(SetReminderActivity activity) {
        this.reminderActivity = activity;
    }

    public void onItemSelected(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        // A null parent throws here, before any item lookup.
        Intrinsics.checkNotNull(parent);
        String selectedType = parent.getItemAtPosition(position).toString();
        // Matching is by displayed text, so a real type whose label equals the placeholder text
        // would also be cleared.
        if (selectedType.equals(this.reminderActivity.getString(R.string.select_reminder_type))) {
            this.reminderActivity.setReminderType("");
            EditText typeField = (EditText)this.reminderActivity.findViewById(ViewIds.et_reminder_type);
            typeField.setText((CharSequence)"");
        } else {
            this.reminderActivity.setReminderType(selectedType);
            EditText typeField = (EditText)this.reminderActivity.findViewById(ViewIds.et_reminder_type);
            typeField.setText((CharSequence)selectedType);
        }

    }

    /**
     * When the selection is cleared, the previously stored type is left in place.
     */
    public void onNothingSelected(@Nullable AdapterView<?> parent) {
    }
}
