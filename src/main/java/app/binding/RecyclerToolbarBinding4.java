/*
 * Binds a constraint layout that holds a RecyclerView and a toolbar, giving callers direct typed
 * access after inflating a new layout or wrapping an existing root. bind looks up the list first
 * and the toolbar second, and fails on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

/** View binding for a layout with a toolbar and a recycler view. */
public final class RecyclerToolbarBinding4 {
    private final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private RecyclerToolbarBinding4(ConstraintLayout root, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerToolbarBinding4 inflate(LayoutInflater inflater) {
        // This overload passes null and false together, the one pairing that never calls addView
        // on a parent.
        return inflate(inflater, null, false);
    }

    public static RecyclerToolbarBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout root itself, which bind then casts to
        // ConstraintLayout.
        View root = inflater.inflate(2131558492, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerToolbarBinding4 bind(View view) {
        // id follows the pending lookup: when the recycler view is found but the toolbar is not,
        // id is left at the toolbar's id, which the thrown message names.
        int id = 2131363185;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363185);
        if (recyclerView != null) {
            id = 2131363498;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131363498);
            if (toolbar != null) {
                // The root cast happens only after both children are found, so a root of another
                // type fails here with ClassCastException.
                return new RecyclerToolbarBinding4((ConstraintLayout) view, recyclerView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
