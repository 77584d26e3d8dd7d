/*
 * Holds one static method that does nothing when called.
 */
package app.media2;

public abstract class MediaUtils {
    public static void noOp() { }
}
