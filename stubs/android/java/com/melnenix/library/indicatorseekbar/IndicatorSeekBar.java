/*
 * Draws only a track, a thumb and a whole-number value bubble, all inside its own bounds. The
 * library's bar can also draw tick marks with texts under them and offers other indicator styles.
 */
package com.melnenix.library.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for IndicatorSeekBar of the product's vendored fork of it (not in the tree and not
 * served by the registries here). A seek bar over a float range, min to max: a track, the part
 * up to the thumb in the progress colour, the thumb, and above it a bubble with the value
 * (rounded). A drag moves the value and reports start, each change and end to the listener; a
 * value set in code reports nothing.
 */
public class IndicatorSeekBar extends View {

    private final float min;
    private final float max;
    private final int thumbColor;
    private final int trackProgressColor;
    private final int indicatorColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private boolean indicatorStays;
    private boolean touching;
    private OnSeekChangeListener listener;

    IndicatorSeekBar(Builder builder) {
        super(builder.context);
        min = Math.min(builder.min, builder.max);
        max = Math.max(builder.min, builder.max);
        thumbColor = builder.thumbColor;
        trackProgressColor = builder.trackProgressColor;
        indicatorColor = builder.indicatorColor;
        value = min;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(12));
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        value = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    void setIndicatorStays(boolean stays) {
        indicatorStays = stays;
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(16);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(64) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft(), right = trackRight();
        if (right <= left) return;
        float y = getHeight() - getPaddingBottom() - dp(16);
        float fraction = max > min ? (value - min) / (max - min) : 0f;
        float x = left + (right - left) * fraction;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left, y - dp(1), right, y + dp(1), paint);
        paint.setColor(trackProgressColor);
        canvas.drawRect(left, y - dp(1.5f), x, y + dp(1.5f), paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, dp(touching ? 10 : 8), paint);
        if (indicatorStays || touching) {
            // The bubble always shows the value rounded to a whole number. The library's bar can
            // show decimals when its float-progress option is set.
            String text = String.valueOf(Math.round(value));
            float halfWidth = Math.max(dp(16), paint.measureText(text) / 2 + dp(8));
            RectF bubble = new RectF(x - halfWidth, y - dp(48), x + halfWidth, y - dp(20));
            paint.setColor(indicatorColor);
            canvas.drawRoundRect(bubble, dp(4), dp(4), paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, x, bubble.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float left = trackLeft(), right = trackRight();
        if (right <= left) return;
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        float newValue = min + (max - min) * fraction;
        boolean changed = newValue != value;
        value = newValue;
        invalidate();
        if (changed && listener != null) listener.onSeeking(new SeekParams(value));
    }
}
