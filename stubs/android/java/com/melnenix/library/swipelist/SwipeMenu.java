package com.melnenix.library.swipelist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the swipe menu of the product's vendored swipe-menu list (a fork of
 * SwipeMenuListView, not in the tree and not served by the registries here): the buttons shown
 * behind one row, built by the list's menu creator when the row is swiped open. The view type is
 * the adapter's type for that row.
 */
public class SwipeMenu {

    private final Context context;
    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
