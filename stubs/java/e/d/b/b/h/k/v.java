/*
 * Stand-in for the vision text recognizer's region of interest (internal name e.d.b.b.h.k.v,
 * which EditActivity builds). The recognizer is not served here. An empty rectangle means the
 * whole frame.
 */
package e.d.b.b.h.k;

import android.graphics.Rect;

public class v {

    public final Rect b;

    public v(Rect b) {
        this.b = b;
    }
}
