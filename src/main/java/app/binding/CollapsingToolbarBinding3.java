/*
 * Binds a coordinator-rooted layout holding an app bar, a content frame, a toolbar and a
 * collapsing toolbar into one object with direct field access. Callers either inflate the layout,
 * with or without a parent, or pass an already inflated root to bind. Both paths end in bind,
 * which resolves the four children in a fixed order and fails on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import util.ViewFinder;

/** View binding for a layout with a collapsing toolbar. */
public final class CollapsingToolbarBinding3 {
    private final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final FrameLayout contentFrame;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;

    private CollapsingToolbarBinding3(CoordinatorLayout root, AppBarLayout appBar, FrameLayout contentFrame, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        this.root = root;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Returns the CoordinatorLayout that bind received, which is the view to install in a window
     * or container.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static CollapsingToolbarBinding3 inflate(LayoutInflater inflater) {
        // Passing null with attachToParent false means the three-argument form never reaches
        // addView, which would throw on a null parent.
        return inflate(inflater, null, false);
    }

    public static CollapsingToolbarBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout root and not the parent; the parent
        // only shapes the layout params, and attaching is done afterwards by addView.
        View root = inflater.inflate(2131558493, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollapsingToolbarBinding3 bind(View view) {
        // Lookups run in this order, and each one first moves id to the view it is about to fetch;
        // the first null leaves id pointing at that view, and the exception message names it.
        int id = 2131361925;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(view, 2131361925);
        if (appBar != null) {
            id = 2131362166;
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131362166);
            if (contentFrame != null) {
                id = 2131363498;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131363498);
                if (toolbar != null) {
                    id = 2131363499;
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(view, 2131363499);
                    if (collapsingToolbar != null) {
                        // The root cast comes last, so a root that is not a CoordinatorLayout
                        // fails with ClassCastException only after all four children are found.
                        return new CollapsingToolbarBinding3((CoordinatorLayout) view, appBar, contentFrame, toolbar, collapsingToolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
