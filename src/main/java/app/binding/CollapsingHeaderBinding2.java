/*
 * Keeps direct references to the views of an inflated collapsing-header layout whose root is a
 * CoordinatorLayout, so callers can reach the app bar, collapsing toolbar, toolbar, frame
 * container and scroll content without repeated lookups. Instances come only from bind, which
 * looks up each required child by resource id and stops with an exception at the first one that is
 * absent. inflate and getInflated first build the view tree from the collapsing_header layout and
 * then delegate to bind, and getRoot returns the view bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import util.ViewFinder;

public final class CollapsingHeaderBinding2 {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Private, so the only way to obtain an instance is bind, which passes views it has already
     * checked to be non-null.
     */
    private CollapsingHeaderBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout frameContainer, @NonNull NestedScrollView scrollContent, @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.frameContainer = frameContainer;
        this.scrollContent = scrollContent;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @NonNull
    public static CollapsingHeaderBinding2 bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, when a lookup yields null and control
        // falls out of the nested ifs, it still holds the id of the view that was missing.
        int id = com.valtevel.woworker.R.id.app_bar;
        AppBarLayout appBar = ViewFinder.find(rootView, id);
        if (appBar != null) {
            id = com.valtevel.woworker.R.id.container;
            FrameLayout frameContainer = ViewFinder.find(rootView, id);
            if (frameContainer != null) {
                id = com.valtevel.woworker.R.id.scroll_content;
                NestedScrollView scrollContent = ViewFinder.find(rootView, id);
                if (scrollContent != null) {
                    id = com.valtevel.woworker.R.id.toolbar;
                    Toolbar toolbar = ViewFinder.find(rootView, id);
                    if (toolbar != null) {
                        id = com.valtevel.woworker.R.id.collapsing_toolbar;
                        CollapsingToolbarLayout collapsingToolbar = ViewFinder.find(rootView, id);
                        if (collapsingToolbar != null) {
                            // The root is cast only after all five children were found, so a root
                            // of another type fails with ClassCastException instead of the
                            // missing-view error.
                            return new CollapsingHeaderBinding2((CoordinatorLayout) rootView, appBar, frameContainer, scrollContent, toolbar, collapsingToolbar);
                        }
                    }
                }
            }
        }
        // Turns the numeric id of the first missing view into its resource name; for example, with
        // app_bar, container and scroll_content present but no toolbar, id is R.id.toolbar and the
        // message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollapsingHeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a non-null parent only supplies layout params; attachment
        // happens below when requested, and attachToParent true with a null parent fails at
        // addView.
        View rootView = inflater.inflate(com.valtevel.woworker.R.layout.collapsing_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CollapsingHeaderBinding2 getInflated(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
