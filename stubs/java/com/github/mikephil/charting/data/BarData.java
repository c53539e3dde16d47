/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * The bar series of a chart and the width of each bar (in x units).
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
