/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * A series drawn as a line with circles at its points.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR
    }

    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor;
    private Mode mode = Mode.LINEAR;
    private float[] dashedLine;
    private boolean drawCircleHole = true;
    private float circleHoleRadius = 2f;
    private int circleHoleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Kept as given; MPAndroidChart caps it at 10 dp and stores pixels.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Dashes of the given length and gap, starting at the given phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashedLine = new float[]{lineLength, spaceLength, phase};
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }
}
