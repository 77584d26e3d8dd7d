/*
 * Wraps a layout whose root is a LinearLayout and looks up no children. inflate builds the tree,
 * bind validates and casts it, and getRoot returns that same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

/**
 * View binding for {@link R.layout#activity_compare_ground_claims}.
 */
public final class LinearRootBinding {
    @NonNull
    private final LinearLayout root;

    private LinearRootBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and no attach, so no parent-derived layout params are applied and the
     * parent is never dereferenced.
     */
    @NonNull
    public static LinearRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent for the manual addView.
     */
    @NonNull
    public static LinearRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_compare_ground_claims, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The null check throws with the message rootView before the cast, and a non-LinearLayout root
     * throws ClassCastException.
     */
    @NonNull
    public static LinearRootBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearRootBinding((LinearLayout) rootView);
    }
}
