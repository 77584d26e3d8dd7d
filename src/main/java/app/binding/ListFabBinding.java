/*
 * Inflates the list_fab layout and gathers its floating add button, RecyclerView and Toolbar under
 * a ConstraintLayout root. Both inflate overloads end in bind, which is the only caller of the
 * private constructor. bind resolves add button, list and toolbar in that order and either returns
 * a complete binding or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.R;
import util.ViewFinder;

public final class ListFabBinding {

    /**
     * Returned by getRoot; it is the exact view given to bind.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ListFabBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton addButton, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListFabBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets default layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards keeps bind working on the
        // layout's own root. Inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.list_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFabBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Each null result breaks to the throw; the return at the end of the block is reached only
        // after all three checks pass.
        missingId: {
            id = R.id.addButton;
            FloatingActionButton addButton = ViewFinder.find(rootView, R.id.addButton);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.find(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ListFabBinding((ConstraintLayout) rootView, addButton, recyclerView,
                    toolbar);
        }
        // id names the failing lookup; if only toolbar is absent, the message reports
        // R.id.toolbar's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
