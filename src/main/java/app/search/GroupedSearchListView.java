/*
 * An expandable list for grouped search results that keeps every group open. It removes the group
 * indicator, consumes group clicks so groups cannot collapse, and expands all groups once the
 * adapter is set. Child clicks go to the adapter, which dispatches them to the handler for that
 * group.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.HashMap;
import java.util.List;

public class GroupedSearchListView extends ExpandableListView {

    private GeneralSearchActivity activity;

    private GroupedSearchAdapter adapter;

    public GroupedSearchListView(Context context, List headerList,
                                 HashMap bodyList) {
        super(context);

        // The context must be a GeneralSearchActivity, or this cast throws.
        this.activity = (GeneralSearchActivity) context;

        setupListeners();
        setupAdapter(headerList, bodyList);
    }

    private void setupListeners() {
        setGroupIndicator(null);

        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view,
                                        int groupPosition, long id) {
                // Returning true consumes the click, so the group never collapses.
                return true;
            }
        });

        setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view,
                                        int groupPosition, int childPosition, long id) {
                Object child = adapter
                        .getChild(groupPosition, childPosition);
                adapter
                        .bindChildItem(groupPosition, child);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

    }

    private void setupAdapter(List headers, HashMap body) {
        setAdapter(adapter = new GroupedSearchAdapter(activity,
                headers, body));

        for (int i = 0; i < headers.size(); i++) {
            expandGroup(i);
        }
    }

    /**
     * True when every group has no children, including when there are no groups at all.
     */
    public boolean isEmpty() {
        boolean isEmpty = true;

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getChildrenCount(i) > 0) {
                isEmpty = false;
            }
        }

        return isEmpty;
    }
}
