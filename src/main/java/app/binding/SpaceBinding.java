/*
 * Wraps a layout whose root is a single Space view. It has no children to look up, so bind only
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

public final class SpaceBinding {
    private final Space rootView;

    private SpaceBinding(Space rootView) {
        this.rootView = rootView;
    }

    public Space getRoot() {
        return this.rootView;
    }

    public static SpaceBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
            boolean z) {
        // attachToRoot false followed by a manual addView when z is true attaches the view once; z
        // true needs a non-null viewGroup.
        View inflate = inflater.inflate(2131558646, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SpaceBinding bind(View view) {
        // Without child lookups nothing else would dereference view, and casting null succeeds, so
        // this check is what rejects a null root.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SpaceBinding((Space) view);
    }
}
