/*
 * Binds a profile card rooted at a RelativeLayout: a photo, a badge, an info layout, a name label
 * and a nested binding for an included header. bind finds the header view and delegates to
 * IncludedViewBinding.bind, so the nested binding is built while this one is being bound. No
 * inflate method is present, so the caller supplies an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ProfileCardBinding4 {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RoundedImageView photoImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Same object as the root; bind assigns the cast root here rather than looking up a child.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Holds a nested binding built from the header view, not the raw view itself.
     */
    @NonNull
    public final IncludedViewBinding profileHeader;

    @NonNull
    public final TextViewCF nameText;

    private ProfileCardBinding4(@NonNull RelativeLayout rootLayout, @NonNull RoundedImageView photoImage, @NonNull ImageView badgeImage, @NonNull LinearLayout infoLayout, @NonNull RelativeLayout contentLayout, @NonNull IncludedViewBinding profileHeader, @NonNull TextViewCF nameText) {
        this.rootLayout = rootLayout;
        this.photoImage = photoImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.profileHeader = profileHeader;
        this.nameText = nameText;
    }

    @NonNull
    public static ProfileCardBinding4 bind(@NonNull View root) {
        RoundedImageView photoImage = (RoundedImageView) ViewFinder.find(root, R.id.riv_coach_photo);
        if (photoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.riv_coach_photo));
        }
        ImageView badgeImage = (ImageView) ViewFinder.find(root, R.id.iv_coach_icon);
        if (badgeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_coach_icon));
        }
        LinearLayout infoLayout = (LinearLayout) ViewFinder.find(root, R.id.ll_data_coach);
        if (infoLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_data_coach));
        }
        // The cast happens after the first three lookups, so a root that is not a RelativeLayout
        // fails here only if photo, badge and info layout were all found.
        RelativeLayout contentLayout = (RelativeLayout) root;
        // Kept as a plain View, because it is handed to the nested binding rather than stored.
        View header = ViewFinder.find(root, R.id.ll_coach_header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_coach_header));
        }
        // Runs before the name label is checked, so any exception from the nested bind propagates
        // even when the label is also missing.
        IncludedViewBinding profileHeader = IncludedViewBinding.bind(header);
        TextViewCF nameText = (TextViewCF) ViewFinder.find(root, R.id.tv_coach_name);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_coach_name));
        }
        // The root is cast again here; it is the same object already held in contentLayout.
        return new ProfileCardBinding4((RelativeLayout) root, photoImage, badgeImage, infoLayout, contentLayout, profileHeader, nameText);
    }
}
