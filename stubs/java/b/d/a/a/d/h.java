package b.d.a.a.d;

import b.d.a.a.g.b.e_2;

import java.util.List;

/** Stand-in for the chart library's line data: the data sets shown. */
public class h {
    private final List<e_2> dataSets;

    public h(List<e_2> dataSets) {
        this.dataSets = dataSets;
    }

    public int c() {
        return dataSets.size();
    }

    public e_2 b(int index) {
        return dataSets.get(index);
    }

    /** Data changed: the stand-in keeps no derived state, so there is nothing to recompute. */
    public void a() {
    }
}
