/*
 * Stand-in for the vision text recognizer's options (internal name e.d.b.b.h.k.f_2, which
 * EditActivity uses). The recognizer is not served here; this stand-in carries no options.
 */
package e.d.b.b.h.k;

public class f_2 {
}
