package com.rendania.customersocialapp.views;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Base of the chart axis label formatters; each subclass turns an axis value into its label.
 */
public abstract class AxisValueFormatter extends ValueFormatter {

    /**
     * Declared abstract again so that every subclass has to supply its own label.
     */
    @Override
    public abstract String getFormattedValue(float value);
}
