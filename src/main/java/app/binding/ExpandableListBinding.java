/*
 * Builds a binding for the expandable_list_button layout by inflating it and pulling out its three
 * required children. inflate uses the parent only for layout params, attaches on request, and
 * passes the root to bind. bind's null checks are what make the @NonNull fields hold. Lookups run
 * button, then list, then refresh layout, and that order decides which id is reported when several
 * are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnenix.library.swipelist.expandable.SwipeMenuExpandableListView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.swipe_refresh.VerticalSwipeRefreshLayout;
import util.ViewFinder;

/**
 * Holds the views of expandable_list_button: a button, a swipe-menu expandable list and a refresh layout.
 * bind returns all three or throws.
 */
public final class ExpandableListBinding {

    /**
     * Private with an accessor, unlike the child fields; it holds the view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ButtonView buttonView;

    @NonNull
    public final SwipeMenuExpandableListView listView;

    @NonNull
    public final VerticalSwipeRefreshLayout refreshLayout;

    private ExpandableListBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonView,
            @NonNull SwipeMenuExpandableListView listView,
            @NonNull VerticalSwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.buttonView = buttonView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the root is never attached twice. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.expandable_list_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null from any lookup breaks out of the block and skips the return, falling through to
        // the exception below.
        missingId: {
            id = R.id.buttonView;
            ButtonView buttonView = ViewFinder.find(rootView, R.id.buttonView);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.listView;
            SwipeMenuExpandableListView listView = ViewFinder.find(rootView, R.id.listView);
            if (listView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            VerticalSwipeRefreshLayout refreshLayout = ViewFinder.find(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root view must be a LinearLayout; any other root type throws ClassCastException
            // rather than the missing-view exception.
            return new ExpandableListBinding((LinearLayout) rootView, buttonView, listView,
                    refreshLayout);
        }
        // If buttonView and listView resolve but refreshLayout does not, id is R.id.refreshLayout
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
