package app.util2;

/**
 * Wall-clock time for log lines.
 */
public class NetTime {

    public static final NetTime clock = new NetTime();

    /**
     * The current time in units of the given number of milliseconds (1 gives milliseconds).
     */
    public long now(long unitMillis) {
        return System.currentTimeMillis() / unitMillis;
    }
}
