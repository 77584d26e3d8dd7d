package util;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * The view lookup of the hand-written bindings: finds the view with the given id among the
 * descendants of the root (the root itself excluded), or null when the layout has none.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T find(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T findView(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T findChildView(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T findRequiredViewById(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static <T extends View> T findChild(View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }
}
