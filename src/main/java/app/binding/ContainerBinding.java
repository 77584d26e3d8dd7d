/*
 * Binds the profile_item_container layout, whose root LinearLayout is itself the container. No
 * child lookup happens, and the same view fills both root and container.
 */
package app.binding;

import com.valtevel.woworker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Binding for simple container layout. */
public final class ContainerBinding {
    public final LinearLayout container;

    private final LinearLayout root;

    private ContainerBinding(LinearLayout root, LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Bind an inflated view. */
    public static ContainerBinding bind(View rootView) {
        // Explicit check gives a NullPointerException with a message; there is no id lookup here
        // to report on.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout; the same object
        // becomes both root and container.
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new ContainerBinding(rootLayout, rootLayout);
    }

    /** Inflate, optionally attaching to a parent. */
    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches explicitly, so bind always gets the layout
        // root.
        View view = inflater.inflate(R.layout.profile_item_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
