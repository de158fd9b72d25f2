package com.github.mikephil.charting.components;

/** Stand-in for the chart library's component base (legend, description, axes): enabled, text colour. */
public class ComponentBase {
    private boolean enabled = true;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
