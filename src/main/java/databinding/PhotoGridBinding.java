/*
 * Wraps the photo_grid layout and exposes only its root FrameLayout; it looks up no child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

/**
 * Binds the photo_grid layout, the grid's empty first content; PhotoGrid fills the grid itself.
 */
public final class PhotoGridBinding {
    @NonNull
    private final FrameLayout rootView;

    private PhotoGridBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the layout's FrameLayout and not parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.photo_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PhotoGridBinding((FrameLayout) root);
    }
}
