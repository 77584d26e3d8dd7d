/*
 * Removes a floating icon from the container it was added to once its float animation reports its
 * end, reaching both through the layout listener that started the animation.
 */
package floating;

import android.view.animation.Animation;

class FloatingAnimationListener implements Animation.AnimationListener {

    final FloatingLayoutListener layoutListener;

    FloatingAnimationListener(FloatingLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layoutListener.group.removeView(layoutListener.icon);
    }
}
