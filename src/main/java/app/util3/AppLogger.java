/*
 * Static logging façade: each method forwards its tag, message and optional throwable to a method
 * of the app.logging3.AppLogger singleton INSTANCE, so callers never handle the instance
 * themselves.
 */
package app.util3;

public abstract class AppLogger {

    public static void logVerbose(String tag, String message) {
        app.logging3.AppLogger.INSTANCE.debug2(tag, message);
    }

    public static void logException(String tag, String message, Throwable e) {
        app.logging3.AppLogger.INSTANCE.error2(tag, message, e);
    }

    public static void logError(String tag, String message) {
        app.logging3.AppLogger.INSTANCE.info2(tag, message);
    }

    public static void logWarning(String tag, String message) {
        app.logging3.AppLogger.INSTANCE.warn2(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        app.logging3.AppLogger.INSTANCE.error2(tag, message, e);
    }

    public static void error(String tag, String message) {
        // Passes null as the throwable, so this two-argument form shares error2 with the overloads
        // that carry an exception.
        app.logging3.AppLogger.INSTANCE.error2(tag, message, null);
    }

    public static void error(String tag, String message, Throwable e) {
        app.logging3.AppLogger.INSTANCE.error2(tag, message, e);
    }

    public static void e(String tag, String message, Throwable e) {
        app.logging3.AppLogger.INSTANCE.error2(tag, message, e);
    }
}
