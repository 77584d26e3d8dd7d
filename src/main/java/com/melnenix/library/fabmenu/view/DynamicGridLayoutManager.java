/*
 * Grid layout manager that recomputes its column count from its own current width before every
 * layout pass, so columns follow the RecyclerView's size.
 */
package com.melnenix.library.fabmenu.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DynamicGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    private int maxSpanCount;

    DynamicGridLayoutManager(Context context, int columnWidth, int maxSpanCount) {
        // Starts with one span until the first layout sets the real count.
        super(context, 1);
        this.columnWidth = columnWidth;
        this.maxSpanCount = maxSpanCount;
    }

    // Span count from the available size divided by columnWidth, capped at maxSpanCount and never below 1.
    private void updateSpanCount() {
        int spanCount = 1;
        if (columnWidth != 0) {
            // Integer division floors: width 1000 with columnWidth 300 gives 3, capped by
            // maxSpanCount; width 200 gives 0, raised to 1.
            spanCount = Math.min(this.getWidth() / columnWidth, maxSpanCount);
            if (spanCount < 1) {
                spanCount = 1;
            }
        }
        this.setSpanCount(spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        updateSpanCount();
        super.onLayoutChildren(recycler, state);
    }
}
