/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * The bar data and the line data that a combined chart shows together.
 */
package com.github.mikephil.charting.data;

public class CombinedData {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    /** The largest x over the bar and line data; -Float.MAX_VALUE when there are no entries. */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (barData != null) {
            max = Math.max(max, barData.getXMax());
        }
        if (lineData != null) {
            max = Math.max(max, lineData.getXMax());
        }
        return max;
    }
}
