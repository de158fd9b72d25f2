package b.d.a.a.j;

import android.content.res.Resources;

/** Stand-in for the chart library's utilities: density-independent pixels to pixels. */
public final class f {
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
