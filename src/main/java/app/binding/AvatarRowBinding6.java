/*
 * Holds typed references to the five child views of a row layout whose root is a RelativeLayout,
 * so callers reach them without repeated lookups. The constructor is private, so callers get an
 * instance only through inflate or bind. inflate builds the view tree and hands it to bind. bind
 * finds each child by id and either returns a fully populated instance or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

/**
 * View binding for {@link R.layout#row_fast_home_calendar_event_unassigned}.
 */
public final class AvatarRowBinding6 {
    /**
     * Set from the view passed to bind, so it is the same object as the inflated layout's top
     * view; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private, so bind is the only path that creates an instance, and every field therefore comes
     * from a lookup that returned non-null.
     */
    private AvatarRowBinding6(@NonNull RelativeLayout root,
            @NonNull TextView nameText,
            @NonNull CircleImageView avatarImage,
            @NonNull ImageView statusIcon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attach false even when attaching, so the inflater uses the
     * parent only to build layout params; the root is then added by hand. When attachToParent is
     * true the parent must be non-null, because addView is called on it. No parent-less overload
     * exists here.
     */
    @NonNull
    public static AvatarRowBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_fast_home_calendar_event_unassigned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the five children in a fixed order inside a labeled block. The first null result
     * breaks out, and the code past the block turns the recorded id into the exception message.
     * Reaching the return inside the block means every lookup succeeded.
     */
    @NonNull
    public static AvatarRowBinding6 bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.name_label;
            TextView nameText = ViewFinder.findRequiredViewById(rootView, R.id.name_label);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.avatar;
            CircleImageView avatarImage = ViewFinder.findRequiredViewById(rootView, R.id.avatar);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView statusIcon = ViewFinder.findRequiredViewById(rootView, R.id.status_icon);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.role_text;
            TextView titleText = ViewFinder.findRequiredViewById(rootView, R.id.role_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView subtitleText = ViewFinder.findRequiredViewById(rootView, R.id.status_text);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, so bind fits
            // only views whose top element has that type.
            return new AvatarRowBinding6((RelativeLayout) rootView, nameText, avatarImage, statusIcon, titleText, subtitleText);
        }
        // Reached only through a break. getResourceName returns the package:type/entry form, so a
        // missing role_text is reported by its full resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
