/*
 * Stand-in for the vision text recognizer's recognized line (internal name e.d.b.b.h.k.t, which
 * EditActivity groups). The recognizer is not served here.
 */
package e.d.b.b.h.k;

public class t {

    /** Index of the block the line belongs to. */
    public final int t_2;
    /** Index of the line within its block. */
    public final int u;
    /** The line's text. */
    public final String text;

    public t(int block, int line, String text) {
        this.t_2 = block;
        this.u = line;
        this.text = text;
    }
}
