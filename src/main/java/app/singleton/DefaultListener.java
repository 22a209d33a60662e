/*
 * Holds a single shared instance of d.e.a.c.c_2; the private constructor blocks other instances.
 */
package app.singleton;

public final class DefaultListener implements d.e.a.c.c_2 {
    public static final DefaultListener INSTANCE = new DefaultListener();

    private DefaultListener() {
    }
}
