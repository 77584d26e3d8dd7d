package app.logging3;

/**
 * Output sink behind AppLogger; warn is overloaded with a message or a throwable.
 */
public interface Logger2 {
    void debug(String str, String str2);

    void info(String str, String str2);

    void error(String str, String str2, Throwable th);

    void warn(String str, String str2);

    void warn(String str, Throwable th);
}
