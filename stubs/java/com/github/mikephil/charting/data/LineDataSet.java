/*
 * Holds the entries and style values exactly as given, with no checks and no unit conversion.
 */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chart library's line data set: entries, label and the style the app sets. */
public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private final List<Integer> circleColors = new ArrayList<>();
    private final List<Integer> valueColors = new ArrayList<>();
    private boolean drawIcons = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private int fillColor;
    private Drawable fillDrawable;
    private float lineWidth;
    private float circleRadius;
    private float valueTextSize;
    private float formLineWidth;
    private float formSize;
    private DashPathEffect dashPathEffect;
    private DashPathEffect highlightDashPathEffect;
    private DashPathEffect formLineDashEffect;

    /**
     * A null list stays null, so getEntryCount throws; the library replaces null with an empty
     * list.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    /** Entries changed: the stand-in keeps no derived state, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    public void setDrawIcons(boolean draw) {
        drawIcons = draw;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    /**
     * The library clamps the width to 0–10 and converts it from dp to pixels; here it is stored as
     * given.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean draw) {
        drawCircleHole = draw;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        formLineDashEffect = effect;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
