/*
 * Binds a layout rooted in a ConstraintLayout to typed references for its eight required children:
 * a header, an empty view, a loading layout, a nested scroll view, a RecyclerView and three text
 * views. bind checks them in a fixed order and throws on the first one it cannot find. inflate
 * inflates the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.empty_view.EmptyView;

import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Filled from the constructor parameter h1Text, which bind passes as the view found by its
     * second lookup.
     */
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order, not field order, decides which view lands in which field: the third
     * argument becomes emptyView.
     */
    private EmptyListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout headerLayout,
                             @NonNull EmptyView h1Text,
                             @NonNull LinearLayout loadingLayout, @NonNull NestedScrollView scrollView,
                             @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
                             @NonNull TextView subtitleText, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.emptyView = h1Text;
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * Each lookup runs only after the previous one succeeded. A view found under an expected id
     * but of a different class fails with ClassCastException at its assignment, not with the
     * missing-view error.
     */
    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so on exit from the nested checks it names the first
        // missing child; if only actionText is absent, the message names the last id tried.
        int id = 2131362176;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = 2131362334;
            EmptyView h1Text = ViewBindings.findChildViewById(rootView, id);
            if (h1Text != null) {
                id = 2131362792;
                LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
                if (loadingLayout != null) {
                    id = 2131362976;
                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = 2131363185;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = 2131363528;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = 2131363533;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = 2131363544;
                                    TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                        // The root is cast only after all children are found, so a
                                        // root that is not a ConstraintLayout throws
                                        // ClassCastException once every child lookup has passed.
                                        return new EmptyListBinding((ConstraintLayout) rootView, headerLayout, h1Text,
                                                loadingLayout, scrollView, recyclerView, titleText,
                                                subtitleText, actionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attach false lets the inflater apply the parent's layout parameters
        // yet return the inflated root itself, which bind must receive.
        View rootView = inflater.inflate(2131558886, parent, false);
        if (attachToParent) {
            // Attaching is done by hand; parent is dereferenced here, so attachToParent true needs
            // a non-null parent.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
