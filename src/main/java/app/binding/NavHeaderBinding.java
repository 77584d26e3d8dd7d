/*
 * Inflates or wraps the header layout holding a toolbar and a nested tabs layout. It returns the
 * toolbar plus a separate binding for the tabs. bind finds both by id, then delegates the tabs'
 * own children to TabsLayoutBinding.bind, so a missing view either here or inside the tabs stops
 * construction with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#nav_header}: the toolbar and side tabs above a screen's body.
 * The drawer includes it as its header; ExternalContentActivity and WallActivity use it as their layout.
 */
public final class NavHeaderBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabsLayoutBinding tabsLayout;

    private NavHeaderBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
            @NonNull TabsLayoutBinding tabsLayout) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabsLayout = tabsLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and no attach, so the root has no parent layout
        // params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nav_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id follows each lookup, so a break leaves it on the first missing view, toolbar or
        // tabs_layout, and the message names that one.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tabs_layout;
            // Looked up as a plain View because its children are checked by TabsLayoutBinding
            // rather than here.
            View viewTabsLayout = ViewFinder.findChildViewById(rootView, id);
            if (viewTabsLayout == null) {
                break missingId;
            }
            // Runs only after both null checks pass. A failure inside it comes from
            // TabsLayoutBinding.bind and is not turned into this method's message.
            TabsLayoutBinding tabsLayout = TabsLayoutBinding.bind(viewTabsLayout);
            return new NavHeaderBinding((LinearLayout) rootView, toolbar, tabsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
