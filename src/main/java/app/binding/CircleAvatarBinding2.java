/*
 * Holds typed references to the views of the circle_avatar layout: an image, a divider, a badge, a
 * circular avatar and a name text. inflate builds the tree and hands its root to bind. bind checks
 * each id in turn and either returns a binding with all five views or throws a
 * NullPointerException naming the first id whose lookup returned null. The root is kept as a
 * LinearLayout and exposed through getRoot.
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
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;
import util.ViewFinder;

public final class CircleAvatarBinding2 {
    /**
     * The view passed to bind, cast to LinearLayout; bind fails with a ClassCastException if the
     * layout root has another type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final CircleImageView avatar;

    /**
     * Filled from the view with id text, not an id called name.
     */
    @NonNull
    public final TextViewCF name;

    private CircleAvatarBinding2(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull View divider, @NonNull ImageView badge, @NonNull CircleImageView avatar,
            @NonNull TextViewCF name) {
        this.rootView = rootView;
        this.image = image;
        this.divider = divider;
        this.badge = badge;
        this.avatar = avatar;
        this.name = name;
    }

    /**
     * Returns the same root object stored at construction. When inflate was called with
     * attachToParent true, this is the view already added to the parent.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so that the returned View is the layout root, not the parent,
     * then attaches it explicitly. A null parent with attachToParent true makes addView throw a
     * NullPointerException.
     */
    @NonNull
    public static CircleAvatarBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of lookups is image, divider, badge, avatar, text. Only the first missing one is
     * reported: with badge and text both absent, the message names badge.
     */
    @NonNull
    public static CircleAvatarBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewFinder.findView(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder.findView(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = ViewFinder.findView(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.avatar;
            CircleImageView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.text;
            TextViewCF name = ViewFinder.findView(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new CircleAvatarBinding2((LinearLayout) rootView, image, divider, badge, avatar,
                    name);
        }
        // id still holds the value set just before the failing lookup, so the message carries that
        // view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
