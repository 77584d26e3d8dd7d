/*
 * Logging contract: debug, info, warning, error with a throwable, and a message paired with a
 * float.
 */
package app.logging2;

public interface Logger2 {
    void logDebug(String message);

    void logError(String message, Throwable throwable);

    void logInfo(String message);

    void logValue(String message,float value);

    void logWarning(String message);
}
