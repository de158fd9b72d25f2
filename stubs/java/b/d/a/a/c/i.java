package b.d.a.a.c;

/** Stand-in for the chart library's x axis. */
public class i extends a {
}
