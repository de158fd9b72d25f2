package b.d.a.a.d;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import b.d.a.a.g.b.e_2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chart library's line data set: entries, label and the style the app sets. */
public class i implements e_2 {
    public List<g> p;
    public final String label;
    public List<Integer> a;
    public List<Integer> F;
    public final List<Integer> b_4 = new ArrayList<>();
    public boolean l = true;
    public boolean N = true;
    public boolean D;
    public int z;
    public float C;
    public float H;
    public float n;
    public float i_2;
    public float h;
    public Drawable A;
    public DashPathEffect K;
    public DashPathEffect y;
    public DashPathEffect j_2;

    public i(List<g> entries, String label) {
        this.p = entries;
        this.label = label;
    }

    /** Entries changed: the stand-in keeps no derived state, so there is nothing to recompute. */
    public void f0() {
    }
}
