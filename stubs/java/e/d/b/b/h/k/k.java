/*
 * Stand-in for the vision text recognizer's handle (internal name e.d.b.b.h.k.k, which
 * EditActivity reaches into). The recognizer is not served here.
 */
package e.d.b.b.h.k;

public abstract class k {

    /** The recognizer (a p), or null when it is not operational. */
    public abstract Object b();
}
