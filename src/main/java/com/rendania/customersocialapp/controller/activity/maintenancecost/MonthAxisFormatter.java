/*
 * Labels chart axis values with the month names held by the maintenance cost activity.
 */
package com.rendania.customersocialapp.controller.activity.maintenancecost;

import com.rendania.customersocialapp.views.AxisValueFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class MonthAxisFormatter extends AxisValueFormatter {
    final MaintenanceCostActivity maintenanceCostActivity;

    MonthAxisFormatter(MaintenanceCostActivity maintenanceCostActivity) {
        this.maintenanceCostActivity = maintenanceCostActivity;
    }

    @Override
    public String getFormattedValue(float value) {
        // The float is truncated to int and wrapped with modulo, so 13.7 with twelve months gives
        // index 1; an empty list makes the modulo throw ArithmeticException.
        String str = this.maintenanceCostActivity.getMonths().get(((int) value) % this.maintenanceCostActivity.getMonths().size());
        Intrinsics.checkNotNullExpressionValue(str, "months[value.toInt() % months.size]");
        return str;
    }
}
