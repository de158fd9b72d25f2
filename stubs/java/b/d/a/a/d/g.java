package b.d.a.a.d;

/** Stand-in for the chart library's entry: one point, x and y. */
public class g {
    private final float x;
    private final float y;

    public g(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
