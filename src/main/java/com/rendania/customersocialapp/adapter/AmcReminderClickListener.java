/*
 * Click handler for the reminder label of every AMC row: it starts SetReminderActivity from the
 * adapter's context with no extras, so the screen opened is the same whichever row was tapped.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;

final class AmcReminderClickListener implements View.OnClickListener {
    final AmcAdapter this$0;

    AmcReminderClickListener(AmcAdapter originalAdapter) {
        this.this$0 = originalAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.getContext().startActivity(new Intent(this.this$0.getContext(), SetReminderActivity.class));
    }
}
