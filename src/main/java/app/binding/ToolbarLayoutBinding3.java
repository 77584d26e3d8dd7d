/*
 * Binds the toolbar_layout layout, whose ConstraintLayout root holds an included layout and a
 * Toolbar. The included view is found by id and wrapped in its own IncludedToolbarBinding before
 * the toolbar is checked, and bind throws naming the first id missing. Two inflate overloads build
 * the tree, with or without a parent, and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewFinder;

public final class ToolbarLayoutBinding3 {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view, built from the view found under the included_toolbar
     * id.
     */
    @NonNull
    public final IncludedToolbarBinding includedToolbar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; instances come only from bind after both parts were resolved.
     */
    private ToolbarLayoutBinding3(@NonNull ConstraintLayout rootView, @NonNull IncludedToolbarBinding includedToolbar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.includedToolbar = includedToolbar;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding3 bind(@NonNull View rootView) {
        int id = com.valtevel.woworker.R.id.included_toolbar;
        // The included layout's root is fetched as a plain View so it can be passed to the nested
        // binding's bind.
        View includedView = ViewFinder.find(rootView, id);
        if (includedView != null) {
            // The nested bind runs before the toolbar lookup, so any exception it throws
            // propagates and the toolbar is never checked.
            IncludedToolbarBinding includedToolbar = IncludedToolbarBinding.bind(includedView);
            id = com.valtevel.woworker.R.id.toolbar;
            Toolbar toolbar = ViewFinder.find(rootView, id);
            if (toolbar != null) {
                // The root is cast to ConstraintLayout only after both parts exist.
                return new ToolbarLayoutBinding3((ConstraintLayout) rootView, includedToolbar, toolbar);
            }
        }
        // If included_toolbar is missing, id still holds that id; otherwise it holds R.id.toolbar,
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarLayoutBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a non-null parent only supplies layout params; the view is
        // added below only on request, which needs a non-null parent.
        View rootView = inflater.inflate(com.valtevel.woworker.R.layout.toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ToolbarLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }
}
