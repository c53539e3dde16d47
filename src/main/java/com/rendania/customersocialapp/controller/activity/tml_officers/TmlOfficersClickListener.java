/*
 * Shared click handler for TmlOfficers that dispatches on the clicked view's id. Tapping the
 * region or city field opens the matching spinner's drop-down. Tapping either phone-number view
 * starts a call through CallHelper with the number text shown. Clicks on any other id do nothing.
 */
package com.rendania.customersocialapp.controller.activity.tml_officers;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.CallHelper;

import kotlin.jvm.internal.Intrinsics;

final class TmlOfficersClickListener implements View.OnClickListener {
    final TmlOfficers tmlOfficers;

    TmlOfficersClickListener(TmlOfficers tmlOfficers) {
        this.tmlOfficers = tmlOfficers;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        switch (v.getId()) {
            case R.id.city_text:
                Spinner spinner_city = this.tmlOfficers.getSpinner_city();
                // performClick on a spinner opens its selection list, so the field acts as the
                // spinner's visible face.
                spinner_city.performClick();
                break;
            case R.id.regional_head_no:
                CallHelper.INSTANCE.makeACall(this.tmlOfficers, this.tmlOfficers.getRegional_head_no().getText().toString());
                break;
            case R.id.resion_text:
                Spinner spinner_region = this.tmlOfficers.getSpinner_region();
                spinner_region.performClick();
                break;
            case R.id.state_head_no:
                CallHelper callHelper = CallHelper.INSTANCE;
                TmlOfficers tmlOfficers = this.tmlOfficers;
                // This number is read from the view found by ViewIds.state_head_no rather than
                // through a getter, the same lookup CitySelectedListener writes to.
                TextView textView = tmlOfficers.findViewById(ViewIds.state_head_no);
                Intrinsics.checkNotNullExpressionValue(textView, "state_head_no");
                callHelper.makeACall(tmlOfficers, textView.getText().toString());
                break;
        }
    }
}
