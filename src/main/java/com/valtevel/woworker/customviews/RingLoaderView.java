/*
 * Builds a pulsing loader from three stacked, centered ring layouts inside an inflated container.
 * Each ring gets the same background with decreasing opacity. About 100 ms after each ring is
 * created, setAnimation combines an endless back-and-forth rotation with a randomly sized,
 * randomly timed scale, so the rings drift out of step with each other.
 */
package com.valtevel.woworker.customviews;

import app.binding.ContainerBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.utils.AppUtils;

public class RingLoaderView extends RelativeLayout {
    /**
     * Holds the inflated container; the rings are added to its container view, so inflation must
     * happen before the loop runs.
     */
    private ContainerBinding binding;

    public RingLoaderView(Context context) {
        super(context);

        initRings();
    }

    private void initRings() {
        binding = ContainerBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        // Alpha is the integer division of 255 by the ring number, giving 255, 127 and 85 for the
        // three rings, so outer layers fade.
        for (int i = 0; i < 3; i++) {
            final LinearLayout ring = new LinearLayout(getContext());
            RelativeLayout.LayoutParams lp = new LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            ring.setLayoutParams(lp);
            ring.setOrientation(LinearLayout.HORIZONTAL);
            ring.setBackgroundResource(2131231007);
            Drawable background = ring.getBackground();
            int alpha = 255 / (i + 1);
            background.setAlpha(alpha);

            binding.container.addView(ring);

            // The no-argument Handler posts to the looper of the constructing thread, so the view
            // must be built on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimation(ring);
                }
            }, 100);
        }
    }

    public void setAnimation(View view) {
        // c and f fall in [0, 0.25): a random float below 1 is halved twice, so 0.8 gives 0.2 and
        // each axis shrinks to no less than 75%.
        final float c = (AppUtils.random.nextFloat() * 0.5f + 0.0f) * 0.5f;
        final float f = (AppUtils.random.nextFloat() * 0.5f + 0.0f) * 0.5f;
        // The scale duration lies between 2000 and 2500 ms, which differs from the fixed 4000 ms
        // rotation, so the two motions do not repeat in lockstep.
        long d = (long) (2000 + AppUtils.random.nextDouble() * 500.0d);

        Animation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(4000);

        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        // The rotation is attached first so that getAnimation can hand it back when the set is
        // built below; reordering would add the wrong animation to the set.
        view.setAnimation(anim);
        // Width scales from 1-c up to full size while height scales from full size down to 1-f,
        // both about the view's center.
        anim = new ScaleAnimation(1.0f - c, 1.0f, 1.0f, 1.0f - f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        anim.setDuration(d);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        // Passing true makes both child animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(view.getAnimation());

        view.startAnimation(animationSet);
    }
}
