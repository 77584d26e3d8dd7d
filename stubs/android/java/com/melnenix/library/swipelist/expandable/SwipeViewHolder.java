package com.melnenix.library.swipelist.expandable;

import android.view.View;

/**
 * Stand-in for the row holder of the product's vendored swipe-menu expandable list (not in the
 * tree and not served by the registries here): the row view an adapter built and whether that
 * row may be swiped.
 */
public class SwipeViewHolder {

    public final View rootView;
    public final boolean swipeable;

    public SwipeViewHolder(View rootView, boolean swipeable) {
        this.rootView = rootView;
        this.swipeable = swipeable;
    }
}
