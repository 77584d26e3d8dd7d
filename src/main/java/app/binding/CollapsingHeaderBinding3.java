/*
 * Binds the profile_detail layout, whose root is a CoordinatorLayout, to its app bar, nested
 * scroll view, toolbar and collapsing toolbar. The one-argument inflate delegates with no parent.
 * The three-argument form inflates, optionally attaches, and calls bind. bind requires all four
 * views and throws naming the first absent one.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import util.ViewFinder;

/** Binding for collapsing header layout. */
public final class CollapsingHeaderBinding3 {
    public final AppBarLayout appBar;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;

    private final CoordinatorLayout root;

    private CollapsingHeaderBinding3(CoordinatorLayout root, AppBarLayout appBar, NestedScrollView scrollView, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        this.root = root;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static CollapsingHeaderBinding3 bind(View rootView) {
        // Records the id being looked up; when the nested checks fall through, this value names
        // the missing view, e.g. scroll_view if only the app bar was found.
        int id;
        id = R.id.app_bar_layout;
        AppBarLayout appBar = ViewFinder.find(rootView, R.id.app_bar_layout);
        if (appBar != null) {
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewFinder.find(rootView, R.id.scroll_view);
            if (scrollView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.collapsed_toolbar_profile;
                    CollapsingToolbarLayout collapsingToolbar = ViewFinder.find(rootView, R.id.collapsed_toolbar_profile);
                    if (collapsingToolbar != null) {
                        // Casts the root to CoordinatorLayout; a layout whose root is another type
                        // fails here with ClassCastException.
                        return new CollapsingHeaderBinding3((CoordinatorLayout) rootView, appBar, scrollView, toolbar, collapsingToolbar);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id that failed.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /** Inflate without a parent. */
    public static CollapsingHeaderBinding3 inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build layout parameters from, so the
        // root's layout attributes from the XML are not applied. Passing false keeps addView from
        // being called on null.
        return inflate(inflater, null, false);
    }

    /** Inflate, optionally attaching to a parent. */
    public static CollapsingHeaderBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the explicit addView below is the only attach and bind
        // always receives the layout root itself.
        View view = inflater.inflate(R.layout.profile_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
