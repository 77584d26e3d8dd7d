/*
 * Callback from FadeHelper's fades that carries one integer value.
 */
package app.ui2;

public interface FadeListener {
    void onFinished(int value);
}
