/*
 * Binds the list_screen layout to four final views under a ConstraintLayout root: a floating
 * action button, a RecyclerView, a SwipeRefreshLayout and a Toolbar. inflate creates the layout,
 * attaches it to a parent on request, and calls bind. bind requires every child and throws
 * NullPointerException naming the first id it cannot find. A binding is created only after all
 * four lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ListScreenBinding {
    /**
     * Cast to ConstraintLayout in bind after the lookups; any other root type throws
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final FloatingActionButton fab;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    /**
     * Private, so bind, which passes only non-null views, is the sole source of instances.
     */
    private ListScreenBinding(ConstraintLayout rootView, FloatingActionButton fab,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        missingId: {
            // Order matters for the error only: with fab and toolbar both absent, the message
            // names fab.
            id = R.id.fab;
            FloatingActionButton fab = ViewFinder.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewFinder.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ListScreenBinding((ConstraintLayout) rootView, fab, recyclerView,
                    swipeRefresh, toolbar);
        }
        // Converts the failing int id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
