/*
 * Builds a TextView styled from the AvailabilityStyle, with a rounded colour background scaled by
 * screen density. It is shown in a non-focusable PopupWindow dropped below the anchor.
 */
package tooltip;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.availability.Availability;

/**
 * A small tooltip under a view: the availability's name in its own text and background colours,
 * closed by a touch outside it.
 */
public final class TooltipHelper {

    private TooltipHelper() {
    }

    public static void show(View anchor, Availability.AvailabilityStyle style) {
        // An anchor with no window token is not attached to a window, so the popup would have
        // nowhere to show; the call returns without doing anything.
        if (anchor.getWindowToken() == null) {
            return;
        }
        float density = anchor.getResources().getDisplayMetrics().density;
        TextView text = new TextView(anchor.getContext());
        text.setText(style.getName());
        text.setTextColor(style.getTextColor());
        // At density 3.0 this gives 24 px at the sides and 12 px at the top and bottom.
        int padding = Math.round(8 * density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(6 * density);
        text.setBackground(background);
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        // No reference to the popup is kept, so no code can close it afterwards.
        popup.showAsDropDown(anchor);
    }
}
