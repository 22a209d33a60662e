/*
 * Holds a single shared instance of d.e.a.c.d_2; the private constructor blocks other instances.
 */
package app.singleton;

public final class DefaultCallback implements d.e.a.c.d_2 {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    private DefaultCallback() {
    }
}
