/*
 * Holds a single shared instance of h_2; the private constructor blocks other instances.
 */
package app.singleton;

import d.e.a.c.h_2;

public final class DefaultChecker implements h_2 {
    public static final DefaultChecker INSTANCE = new DefaultChecker();

    private DefaultChecker() {
    }
}
