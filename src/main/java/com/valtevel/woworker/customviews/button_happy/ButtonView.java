/*
 * A horizontally centered LinearLayout that inflates an image-and-text item into itself and offers
 * setters for its text, icon, tint color, margins and a debounced click listener. Both
 * constructors call initViews, which wraps the binding's container, icon and text views in a
 * holder, so every setter depends on construction having finished. Clicks pass through
 * dispatchDebouncedClick, which keeps the time of the last accepted click in one field per
 * instance.
 */
package com.valtevel.woworker.customviews.button_happy;

import app.binding.ImageTextItemBinding2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import app.util3.ContextUtils;
import app.util3.GlideUtils;

public class ButtonView extends LinearLayout {

    /**
     * Keeps the three views taken from the binding so the setters reach them directly.
     */
    public static class ButtonViewHolder {
        LinearLayout container;
        ImageView iconView;
        TextView titleView;
        public ButtonViewHolder(ImageTextItemBinding2 binding) {
            container = binding.container;
            iconView = binding.image;
            titleView = binding.text;
        }
    }

    private ButtonViewHolder views;

    /**
     * Elapsed-realtime millis of the last click passed on; starting at 0 lets the first click
     * through once more than a second has passed since boot.
     */
    private long lastClickTime = 0L;

    public ButtonView(Context context) {
        super(context);
        initViews();
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        ImageTextItemBinding2 binding = ImageTextItemBinding2.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this, true
        );

        // Centers the inflated item horizontally within this view.
        setGravity(Gravity.CENTER_HORIZONTAL);

        views = new ButtonViewHolder(binding);

        // A 4 dp elevation, converted to pixels, gives the container the shadow that
        // setColorButton can tint on API 28 and later.
        views.container.setElevation(ContextUtils.dpToPx(4));
    }

    // Ignores clicks that come within a second of the last accepted one
    private void dispatchDebouncedClick(final OnClickListener listener, View view) {
        // Example: last accepted click at 5000 ms, a click at 5600 gives 600 and is dropped, a
        // click at 6000 gives 1000 and passes; dropped clicks leave lastClickTime unchanged, so
        // the window runs from the last accepted click.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        listener.onClick(view);
    }

    public void setButtonClickListener(final OnClickListener listener) {
        // The listener goes on the inner container, not on this view, and a later call replaces it
        // while keeping the same debounce state.
        views.container.setOnClickListener(
                view -> dispatchDebouncedClick(listener, view)
        );
    }

    public void resetMinimumWidth() {
        views.container.setMinimumWidth(0);
    }

    public void setColorButton(int color) {
        // Tints the container's existing background, which must be non-null; SRC_ATOP colors only
        // its opaque pixels.
        views.container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // Shadow colors exist only from API 28, so older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            views.container.setOutlineSpotShadowColor(color);
            views.container.setOutlineAmbientShadowColor(color);
        }
    }

    public void setIcon(Drawable drawable) {
        // Tints the icon white and places it at the start of the title text, leaving iconView
        // untouched; setIconDrawable shows the icon in iconView instead.
        drawable.setColorFilter(
                getContext().getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP
        );
        views.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setIconDrawable(Drawable drawable) {
        views.iconView.setVisibility(VISIBLE);
        drawable.setColorFilter(
                getContext().getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_ATOP
        );
        views.iconView.setImageDrawable(drawable);
    }

    public void setIconUrl(String url) {
        // The icon view is made visible before the load starts.
        views.iconView.setVisibility(VISIBLE);
        if (getContext() != null) {
            GlideUtils.getRequestManager(getContext().getApplicationContext()).load(url).into(views.iconView);
        }
    }

    /**
     * The horizontal value is converted from dp, and the vertical margins are converted from
     * 12 dp.
     */
    public void setInternalMargin(int horizontalMarginInDP) {
        ((LinearLayout.LayoutParams) views.container.getLayoutParams()).setMargins(
                ContextUtils.dpToPx(horizontalMarginInDP),
                ContextUtils.dpToPx(12),
                ContextUtils.dpToPx(horizontalMarginInDP),
                ContextUtils.dpToPx(12)
        );
    }

    public void setText(String text) {
        views.titleView.setText(text);
        // The text is centered inside the title view each time it is set.
        views.titleView.setGravity(Gravity.CENTER);
    }

}
