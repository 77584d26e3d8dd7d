/*
 * Base callback that reports a failure as a Throwable; the bitmap, success and Uri callbacks all
 * extend it.
 */
package app.callback4;

public interface ErrorCallback {
    void onError(Throwable error);
}
