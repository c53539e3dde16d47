/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * A y axis (left or right) and its settings.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency axisDependency;
    /**
     * Starts null; MPAndroidChart starts OUTSIDE_CHART.
     */
    private YAxisLabelPosition position;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public YAxisLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }
}
