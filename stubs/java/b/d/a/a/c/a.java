package b.d.a.a.c;

import android.graphics.DashPathEffect;

import b.d.a.a.e.d;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chart library's axis base: bounds, range, grid and colours as set by the app. */
public class a extends b {
    public boolean A;
    public float B;
    public float C;
    public float D;
    public boolean z;
    public boolean v = true;
    public boolean G = true;
    public int g;
    public int i_2;
    public DashPathEffect t;
    public final List<Object> u = new ArrayList<>();
    public d f_3;
}
