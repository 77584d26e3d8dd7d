/*
 * Holds typed references to the three images and the label of the three_image layout. inflate
 * builds the tree and hands its root to bind. bind resolves the four ids in order and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * id whose lookup returned null. getRoot returns the root as a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ThreeImageBinding {
    /**
     * Root of the tree, cast to ConstraintLayout in bind; a root of another type fails there with
     * a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    /**
     * Filled from id image_label, not from an id named label.
     */
    @NonNull
    public final TextView label;

    private ThreeImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.label = label;
    }

    /**
     * Returns the root held since construction, unchanged for the binding's lifetime.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater so it returns the new root instead of the parent, then calls
     * addView itself when attachToParent is true. A null parent in that case throws a
     * NullPointerException.
     */
    @NonNull
    public static ThreeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.three_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run image_first, image_second, image_third, image_label. If image_second and
     * image_label are both missing, the message names image_second and later ids are not checked.
     */
    @NonNull
    public static ThreeImageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.image_first;
            ImageView imageFirst = ViewFinder.findView(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.image_second;
            ImageView imageSecond = ViewFinder.findView(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.image_third;
            ImageView imageThird = ViewFinder.findView(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.image_label;
            TextView label = ViewFinder.findView(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ThreeImageBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
                    imageThird, label);
        }
        // id holds the id set just before the failing lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
