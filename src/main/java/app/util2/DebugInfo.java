package app.util2;

/**
 * Text for debug log lines.
 */
public class DebugInfo {

    /**
     * The request number with the current time in milliseconds.
     */
    public static String describe(long requestId) {
        return "#" + requestId + " @" + System.currentTimeMillis();
    }
}
