/*
 * Holds typed references to the views of the clearable_list layout: a clearable search field, an
 * expandable list, a content container and a toolbar. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves each id in a fixed order and returns a binding only if
 * all four are found; otherwise it throws a NullPointerException naming the first missing id.
 * getRoot gives back the root as a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;

import util.ViewFinder;

public final class ClearableListBinding {
    /**
     * Stored after a cast in bind, so the layout's top element must be a ConstraintLayout or bind
     * throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClearableEditText searchField;

    @NonNull
    public final ExpandableListView list;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final Toolbar toolbar;

    private ClearableListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClearableEditText searchField, @NonNull ExpandableListView list,
            @NonNull LinearLayout content, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.list = list;
        this.content = content;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root object stored by the constructor, unchanged for the binding's lifetime.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attachment. Without a parent,
     * the inflater creates no LayoutParams for the root, so whoever adds the view later supplies
     * them.
     */
    @NonNull
    public static ClearableListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the inflated root rather than the parent, then
     * calls addView itself when attachToParent is true. In that case parent must not be null.
     */
    @NonNull
    public static ClearableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.clearable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks searchField, list, content and toolbar in that order and stops at the first null. For
     * example, with list and toolbar both missing, the error names list.
     */
    @NonNull
    public static ClearableListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.searchField;
            ClearableEditText searchField = ViewFinder.findView(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.list;
            ExpandableListView list = ViewFinder.findView(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewFinder.findView(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findView(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ClearableListBinding((ConstraintLayout) rootView, searchField, list, content,
                    toolbar);
        }
        // Only a break reaches this line, so id is the id that produced null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
