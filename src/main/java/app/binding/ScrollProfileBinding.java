/*
 * Inflates the scroll_profile layout and collects eight required children under a ScrollView root:
 * a switch, title and name text views, a content layout, a circular avatar and three icons. Both
 * inflate overloads end in bind, which alone calls the private constructor. bind resolves the
 * children one at a time in a fixed order, so a returned binding always holds all eight. The first
 * null lookup stops binding and becomes the reported id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;
import util.ViewFinder;

public final class ScrollProfileBinding {

    /**
     * Exposed through getRoot; it is the view handed to bind, cast to ScrollView.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Typed as the circle-image-view library's CircleImageView, so the layout's avatarView must be
     * that class for the field to hold it.
     */
    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    private ScrollProfileBinding(@NonNull ScrollView rootView,
            @NonNull SwitchCompat switchView, @NonNull TextView titleView,
            @NonNull LinearLayout contentLayout, @NonNull CircleImageView avatarView,
            @NonNull TextView nameView, @NonNull ImageView iconView,
            @NonNull ImageView leftIconView, @NonNull ImageView rightIconView) {
        this.root = rootView;
        this.switchView = switchView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root stays detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.scroll_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Lookups run in field order. If the first five succeed and iconView is null, id is
        // R.id.iconView and the break skips the leftIconView and rightIconView lookups.
        missingId: {
            id = R.id.switchView;
            SwitchCompat switchView = ViewFinder.find(rootView, R.id.switchView);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewFinder.find(rootView, R.id.titleView);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewFinder.find(rootView, R.id.contentLayout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.avatarView;
            CircleImageView avatarView = ViewFinder.find(rootView, R.id.avatarView);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewFinder.find(rootView, R.id.nameView);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewFinder.find(rootView, R.id.iconView);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.leftIconView;
            ImageView leftIconView = ViewFinder.find(rootView, R.id.leftIconView);
            if (leftIconView == null) {
                break missingId;
            }

            id = R.id.rightIconView;
            ImageView rightIconView = ViewFinder.find(rootView, R.id.rightIconView);
            if (rightIconView == null) {
                break missingId;
            }

            // Only reached after all eight checks pass. The root must be a ScrollView, or this
            // cast throws ClassCastException instead of the missing-view exception.
            return new ScrollProfileBinding((ScrollView) rootView, switchView, titleView,
                    contentLayout, avatarView, nameView, iconView, leftIconView, rightIconView);
        }
        // Turns the numeric id of the failed lookup into its package:type/entry name for the
        // message. getResourceName throws Resources.NotFoundException if the id is unknown to the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
