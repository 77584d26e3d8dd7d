/*
 * Logging contract that AppLogger forwards to; warn takes either a message or a throwable.
 */
package app.logging3;

public interface Logger2 {
    void debug(String tag, String message);

    void info(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void warn(String tag, String message);

    void warn(String tag, Throwable throwable);
}
