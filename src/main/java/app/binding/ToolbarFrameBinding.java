/*
 * Binds a layout rooted at a ConstraintLayout holding an included toolbar sub-layout and a
 * Toolbar. bind finds the include's root, binds it through IncludedToolbarBinding.bind into a
 * nested binding, then finds the toolbar. The instance is built only after both steps pass, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#activity_event_detail}.
 */
public final class ToolbarFrameBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A nested binding, so the included layout's views are reached through this object's fields
     * rather than by further lookups.
     */
    @NonNull
    public final IncludedToolbarBinding searchBar;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarFrameBinding(@NonNull ConstraintLayout root,
            @NonNull IncludedToolbarBinding searchBar,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and attach false, so the parent is never dereferenced.
     */
    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView, because the root is added by
     * hand.
     */
    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The include is resolved and bound before the toolbar lookup. If search_bar is missing, the
     * message names search_bar and the toolbar is never searched.
     */
    @NonNull
    public static ToolbarFrameBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.search_bar;
            View view_search_bar = ViewFinder.findRequiredViewById(rootView, id);
            if (view_search_bar == null) {
                break missingId;
            }
            // Any exception thrown by IncludedToolbarBinding.bind propagates as is and skips the
            // message built below.
            IncludedToolbarBinding searchBar = IncludedToolbarBinding.bind(view_search_bar);
            // Reassigned only after the nested bind returns, so a missing toolbar is reported as
            // toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findRequiredViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
            return new ToolbarFrameBinding((ConstraintLayout) rootView, searchBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
