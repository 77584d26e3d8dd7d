/*
 * Inflates or wraps the meeting-rooms screen, whose root is itself the pull-to-refresh layout.
 * Only the list inside it is checked before the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of R.layout.meeting_rooms: the pull-to-refresh root and the rooms grid inside it.
 */
public final class MeetingRoomsBinding {
    private final SwipeRefreshLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    private MeetingRoomsBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static MeetingRoomsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching so the root takes parent's layout params; it
        // is added by hand only on request, which needs parent non-null.
        View root = inflater.inflate(R.layout.meeting_rooms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the list is looked up, so a single null check decides between returning and throwing,
     * with no labelled block.
     */
    public static MeetingRoomsBinding bind(View rootView) {
        RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast and passed both as rootView and as swipeRefresh, so getRoot() and the
        // swipeRefresh field are one object. A root of any other type throws ClassCastException.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        return new MeetingRoomsBinding(swipeRefresh, recyclerView, swipeRefresh);
    }
}
