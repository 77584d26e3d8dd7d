/*
 * Binds a layout rooted at a LinearLayout that holds an included sub-layout and an image, and
 * keeps the included part as its own nested binding. bind finds the include's root view and passes
 * it to StoryEventItemBinding.bind, then finds the image. The instance is built only after both
 * steps pass, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#activity_args_category}.
 */
public final class IconFrameBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding rather than a plain view, so the included layout's children are reached
     * through this object's fields.
     */
    @NonNull
    public final StoryEventItemBinding iconFrame;

    @NonNull
    public final ImageView iconView;

    private IconFrameBinding(@NonNull LinearLayout root,
            @NonNull StoryEventItemBinding iconFrame,
            @NonNull ImageView iconView) {
        this.root = root;
        this.iconFrame = iconFrame;
        this.iconView = iconView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true the parent must be non-null, since the root is added to it by
     * hand after inflating with attach false.
     */
    @NonNull
    public static IconFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_args_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconFrameBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.include_item_story_event;
            // The constant is passed as id, which holds the same value at this point.
            View view_include_item_story_event = ViewFinder.findRequiredViewById(rootView, id);
            if (view_include_item_story_event == null) {
                break missingId;
            }
            // Runs before the image lookup. Any exception from StoryEventItemBinding.bind
            // propagates as is and skips the message built below.
            StoryEventItemBinding iconFrame = StoryEventItemBinding.bind(view_include_item_story_event);
            // id is reassigned only after the nested bind returns, so a failed image lookup
            // reports image_category.
            id = R.id.image_category;
            ImageView iconView = ViewFinder.findRequiredViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new IconFrameBinding((LinearLayout) rootView, iconFrame, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
