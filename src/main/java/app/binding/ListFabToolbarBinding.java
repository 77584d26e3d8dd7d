/*
 * Inflates the list_fab_toolbar layout and exposes its floating add button, RecyclerView and
 * Toolbar through final fields. Inflation attaches only on request and then delegates to bind.
 * bind resolves each child in order and throws for the first missing one, so a returned instance
 * always has every view. The add button is looked up under R.id.listAddButton, while
 * ListFabBinding uses R.id.addButton for its field of the same name.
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

public final class ListFabToolbarBinding {

    /**
     * Exposed only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ListFabToolbarBinding(@NonNull ConstraintLayout rootView,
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
    public static ListFabToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFabToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_fab_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFabToolbarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // The field is called addButton, but the layout id read here is listAddButton. A
            // layout using the plain addButton id would fail at this first lookup.
            id = R.id.listAddButton;
            FloatingActionButton addButton = ViewFinder.find(rootView, R.id.listAddButton);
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

            // Requires a ConstraintLayout root, or this cast throws ClassCastException.
            return new ListFabToolbarBinding((ConstraintLayout) rootView, addButton, recyclerView,
                    toolbar);
        }
        // If recyclerView is absent, id is R.id.recyclerView, and the toolbar lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
