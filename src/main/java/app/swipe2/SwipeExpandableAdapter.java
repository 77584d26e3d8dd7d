/*
 * Base expandable list adapter for a SwipeExpandableListView. Subclasses build SwipeViewHolder
 * rows and state which groups and children can swipe. getChildView and getGroupView return each
 * holder's rootView.
 */
package app.swipe2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.melnenix.library.swipelist.expandable.SwipeExpandableListView;

import com.melnenix.library.swipelist.expandable.SwipeViewHolder;

public abstract class SwipeExpandableAdapter extends BaseExpandableListAdapter {

    public SwipeExpandableListView swipeLayout;

    public abstract boolean isChildSwipeable(int groupPos, int childPos);

    public abstract boolean isGroupSwipeable(int groupPosition);

    public abstract SwipeViewHolder createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract SwipeViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    /**
     * Calls createChildViewHolder each time and passes convertView on, so the subclass decides
     * whether to reuse it.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return createChildViewHolder(groupPosition, childPosition, isLastChild, convertView, parent).rootView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return createGroupViewHolder(groupPosition, isExpanded, convertView, parent).rootView;
    }

}
