/*
 * Runs visibility animations on views using the duration given at construction. It offers a
 * Material container-transform crossfade between two views, and alpha fades in and out that report
 * to an optional FadeListener.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.android.material.transition.MaterialContainerTransform;
import com.google.android.material.transition.MaterialArcMotion;

public class FadeHelper {
    private final int duration;

    public FadeHelper(int duration) {
        this.duration = duration;
    }

    private MaterialContainerTransform createTransition() {
        MaterialContainerTransform transition = new MaterialContainerTransform();
        transition.setDrawingViewId(0);
        transition.setDuration((long) this.duration);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        transition.setPathMotion(new MaterialArcMotion());
        // Fade mode 3 is passed straight to MaterialContainerTransform.
        transition.setFadeMode(3);
        return transition;
    }

    /**
     * With showFirst true the transition runs from view2 to view and view is shown; with false it
     * runs the other way and view2 is shown. Only view is an explicit target.
     */
    public void crossfade(ViewGroup viewGroup, View view, View view2, boolean showFirst) {
        // Each call builds a fresh transition, so crossfades never share start or end views.
        MaterialContainerTransform transition = createTransition();
        transition.setStartView(showFirst ? view2 : view);
        transition.setEndView(showFirst ? view : view2);
        transition.addTarget(view);
        // beginDelayedTransition must run before the visibility changes, so the transition
        // captures both the before and the after states.
        TransitionManager.beginDelayedTransition(viewGroup, transition);
        // 0 is VISIBLE and 4 is INVISIBLE, so exactly one of the two views ends up shown.
        view.setVisibility(showFirst ? 0 : 4);
        view2.setVisibility(!showFirst ? 0 : 4);
    }

    public void fadeIn(View view, final FadeListener fadeListener) {
        // Animates from the view's current alpha to 1. setListener replaces any listener an
        // earlier fade left on the view's animator.
        view.animate().alpha(1.0f).setDuration((long) this.duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The view becomes visible as soon as the fade starts, and the listener is called
                // at that moment with 8.
                view.setVisibility(0);
                FadeListener listener = fadeListener;
                if (listener != null) {
                    listener.onFinished(8);
                }
            }
        });
    }

    public void fadeOut(View view, final FadeListener fadeListener) {
        view.animate().alpha(0.0f).setDuration((long) this.duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Only after alpha reaches 0 is the view set GONE (8), and only then is the
                // listener called with 0.
                view.setVisibility(8);
                FadeListener listener = fadeListener;
                if (listener != null) {
                    listener.onFinished(0);
                }
            }
        });
    }
}
