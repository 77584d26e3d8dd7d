package ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Adapts a ValueAnimator running from 0 to 1 to the AnimationController and AnimationListener
 * interfaces.
 */
public class ValueAnimatorDriver implements AnimationController, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator animator;
    /**
     * A no-op default means the callbacks never need a null check.
     */
    private AnimationListener listener = new AnimationListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onUpdate(float value) {

        }

        @Override
        public void onEnd() {

        }
    };

    /**
     * Create ValueAnimatorDriver
     *
     * @param interpolator Interpolator of animation (AccelerateDecelerateInterpolator, DecelerateInterpolator...)
     */
    public ValueAnimatorDriver(Interpolator interpolator) {
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.setInterpolator(interpolator);
    }

    /**
     * Set a listener; null is ignored
     * @param listener listener receiving the animation events
     */
    @Override
    public void setListener(AnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void cancel() {
        this.animator.cancel();
    }

    @Override
    public void start(long duration) {
        // A duration of zero is kept as is; only a negative value falls back to 150 ms.
        if (duration >= 0) {
            this.animator.setDuration(duration);
        } else {
            this.animator.setDuration(150);
        }
        this.animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // The animator calls onAnimationEnd right after this, which reports onEnd, so the listener
        // sees a single end event for either outcome.
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // not implemented
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Reports the interpolated fraction, so the interpolator set in the constructor shapes the
        // values sent.
        this.listener.onUpdate(animation.getAnimatedFraction());
    }
}
