/*
 * Click handler for one row of the office call list. The position captured when it is built picks
 * a phone number from the adapter, a call intent is started for that number, and a click event is
 * then sent to analytics.
 */
package com.rendania.customersocialapp.adapter;

import android.view.View;

import com.rendania.customersocialapp.analytics.AnalyticsEvents;
import com.rendania.customersocialapp.utils.booking.AppUtils;

final class OfficeCallClickListener implements View.OnClickListener {
    final OfficeCallAdapter this$0;
    final int $position;

    OfficeCallClickListener(OfficeCallAdapter officeCallAdapter, int i) {
        this.this$0 = officeCallAdapter;
        this.$position = i;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed at bind time, so the numbers list must keep its order between
        // binding and the click.
        AppUtils.Companion
                .callingIntent(this.this$0.getContext(), this.this$0.getNumbers().get(this.$position));
        AnalyticsEvents.Companion
                .trackAnalyticsClickEvent("Info_Update_Screen", "regional_office_call");
    }
}
