package d.e.a.c;

/**
 * Implemented by a singleton in app.singleton; declares nothing here.
 */
public interface d_2 {
}
