/*
 * Single no-argument, no-result callback; implementers decide what invoke does.
 */
package app.threading;

public interface Callback {
    void invoke();
}
