package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#included_toolbar}: the tab strip under a toolbar, its filter
 * button and the content below the tabs.
 */
public final class IncludedToolbarBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView filterButton;

    @NonNull
    public final FrameLayout contentView;

    private IncludedToolbarBinding(@NonNull LinearLayout root, @NonNull TabLayout tabLayout,
            @NonNull ImageView filterButton, @NonNull FrameLayout contentView) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.filterButton = filterButton;
        this.contentView = contentView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncludedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.included_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewFinder.findRequiredViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.filterButton;
            ImageView filterButton = ViewFinder.findRequiredViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.contentView;
            FrameLayout contentView = ViewFinder.findRequiredViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            return new IncludedToolbarBinding((LinearLayout) rootView, tabLayout, filterButton, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
