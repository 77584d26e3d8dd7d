/*
 * Listener with two hooks that CallbackRegistry broadcasts to every registered instance.
 */
package app.callbacks;

public interface Callback {

    public void onStart3();

    public void onStop2();

}
