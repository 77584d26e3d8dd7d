/*
 * Wraps a ConstraintLayout-rooted screen containing a RecyclerView and a toolbar, giving typed
 * access to both. bind requires the list first and the toolbar second, and throws a
 * NullPointerException naming whichever id was last tried. inflate produces the hierarchy and
 * hands it to bind.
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

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Binding para layouts con un {@code RecyclerView} y una {@code Toolbar}.
 */
public final class RecyclerToolbarBinding3 {
    @NonNull private final ConstraintLayout root;

    /** {@code RecyclerView} principal de la pantalla. */
    @NonNull public final RecyclerView recyclerView;

    /** {@code Toolbar} de la pantalla. */
    @NonNull public final Toolbar toolbar;

    private RecyclerToolbarBinding3(
        @NonNull ConstraintLayout root,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerToolbarBinding3 bind(@NonNull View rootView) {
        // If the RecyclerView lookup returns null, id still equals R.id.lblRecycler and the
        // toolbar is never looked up. If only the toolbar is absent, id has moved on to
        // R.id.customToolbar.
        int id = R.id.lblRecycler;
			RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView, id);
			if (recyclerView != null) {
            id = R.id.customToolbar;
					Toolbar toolbar = (Toolbar) ViewFinder.findView(rootView, id);
					if (toolbar != null) {
                // Casting rootView throws ClassCastException when the root is not a
                // ConstraintLayout.
                return new RecyclerToolbarBinding3((ConstraintLayout) rootView, recyclerView, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerToolbarBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerToolbarBinding3 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is used only for layout params during inflation. Adding to it happens afterwards
        // and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.generic_recycler_activity_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
