/*
 * Stand-in for the vision text recognizer's frame metadata (internal name e.d.b.b.h.k.l, which
 * EditActivity fills in). The recognizer is not served here.
 */
package e.d.b.b.h.k;

public class l {

    /** Width in pixels. */
    public int b;
    /** Height in pixels. */
    public int l;
    /** Frame id. */
    public int m;
    /** Timestamp in milliseconds. */
    public long n;
    /** Rotation: 0, 1, 2, 3 for 0, 90, 180, 270 degrees. */
    public int o;
}
