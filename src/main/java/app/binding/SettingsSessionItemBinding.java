/*
 * Inflates item_settings_session without a parent and resolves its seven child views once in the
 * constructor, so a binding is ready as soon as inflate returns. There is no bind method, and
 * nothing here checks the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of layout item_settings_session, one signed-in account in the settings screen's account
 * list: avatar, texts, badge, check and a log-off icon.
 */
public final class SettingsSessionItemBinding {
    private final LinearLayout rootView;

    public final CircleImageView avatarImage;
    public final TextViewCF titleView;
    public final TextViewCF subtitleView;
    public final TextViewCF extraView;
    public final ImageView badgeView;
    public final ImageView checkView;
    public final ImageView actionIcon;

    /**
     * Each field is filled by findViewById on the root; a missing id leaves that field null
     * instead of throwing.
     */
    private SettingsSessionItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.avatarImage = rootView.findViewById(R.id.session_avatar_image);
        this.titleView = rootView.findViewById(R.id.session_title_view);
        this.subtitleView = rootView.findViewById(R.id.session_subtitle_view);
        this.extraView = rootView.findViewById(R.id.session_extra_view);
        this.badgeView = rootView.findViewById(R.id.session_badge_view);
        this.checkView = rootView.findViewById(R.id.session_check_view);
        this.actionIcon = rootView.findViewById(R.id.session_action_icon);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsSessionItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against a container and
        // the root comes back unattached, so the caller must add it itself.
        View root = inflater.inflate(R.layout.item_settings_session, null, false);
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new SettingsSessionItemBinding((LinearLayout) root);
    }
}
