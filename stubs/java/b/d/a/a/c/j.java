package b.d.a.a.c;

/** Stand-in for the chart library's y axis. */
public class j extends a {
}
