/*
 * Once an icon has been measured, places it centred horizontally just below its container and
 * starts its upward float with random horizontal drift.
 */
package floating;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.security.SecureRandom;
import java.util.Random;

import app.util3.ContextUtils;

class FloatingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ImageView icon;
    final int containerWidth;
    final int containerHeight;
    final ViewGroup group;

    FloatingLayoutListener(ImageView icon,
                           int containerWidth, int containerHeight,
                           ViewGroup group) {

        this.icon = icon;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {

        // Unregisters first so that later layout passes do not restart the animation; it runs once
        // per icon.
        icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        Random rand = new SecureRandom();

        // Random horizontal start and end offsets in the range -150 to 149 dp.
        int firstPos = rand.nextInt(300) - 150;
        int lastPos = rand.nextInt(300) - 150;

        // For example, a 1080 px container and a 96 px icon give x = 540 - 48 = 492.
        int centeredX = containerWidth / 2 - (icon.getWidth() / 2);
        icon.setX(centeredX);
        icon.setY(containerHeight + ContextUtils.dpToPx(15));

        int yFinal = 0;
        // Moving by this negative delta from Y = height + 15 dp ends at Y = -iconHeight, just
        // above the container's top edge.
        int yInitial = -(containerHeight + ContextUtils.dpToPx(15) + icon.getHeight());

        FloatingAnimationListener animationListener = new FloatingAnimationListener(this);

        FloatingAnimator.floatAnimate(
                icon,
                firstPos, lastPos,
                yFinal, yInitial,
                animationListener
        );
    }
}
