/*
 * Holds typed references to the six views of the image_row_4 layout: three icons, a label and left
 * and right panels. inflate builds the tree and passes its root to bind. bind resolves each id in
 * order and constructs the binding only after all six lookups return non-null. On the first null
 * it throws a NullPointerException whose message carries that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ImageRowBinding4 {
    /**
     * Root of the tree, cast to LinearLayout in bind, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three icon fields come from icon_first, icon_second and icon_third, in that order of
     * lookup.
     */
    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final TextView label;

    /**
     * leftPanel and rightPanel are LinearLayouts found inside the tree by left_panel and
     * right_panel; they are distinct views from rootView.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    private ImageRowBinding4(@NonNull LinearLayout rootView, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull TextView label,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel) {
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.label = label;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    /**
     * The inflater is asked not to attach so it returns the new root instead of the parent;
     * addView then attaches it when requested. parent must be non-null in that case, or a
     * NullPointerException follows.
     */
    @NonNull
    public static ImageRowBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_row_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go icon_first, icon_second, icon_third, label, left_panel, right_panel. If label and
     * right_panel are both missing, the message names label, because the block is left at the
     * first failure.
     */
    @NonNull
    public static ImageRowBinding4 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.icon_first;
            ImageView iconFirst = ViewFinder.findView(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            ImageView iconSecond = ViewFinder.findView(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.icon_third;
            ImageView iconThird = ViewFinder.findView(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewFinder.findView(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.left_panel;
            LinearLayout leftPanel = ViewFinder.findView(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.right_panel;
            LinearLayout rightPanel = ViewFinder.findView(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            return new ImageRowBinding4((LinearLayout) rootView, iconFirst, iconSecond, iconThird,
                    label, leftPanel, rightPanel);
        }
        // id still holds the id of the failing lookup, because each assignment precedes its
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
