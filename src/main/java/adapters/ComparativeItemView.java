/*
 * Builds one horizontal row in code. A single-line name takes a fixed 96dp and ellipsizes at the
 * end. After it comes one 20dp-high cell per ComparativeDay, in the order getComparativeDays
 * returns them. Each cell is coloured by parsing the day's primary colour string, and days without
 * one get no background.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;

import app.util3.ContextUtils;

/**
 * One row of the vacations comparison: the person's name, then one cell per day in the item's
 * primary colour (empty when the day has none).
 */
public class ComparativeItemView extends LinearLayout {

    public ComparativeItemView(Context context, ComparativeItem item) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(ContextUtils.dpToPx(8), ContextUtils.dpToPx(4), ContextUtils.dpToPx(8), ContextUtils.dpToPx(4));

        TextView name = new TextView(context);
        name.setText(item.getName());
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        addView(name, new LayoutParams(ContextUtils.dpToPx(96), LayoutParams.WRAP_CONTENT));

        for (ComparativeDay day : item.getComparativeDays()) {
            View cell = new View(context);
            // TextUtils.isEmpty covers both null and "", which Color.parseColor would reject.
            if (!TextUtils.isEmpty(day.getPrimaryColor())) {
                cell.setBackgroundColor(Color.parseColor(day.getPrimaryColor()));
            }
            // Width 0 with weight 1 splits the space left after the name evenly, so with 30 days
            // each cell gets one thirtieth of it; the 1px side margins keep neighbours apart.
            LayoutParams params = new LayoutParams(0, ContextUtils.dpToPx(20), 1f);
            params.setMargins(1, 0, 1, 0);
            addView(cell, params);
        }
    }
}
