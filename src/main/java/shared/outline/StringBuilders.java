package shared.outline;

/**
 * Starts string builders for messages built from a few parts.
 */
public class StringBuilders {

    /**
     * A builder that already holds start, so callers go on with append.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
