/*
 * Fills a container with twenty floating icons that drift upward. addFloatingIcons creates each
 * icon and registers a FloatingLayoutListener on it. Once the icon is laid out, that listener
 * positions it and calls floatAnimate, which builds and starts an endlessly repeating translate
 * animation. The static animationIndex is shared by every animation started here, so start times
 * stay staggered across calls.
 */
package floating;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import app.util3.ContextUtils;

public abstract class FloatingAnimator {

    /**
     * Drawable resource ids used in order, so icon i of a batch uses entry i mod 6.
     */
    private static int[] iconResIds = {
            2131231766,
            2131231767,
            2131231768,
            2131231769,
            2131231770,
            2131231771
    };
    /**
     * Counts animations started so far. Its value sets each start offset and wraps from 19 back to
     * 0, so offsets run from 0 to 2700 ms in 150 ms steps.
     */
    private static int animationIndex = 0;

    static void floatAnimate(View view,
                             int xFinalInDps, int xInitialInDps,
                             int yFinal, int yInitial,
                             Animation.AnimationListener listener) {

        startFloatAnimation(view, xFinalInDps, xInitialInDps, yFinal, yInitial, listener);
    }

    private static void startFloatAnimation(View view,
                                            int xFinalInDps, int xInitialInDps,
                                            int yFinal, int yInitial,
                                            Animation.AnimationListener listener) {

        // TranslateAnimation takes from-X, to-X, from-Y and to-Y deltas relative to the laid-out
        // position. The icon therefore moves horizontally from dpToPx(xFinalInDps) to
        // dpToPx(xInitialInDps) and vertically from yFinal to yInitial pixels. Only the X values
        // are converted from dp.
        TranslateAnimation animation = new TranslateAnimation(
                ContextUtils.dpToPx(xFinalInDps),
                ContextUtils.dpToPx(xInitialInDps),
                yFinal, yInitial
        );

        // Set the animation's parameters.
        animation.setDuration(3000);
        animation.setInterpolator(new AccelerateInterpolator());
        // Keeps the icon at its last transformed position when the animation stops, rather than
        // letting it snap back.
        animation.setFillAfter(true);
        animation.setStartOffset(animationIndex * 150);

        animationIndex++;
        if (animationIndex == 19) animationIndex = 0;

        // Set the AnimationListener.
        animation.setAnimationListener(listener);

        // Set the animation to repeat indefinitely.
        animation.setRepeatCount(Animation.INFINITE);

        // Apply the animation to the View.
        view.startAnimation(animation);
    }

    public static void addFloatingIcons(ViewGroup ctr, int width, int height) {

        Context context = ctr.getContext();

        int imageRestIdIndex = 0;
        // Twenty icons per call, and the index resets after 5, so the drawables used are entries 0
        // to 5 three times, then 0 and 1.
        for (int i = 0; i < 20; i++) {
            if (imageRestIdIndex > 5) imageRestIdIndex = 0;

            ImageView icon = createIcon(context, iconResIds[imageRestIdIndex]);

            // Add the view's listener
            FloatingLayoutListener layoutListener = new FloatingLayoutListener(
                    icon, width, height, ctr
            );

            // Positioning waits for a layout pass so the listener can read the icon's measured
            // width and height.
            icon.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            imageRestIdIndex++;
            ctr.addView(icon, ctr.getChildCount());
        }
    }

    private static ImageView createIcon(Context context, int resId) {
        ImageView icon = new ImageView(context);

        icon.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        Resources res = context.getResources();
        icon.setImageDrawable(res.getDrawable(resId));

        return icon;
    }
}
