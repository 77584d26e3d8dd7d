/*
 * Drives an animation with a listener, a duration and cancellation.
 */
package ui.animation;

public interface AnimationController {

    void setListener(AnimationListener listener);

    void cancel();

    void start(long duration);
}
