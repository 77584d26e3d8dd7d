/*
 * Binds a row layout rooted at a RelativeLayout and holds one ImageView and five TextViews as
 * public final fields. inflate builds the row and bind finds each child by id, returning an
 * instance only when all six are found. Fields are tied to ids only in bind: for example,
 * emailText holds last_name_text and avatar holds status_icon.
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

import util.ViewFinder;

/**
 * View binding for {@link R.layout#row_fast_home_calendar_event_profile}.
 */
public final class ProfileRowBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView roleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView dateText;

    /**
     * Private, so bind is the only way in, and each field is the view found for its id there.
     */
    private ProfileRowBinding(@NonNull RelativeLayout root,
            @NonNull TextView nameText,
            @NonNull TextView emailText,
            @NonNull ImageView avatar,
            @NonNull TextView roleText,
            @NonNull TextView statusText,
            @NonNull TextView dateText) {
        this.root = root;
        this.nameText = nameText;
        this.emailText = emailText;
        this.avatar = avatar;
        this.roleText = roleText;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true the parent must be non-null, since the row is added to it after
     * inflating with attach false.
     */
    @NonNull
    public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_fast_home_calendar_event_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups in order: name, last name, status icon, role, status, date. A layout lacking
     * only date_text passes five lookups and then throws naming date_text.
     */
    @NonNull
    public static ProfileRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name below.
        int id;
        missingId: {
            id = R.id.name_text;
            TextView nameText = ViewFinder.findRequiredViewById(rootView, R.id.name_text);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.last_name_text;
            TextView emailText = ViewFinder.findRequiredViewById(rootView, R.id.last_name_text);
            if (emailText == null) {
                break missingId;
            }

            // status_icon is the same id AvatarRowBinding6 looks up for its statusIcon; here it
            // fills the field named avatar as a plain ImageView.
            id = R.id.status_icon;
            ImageView avatar = ViewFinder.findRequiredViewById(rootView, R.id.status_icon);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.role_text;
            TextView roleText = ViewFinder.findRequiredViewById(rootView, R.id.role_text);
            if (roleText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewFinder.findRequiredViewById(rootView, R.id.status_text);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewFinder.findRequiredViewById(rootView, R.id.date_text);
            if (dateText == null) {
                break missingId;
            }

            // The cast expects a RelativeLayout root and throws ClassCastException otherwise.
            return new ProfileRowBinding((RelativeLayout) rootView, nameText, emailText, avatar, roleText, statusText, dateText);
        }
        // Built only after a break, from the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
