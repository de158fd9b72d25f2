package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the chart library's line chart, which no registry here serves. It holds the data,
 * marker and axis settings it is given and draws nothing.
 */
public class LineChart extends View {

    private final b.d.a.a.c.i xAxis = new b.d.a.a.c.i();
    private final b.d.a.a.c.j axisLeft = new b.d.a.a.c.j();
    private final b.d.a.a.c.j axisRight = new b.d.a.a.c.j();
    private final b.d.a.a.c.b legend = new b.d.a.a.c.b();
    private final b.d.a.a.c.b description = new b.d.a.a.c.b();
    private b.d.a.a.d.h data;
    private b.d.a.a.c.h marker;
    private boolean touchEnabled;
    private boolean pinchZoom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setMarker(b.d.a.a.c.h marker) {
        this.marker = marker;
    }

    public b.d.a.a.c.h getMarker() {
        return marker;
    }

    public b.d.a.a.c.i getXAxis() {
        return xAxis;
    }

    public b.d.a.a.c.j getAxisLeft() {
        return axisLeft;
    }

    public b.d.a.a.c.j getAxisRight() {
        return axisRight;
    }

    public b.d.a.a.c.b getLegend() {
        return legend;
    }

    public b.d.a.a.c.b getDescription() {
        return description;
    }

    public b.d.a.a.d.h getData() {
        return data;
    }

    public void setData(b.d.a.a.d.h data) {
        this.data = data;
    }

    /** Data changed: the stand-in keeps no derived state, so there is nothing to recompute. */
    public void h() {
    }
}
