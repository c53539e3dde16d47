/*
 * Handles the apply button of the year filter popup: it joins the selected years into a
 * comma-separated string, asks the activity to redraw the graph for them and then closes the
 * popup.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost;

import android.view.View;
import android.widget.PopupWindow;

import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.model.YearModel;

import kotlin.jvm.internal.Intrinsics;

final class FilterApplyListener implements View.OnClickListener {
    final MaintenanceCostActivity maintenanceCostActivity;
    final PopupWindow popupWindow;

    FilterApplyListener(MaintenanceCostActivity activity, PopupWindow window) {
        this.maintenanceCostActivity = activity;
        this.popupWindow = window;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        // Scanning stops at the first selected all-years entry; if no year was appended before it,
        // the builder stays empty and the graph loads all years.
        for (YearModel yearFilter : this.maintenanceCostActivity.getFilters()) {
            if (yearFilter.isSelected()) {
                if (yearFilter.getYear().equals(AppConstants.Companion.getALL_YEARS())) {
                    sb.append("");
                    break;
                }
                sb.append(yearFilter.getYear()).append(",");
            }
        }
        // The builder is also empty when nothing is selected, which likewise falls back to all
        // years.
        if (sb.length() == 0) {
            this.maintenanceCostActivity.loadGraph(AppConstants.Companion.getALL_YEARS());
        } else {
            MaintenanceCostActivity activity = this.maintenanceCostActivity;
            // Drops the trailing comma: selected 2019 and 2020 build "2019,2020," and load
            // "2019,2020".
            String substring = sb.substring(0, sb.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "sb.substring(0, sb.length - 1)");
            activity.loadGraph(substring);
        }
        // The popup is dismissed in both branches, after the graph load call.
        this.popupWindow.dismiss();
    }
}
