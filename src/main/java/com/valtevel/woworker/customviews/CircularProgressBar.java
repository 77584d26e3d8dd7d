/*
 * Draws a square ring: a full circle in the external color, then an arc in the progress color that
 * starts at the top. setProgress animates sweepAngle toward the target over animationDuration with
 * deceleration, and each frame triggers a redraw. onDraw reads the current size, then paints the
 * background ring before the progress arc so the arc sits on top. Both arcs share one Paint that
 * is reconfigured before each draw.
 */
package com.valtevel.woworker.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.valtevel.woworker.R;

import com.valtevel.woworker.customviews.ColorUtils;
import app.util3.ContextUtils;

public class CircularProgressBar extends View {

    /**
     * In canvas angles -90 is twelve o'clock, and a positive sweep runs clockwise.
     */
    private final float startAngle = -90f;
    /**
     * Current arc length in degrees, changed by the animator and by reset.
     */
    private float sweepAngle = 0;
    private float maxAngle = 360f;
    private int progressWidth = 0;
    private int viewWidth;
    private int viewHeight;
    private int animationDuration = 3000;
    private int maxProgress = 100;
    private boolean roundedCap = true;
    /**
     * Field initializers run after the View super constructor, so getContext() is already
     * available here.
     */
    private int progressColor = ColorUtils.getColor(getContext(), R.color.dark_green2);
    private int externalColor = ColorUtils.getColor(getContext(), R.color.white);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Replaces the initial 0 with a 10dp stroke converted to pixels.
        progressWidth = ContextUtils.dpToPx(10);
    }

    /**
     * Float division gives 3.6 degrees per unit at the defaults, so progress 25 maps to 90
     * degrees; values above maxProgress exceed a full turn.
     */
    private float progressToAngle(int progress) {
        return (maxAngle / maxProgress) * progress;
    }


    private void drawExternalArc(Canvas canvas) {
        // With a 200px view and a 20px stroke the rect is (20,20,180,180); the stroke is centred
        // on it, so the ring spans 10 to 190.
        float width = (float) Math.min(viewWidth, viewHeight) - progressWidth;

        RectF rec = new RectF(progressWidth, progressWidth, width, width);

        paint.setColor(externalColor);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        // Round caps extend each arc end by half the stroke width.
        paint.setStrokeCap(roundedCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);

        // A 360-degree sweep draws the complete background ring.
        canvas.drawArc(rec, -90, 360, false, paint);
    }

    private void drawProgressArc(Canvas canvas) {
        float width = (float) Math.min(viewWidth, viewHeight) - progressWidth;

        RectF rec = new RectF(progressWidth, progressWidth, width, width);

        paint.setColor(progressColor);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(roundedCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);

        // Drawn after the external arc, so the progress color covers the background.
        canvas.drawArc(rec, startAngle, sweepAngle, false, paint);
    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Jumps straight to empty without animating.
     */
    public void reset() {
        sweepAngle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The size is read on every draw rather than cached when the view is resized.
        updateSize();
        drawExternalArc(canvas);
        drawProgressArc(canvas);
    }

    // The width spec is used for both dimensions so the view stays square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so any layout height setting has no effect.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    public void setExternalColor(int color) {
        externalColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Animates from the angle currently shown, so progress 50 after 25 goes from 90 to 180
        // degrees.
        ValueAnimator anim = ValueAnimator.ofFloat(this.sweepAngle, progressToAngle(progress));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(this.animationDuration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // An animator built with ofFloat yields Float values.
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.start();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /**
     * Takes pixels directly, unlike the dp conversion in the constructor; it also shifts the arc
     * rect inset on the next draw.
     */
    public void setProgressWidth(int width) {
        this.progressWidth = width;
        invalidate();
    }

}
