/*
 * Draws an image clipped to a rounded rectangle and paints a solid rounded background with the
 * same corner radii. The radii come from styled attributes, where one value is the default for
 * every corner, and can later be changed per corner or all at once. One radii array feeds both the
 * clip path and the background. Measurement replaces the height with a 16:9 value derived from the
 * width, either as a fixed height or only as an upper bound.
 */
package com.valtevel.woworker.customviews;

import app.base.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    /**
     * Eight values, an x and a y radius per corner, in the top-left, top-right, bottom-right,
     * bottom-left order that both addRoundRect and setCornerRadii read.
     */
    private final float[] radii;
    private final boolean limitHeight;
    private final int backgroundColor;

    public enum Corner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.roundedImageViewAttrs, defStyle, 0);

        setAdjustViewBounds(typedArray.getBoolean(0, true));

        // Index 5 is the fallback for each corner dimension, so a single attribute rounds all four
        // corners and any per-corner value overrides it.
        float padding = typedArray.getDimension(5, 0);
        float topLeft = typedArray.getDimension(6, padding);
        float topRight = typedArray.getDimension(7, padding);
        float bottomRight = typedArray.getDimension(3, padding);
        float bottomLeft = typedArray.getDimension(2, padding);

        // Corner order expected by setCornerRadii: top-left, top-right, bottom-right, bottom-left
        radii = new float[8];

        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;

        // When true, onMeasure forces the 16:9 height; when false, that height only caps the
        // measured one.
        limitHeight = typedArray.getBoolean(4, true);

        backgroundColor = typedArray.getColor(1, com.valtevel.woworker.customviews.ColorUtils.getColor(getContext(), 2131100622));

        typedArray.recycle();
    }

    private void fillRadii(float[] output, int radius) {
        int totalRadii = output.length;
        output[0] = radius;

        // Doubles the filled prefix on each step until the whole array holds the radius
        for (int i = 1; i < totalRadii; i += i) {
            // With 8 slots, the first pass copies 1 value into slot 1, the next copies 2 into
            // slots 2-3, and the last copies 4 into slots 4-7.
            System.arraycopy(output, 0, output, i, Math.min(totalRadii - i, i));
        }
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }

    public void setRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        setCornerRadius(Corner.TOP_LEFT, topLeft);
        setCornerRadius(Corner.TOP_RIGHT, topRight);
        setCornerRadius(Corner.BOTTOM_LEFT, bottomLeft);
        setCornerRadius(Corner.BOTTOM_RIGHT, bottomRight);
    }

    /**
     * Sets both the x and y radius of one corner; it does not redraw, so the change shows only at
     * the next draw.
     */
    public void setCornerRadius(Corner corner, int radius) {
        switch (corner) {
            case TOP_LEFT:
                radii[1] = radii[0] = radius;
                break;
            case TOP_RIGHT:
                radii[3] = radii[2] = radius;
                break;
            case BOTTOM_RIGHT:
                radii[5] = radii[4] = radius;
                break;
            case BOTTOM_LEFT:
                radii[7] = radii[6] = radius;
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());

        // The clip is set before super.onDraw so that the image itself is cut to the rounded
        // corners.
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);

        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The background is rebuilt from the current radii on every draw, which is how changes
        // made by setCornerRadius and setRadius reach it.
        applyBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Example: width 320 gives preHeight 180; a measured height of 240 becomes 180, while 100
        // stays 100 only when limitHeight is false.
        int preHeight = width * 9 / 16;
        int height = limitHeight || getMeasuredHeight() >= preHeight ?
                preHeight : getMeasuredHeight();

        setMeasuredDimension(width, height);
    }

    public void setRadius(int radius) {
        fillRadii(radii, radius);
    }
}
