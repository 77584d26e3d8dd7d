/*
 * Holds typed references to the views of the swipe_list layout: a clearable search field, a
 * content container, a swipeable expandable list and a toolbar. Either inflate overload builds the
 * tree and passes its root to bind. bind resolves the four ids in a fixed order and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * id whose lookup returned null. getRoot exposes the root as a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.library.swipelist.expandable.SwipeMenuExpandableListView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

import util.ViewFinder;

public final class SwipeListBinding {
    /**
     * Root of the tree, cast to ConstraintLayout in bind, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClearableEditText searchField;

    /**
     * Filled from id swipe_content, not from an id named content.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final SwipeMenuExpandableListView swipeList;

    @NonNull
    public final Toolbar toolbar;

    private SwipeListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClearableEditText searchField, @NonNull LinearLayout content,
            @NonNull SwipeMenuExpandableListView swipeList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.content = content;
        this.swipeList = swipeList;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root stored by the constructor, the same object for the binding's lifetime.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root gets no LayoutParams from a
     * parent until it is added somewhere.
     */
    @NonNull
    public static SwipeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the return value is the inflated root rather than the
     * parent; attachment, if requested, is done afterwards with addView. parent must be non-null
     * in that case.
     */
    @NonNull
    public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.swipe_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is searchField, swipe_content, swipeList, toolbar. With swipeList and toolbar both
     * absent, only swipeList is named, because the block is left at the first null.
     */
    @NonNull
    public static SwipeListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.searchField;
            ClearableEditText searchField = ViewFinder.findView(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.swipe_content;
            LinearLayout content = ViewFinder.findView(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.swipeList;
            SwipeMenuExpandableListView swipeList = ViewFinder.findView(rootView, id);
            if (swipeList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new SwipeListBinding((ConstraintLayout) rootView, searchField, content,
                    swipeList, toolbar);
        }
        // id was set just before the lookup that failed, so the message names that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
