package b.d.a.a.e;

/** Stand-in for the chart library's axis value formatter. */
public abstract class d {
    public abstract String getFormattedValue(float value);
}
