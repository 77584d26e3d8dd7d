/*
 * Holds typed references to the seven views of the frame_relative layout: three frames, a relative
 * container, a linear container and a title and subtitle text. inflate builds the tree and passes
 * the root to bind. bind resolves each id and returns an immutable binding only when every lookup
 * succeeds. On the first null it throws a NullPointerException carrying that id's resource name.
 * getRoot exposes the root as a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class FrameRelativeBinding {
    /**
     * Root of the tree, cast to LinearLayout in bind; any other root type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * frameFirst, frameSecond and frameThird come from the ids frame_first, frame_second and
     * frame_third respectively.
     */
    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final RelativeLayout relative;

    /**
     * A LinearLayout found by id inside the tree; it is a separate view from rootView, even though
     * both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FrameLayout frameThird;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private FrameRelativeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameFirst,
            @NonNull RelativeLayout relative, @NonNull LinearLayout linear,
            @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.frameFirst = frameFirst;
        this.relative = relative;
        this.linear = linear;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the root stored by the constructor, unchanged for the binding's lifetime.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment; the inflater then
     * builds no LayoutParams for the root.
     */
    @NonNull
    public static FrameRelativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so it returns the new root, which bind needs; attachment,
     * if requested, is done afterwards with addView. parent must be non-null when attachToParent
     * is true, or addView throws a NullPointerException.
     */
    @NonNull
    public static FrameRelativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_relative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups run in the order frame_first, relative, linear, frame_second, frame_third,
     * titleText, subtitleText. If several are absent, only the earliest is reported: with relative
     * and subtitleText missing, the message names relative.
     */
    @NonNull
    public static FrameRelativeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.frame_first;
            FrameLayout frameFirst = ViewFinder.findView(rootView, id);
            if (frameFirst == null) {
                break missingId;
            }

            id = R.id.relative;
            RelativeLayout relative = ViewFinder.findView(rootView, id);
            if (relative == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewFinder.findView(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.frame_second;
            FrameLayout frameSecond = ViewFinder.findView(rootView, id);
            if (frameSecond == null) {
                break missingId;
            }

            id = R.id.frame_third;
            FrameLayout frameThird = ViewFinder.findView(rootView, id);
            if (frameThird == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewFinder.findView(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new FrameRelativeBinding((LinearLayout) rootView, frameFirst, relative, linear,
                    frameSecond, frameThird, titleText, subtitleText);
        }
        // id was last set just before the failing lookup, so the resource name is that of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
