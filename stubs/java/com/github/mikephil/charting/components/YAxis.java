package com.github.mikephil.charting.components;

/** Stand-in for the chart library's y axis, with its zero line. */
public class YAxis extends AxisBase {
    private boolean drawZeroLine = true;

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }
}
