package b.d.a.a.c;

/** Stand-in for the chart library's component base (legend, description, axes): enabled, text colour. */
public class b {
    public boolean a = true;
    public int e;
}
