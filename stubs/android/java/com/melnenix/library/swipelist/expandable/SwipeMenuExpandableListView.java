package com.melnenix.library.swipelist.expandable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the vendored swipe-menu expandable list (see SwipeExpandableListView, which does
 * the work): the class the layouts name.
 */
public class SwipeMenuExpandableListView extends SwipeExpandableListView {

    public SwipeMenuExpandableListView(Context context) {
        super(context);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
