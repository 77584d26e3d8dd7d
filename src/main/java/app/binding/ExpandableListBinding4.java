/*
 * Binds a screen layout with a title TextView, a SwipeMenuExpandableListView, a
 * VerticalSwipeRefreshLayout and an androidx Toolbar under a LinearLayout root. bind looks the
 * four children up in sequence and throws at the first that is absent, naming its resource.
 * inflate only creates the view and feeds it to bind. Callers keep the returned object to reach
 * these views, since its fields are final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melnenix.library.swipelist.expandable.SwipeMenuExpandableListView;
import com.valtevel.woworker.customviews.swipe_refresh.VerticalSwipeRefreshLayout;

import util.ViewFinder;

public final class ExpandableListBinding4 {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final SwipeMenuExpandableListView listView;
    public final VerticalSwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    private ExpandableListBinding4(LinearLayout rootView, TextView titleView,
            SwipeMenuExpandableListView listView, VerticalSwipeRefreshLayout refreshLayout,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ExpandableListBinding4 inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root gets no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    public static ExpandableListBinding4 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and then calling addView when z is true attaches the
        // view once; z true with a null viewGroup would fail on addView.
        View inflate = inflater.inflate(2131558439, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ExpandableListBinding4 bind(View view) {
        // i always holds the ID being looked up; for example, if the title and list are found but
        // the refresh layout is not, the message names 2131363382.
        int i = 2131362259;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131362259);
        if (textView != null) {
            i = 2131362823;
            SwipeMenuExpandableListView swipeMenuExpandableListView = (SwipeMenuExpandableListView) ViewFinder.findChildViewById(view, 2131362823);
            if (swipeMenuExpandableListView != null) {
                i = 2131363382;
                VerticalSwipeRefreshLayout verticalSwipeRefreshLayout = (VerticalSwipeRefreshLayout) ViewFinder.findChildViewById(view, 2131363382);
                if (verticalSwipeRefreshLayout != null) {
                    i = 2131363498;
                    // The cast expects the androidx Toolbar, so a platform android.widget.Toolbar
                    // at this ID would throw ClassCastException.
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131363498);
                    if (toolbar != null) {
                        // All four children are non-null at this point; only the cast of the root
                        // to LinearLayout can still fail.
                        return new ExpandableListBinding4((LinearLayout) view, textView, swipeMenuExpandableListView, verticalSwipeRefreshLayout, toolbar);
                    }
                }
            }
        }
        // Falls through here from whichever nested check failed, using the ID left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
