/*
 * Receives start, progress value and end events from an animation.
 */
package ui.animation;

public interface AnimationListener {

    public void onStart();

    public void onUpdate(float value);

    public void onEnd();

}
