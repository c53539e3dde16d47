/*
 * Reacts to a region choice on the TmlOfficers screen by storing the region and showing it in the
 * region field. It collects the area offices of every officer entry in that region into a new city
 * list and rebuilds the city spinner from it. Choosing the "Select Region" placeholder hides the
 * city frame, the contact panel and the divider.
 */
package com.rendania.customersocialapp.controller.activity.tml_officers;

import android.view.View;
import android.widget.AdapterView;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.officer.TmlOfficerData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RegionSelectedListener implements AdapterView.OnItemSelectedListener {
    final TmlOfficers tmlOfficers;

    RegionSelectedListener(TmlOfficers tmlOfficers) {
        this.tmlOfficers = tmlOfficers;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.tmlOfficers.setRegion(this.tmlOfficers.getSpinner_region().getSelectedItem().toString());
        this.tmlOfficers.getEdittextregion().setText(this.tmlOfficers.getRegion());
        if (!this.tmlOfficers.getRegion().equals("Select Region")) {
            ArrayList<TmlOfficerData> list = this.tmlOfficers.getData();
            int i = 0;
            ArrayList<TmlOfficerData> data = null;
            if (list != null) {
                ArrayList<TmlOfficerData> res = new ArrayList<>();
                for (TmlOfficerData element : list) {
                    // Matching is exact string equality on the region, so entries that differ only
                    // in case or spacing are left out.
                    if (element.getRegion().equals(this.tmlOfficers.getRegion())) {
                        res.add(element);
                    }
                }
                data = res;
            }
            if (data != null) {
                // Rebuild the city list from the area offices of the selected region
                int lastIndex = data.size() - 1;
                // A fresh list replaces the old one, so the placeholder added in onCreate is not
                // carried over; the new list holds only area-office names.
                this.tmlOfficers.setCityList(new ArrayList<>());
                if (lastIndex >= 0) {
                    while (true) {
                        // Cities are added in list order and repeats are kept: entries with
                        // offices X, X, Y give X, X, Y.
                        this.tmlOfficers.getCityList().add(data.get(i).getArea_office());
                        if (i != lastIndex) {
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                this.tmlOfficers.setCitySpinner();
            }
        } else {
            this.tmlOfficers.getFrameCity().setVisibility(View.GONE);
            this.tmlOfficers.getLinearlayout_statadata().setVisibility(View.GONE);
            View v1 = this.tmlOfficers.findViewById(ViewIds.v1);
            Intrinsics.checkNotNullExpressionValue(v1, "v1");
            v1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
