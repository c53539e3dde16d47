/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * The x axis settings.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Starts null, not TOP.
     */
    private XAxisPosition position;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
