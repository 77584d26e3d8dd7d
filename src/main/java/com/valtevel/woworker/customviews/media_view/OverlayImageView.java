/*
 * The overlay is drawn after the image inside the same onDraw, so it always lies on top, stretched
 * over the whole view.
 */
package com.valtevel.woworker.customviews.media_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a media grid slot with an optional drawable drawn over it, sized to the view.
 */
public class OverlayImageView extends AppCompatImageView {

    private Drawable overlayDrawable;

    public OverlayImageView(Context context) {
        super(context);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlayDrawable(Drawable overlayDrawable) {
        this.overlayDrawable = overlayDrawable;
        // Forces a redraw so the new overlay, or its removal when null, shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlayDrawable != null) {
            // Bounds are reset on every draw so the overlay follows any size change of the view.
            overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
            overlayDrawable.draw(canvas);
        }
    }
}
