/*
 * Wraps a layout whose root is a GridLayout. inflate creates the tree, and bind checks and casts
 * the root without looking up any children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

/**
 * View binding for {@link R.layout#activity_documents_folder}.
 */
public final class GridBinding2 {
    @NonNull
    private final GridLayout root;

    private GridBinding2(@NonNull GridLayout root) {
        this.root = root;
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static GridBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_documents_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, the explicit null check is the only validation and throws with the
     * message rootView before the cast. A root that is not a GridLayout raises ClassCastException
     * instead.
     */
    @NonNull
    public static GridBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new GridBinding2((GridLayout) rootView);
    }
}
