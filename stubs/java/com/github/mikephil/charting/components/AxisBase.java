/*
 * Each setter only stores its value, and only the bounds and the formatter are read back; nothing
 * is derived or drawn from them.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Stand-in for the chart library's axis base: bounds, grid and colours as set by the app. */
public class AxisBase extends ComponentBase {
    private float axisMinimum;
    private float axisMaximum;
    private boolean limitLinesBehindData;
    private int gridColor;
    private int axisLineColor;
    private DashPathEffect gridDashPathEffect;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        limitLinesBehindData = behind;
    }

    /** The app adds no limit lines, so the stand-in holds none to remove. */
    public void removeAllLimitLines() {
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
