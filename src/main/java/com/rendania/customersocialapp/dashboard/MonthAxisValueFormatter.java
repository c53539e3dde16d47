/*
 * Turns a chart axis value into a month label by truncating it to an int and wrapping it around
 * the fragment's months array.
 */
package com.rendania.customersocialapp.dashboard;

import com.rendania.customersocialapp.views.AxisValueFormatter;

import org.jetbrains.annotations.NotNull;

public final class MonthAxisValueFormatter extends AxisValueFormatter {
    final DashboardFragment this$0;

    MonthAxisValueFormatter(DashboardFragment dashboardFragment) {
        this.this$0 = dashboardFragment;
    }

    @NotNull
    @Override
    public String getFormattedValue(float f) {
        // Example: with twelve labels, 13.7 truncates to 13, and 13 % 12 gives index 1, the second
        // label.
        return this.this$0.months[((int) f) % this.this$0.months.length];
    }
}
