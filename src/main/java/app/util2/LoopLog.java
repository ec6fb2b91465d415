/*
 * Provides debug logging entry points that each return at once while debugEnabled is false. As an
 * uninitialised static boolean, debugEnabled starts false until some caller sets it.
 */
package app.util2;

public class LoopLog {

    public static boolean debugEnabled;
    public static String TAG = "LoopView";

    public static void logMessage(String msg) {
        if (!debugEnabled) {
            return;
        }
    }

    public static void logTagMessage(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        if (!debugEnabled) {
            return;
        }
    }

    public static void logThrowable(String msg, Throwable throwable) {
        if (!debugEnabled) {
            return;
        }
    }

    public static void logMessageOnly(String msg) {
        if (!debugEnabled) {
            return;
        }
    }

}
