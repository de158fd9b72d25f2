package b.d.a.a.g.b;

/** Stand-in for the chart library's line data set interface. */
public interface e_2 {
}
