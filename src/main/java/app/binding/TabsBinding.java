/*
 * Holds typed references to the two views of the tabs layout: a frame and a Material TabLayout.
 * inflate builds the tree and passes its root to bind. bind returns a binding only when both ids
 * resolve, otherwise it throws a NullPointerException naming the missing id. getRoot returns the
 * root as a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;

import util.ViewFinder;

public final class TabsBinding {
    /**
     * Root of the tree, cast to RelativeLayout in bind; a root of another type fails with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TabLayout tabs;

    private TabsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
            @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.frame = frame;
        this.tabs = tabs;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is told not to attach so it returns the layout root rather than the parent;
     * addView attaches it afterwards when requested, which requires a non-null parent.
     */
    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * frame is looked up before tabs, so when both are missing the error names frame.
     */
    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewFinder.findView(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewFinder.findView(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            return new TabsBinding((RelativeLayout) rootView, frame, tabs);
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
