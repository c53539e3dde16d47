/*
 * Reacts to a city choice on the TmlOfficers screen by copying the chosen text into the city
 * field. It then filters the activity's officer list to entries matching both the stored region
 * and that city, and fills the contact panel from the first match. Choosing the "Select City"
 * placeholder hides the panel and the divider instead.
 */
package com.rendania.customersocialapp.controller.activity.tml_officers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.officer.TmlOfficerData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final TmlOfficers tmlOfficers;

    CitySelectedListener(TmlOfficers tmlOfficers) {
        this.tmlOfficers = tmlOfficers;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selected item's text becomes the stored city, so getCity reflects the spinner before
        // any filtering runs.
        this.tmlOfficers.setCity(this.tmlOfficers.getSpinner_city().getSelectedItem().toString());
        this.tmlOfficers.getEdittextcity().setText(this.tmlOfficers.getCity());
        if (!this.tmlOfficers.getCity().equals("Select City")) {
            ArrayList<TmlOfficerData> list = this.tmlOfficers.getData();
            ArrayList<TmlOfficerData> data = null;
            // With no officer list loaded, data stays null and nothing is shown or hidden.
            if (list != null) {
                ArrayList<TmlOfficerData> res = new ArrayList<>();
                for (TmlOfficerData element : list) {
                    // Region and area office must both be exactly equal. For example, region North
                    // with city Pune keeps only entries whose region is North and whose area
                    // office is Pune.
                    if (element.getRegion().equals(this.tmlOfficers.getRegion()) && element.getArea_office().equals(this.tmlOfficers.getCity())) {
                        res.add(element);
                    }
                }
                data = res;
            }
            // Show the officers of the first entry matching the selected region and city
            if (data != null && data.size() > 0) {
                // When several entries match, only the first is displayed; an empty result leaves
                // the panel as it was.
                this.tmlOfficers.getLinearlayout_statadata().setVisibility(View.VISIBLE);
                this.tmlOfficers.getLine().setVisibility(View.VISIBLE);
                this.tmlOfficers.getRegion_state().setText(data.get(0).getRegion() + " (" + data.get(0).getArea_office() + ')');
                this.tmlOfficers.getState_head().setText(data.get(0).getArea_service_manager());
                ((TextView) this.tmlOfficers.findViewById(ViewIds.state_head_no)).setText(data.get(0).getArea_manager_contact());
                this.tmlOfficers.getRegional_head().setText(data.get(0).getRegional_service_manager());
                this.tmlOfficers.getRegional_head_no().setText(data.get(0).getRegional_service_contact());
            }
        } else {
            this.tmlOfficers.getLinearlayout_statadata().setVisibility(View.GONE);
            View v1 = this.tmlOfficers.findViewById(ViewIds.v1);
            Intrinsics.checkNotNullExpressionValue(v1, "v1");
            v1.setVisibility(View.GONE);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
