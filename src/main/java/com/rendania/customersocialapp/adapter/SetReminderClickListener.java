/*
 * Opens SetReminderActivity from the agreement adapter's context when tapped. It uses a bare
 * intent that carries no agreement data, and one such listener is built per bind for every
 * agreement row.
 */
package com.rendania.customersocialapp.adapter;

import android.content.Intent;
import android.view.View;

import com.rendania.customersocialapp.controller.activity.reminder.SetReminderActivity;

final class SetReminderClickListener implements View.OnClickListener {
    final AgreementAdapter agreementAdapter;


    SetReminderClickListener(AgreementAdapter agreementAdapter) {
        this.agreementAdapter = agreementAdapter;
    }

    @Override
    public final void onClick(View it) {

        final Intent intent =
                new Intent(agreementAdapter.getContext(), SetReminderActivity.class);
        agreementAdapter.getContext().startActivity(intent);

    }
}
