/*
 * Inflates the comment_pager layout and collects its comment view, page-indicator points view and
 * ViewPager2 into one immutable holder, so callers reach them through fields instead of repeated
 * lookups. The one-argument inflate delegates to the three-argument one, which inflates, attaches
 * if asked, and then hands the root to bind. The constructor is private and only bind calls it, so
 * every instance has all three views. bind either returns a fully populated binding or throws,
 * naming the first id it could not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;
import util.ViewFinder;

public final class CommentPagerBinding {

    /**
     * Exposed only through getRoot; it is the same view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CommentView commentView;

    @NonNull
    public final ComponentViewPagerPoints pointsView;

    @NonNull
    public final ViewPager2 pagerView;

    private CommentPagerBinding(@NonNull RelativeLayout rootView,
            @NonNull CommentView commentView, @NonNull ComponentViewPagerPoints pointsView,
            @NonNull ViewPager2 pagerView) {
        this.root = rootView;
        this.commentView = commentView;
        this.pointsView = pointsView;
        this.pagerView = pagerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attaching is done
        // separately below. So attachToParent true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.comment_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentPagerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The labeled block lets any failed lookup break straight to the throw after it. Success
        // always leaves through the return at its end.
        missingId: {
            id = R.id.commentView;
            CommentView commentView = ViewFinder.find(rootView, R.id.commentView);
            if (commentView == null) {
                break missingId;
            }

            id = R.id.pointsView;
            ComponentViewPagerPoints pointsView = ViewFinder.find(rootView, R.id.pointsView);
            if (pointsView == null) {
                break missingId;
            }

            id = R.id.pagerView;
            ViewPager2 pagerView = ViewFinder.find(rootView, R.id.pagerView);
            if (pagerView == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CommentPagerBinding((RelativeLayout) rootView, commentView, pointsView,
                    pagerView);
        }
        // id still holds the lookup that failed. For example, if commentView is found but
        // pointsView is not, id is R.id.pointsView, and getResourceName gives its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
