/*
 * Gives typed access to the seventeen required child views of the profile_wall_header layout,
 * whose root is a LinearLayout: two avatar images, name, role and action texts, a follow control,
 * a highlighted-information view, a banner, several icons and the header, info, stats, footer and
 * action sections that hold them. bind resolves the children one at a time in a fixed order, each
 * lookup nested inside the success of the one before, and throws naming the first id it cannot
 * find. inflate creates the view tree from the layout and delegates to bind, and getRoot hands
 * back the root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.FollowProfileView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.highlighted_info.HighlightedInformation;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ProfileCardBinding3 {
    /**
     * Private root, set from the view passed to bind and read back through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain ImageView, distinct from avatarImage, which is resolved separately as a
     * CircleImageView.
     */
    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final TextViewCF nameText;

    /**
     * The four section fields are typed as LinearLayout, so each of their ids must point at a
     * LinearLayout or one of its subclasses.
     */
    @NonNull
    public final LinearLayout infoSection;

    /**
     * Custom views such as FollowProfileView and HighlightedInformation are only stored here;
     * nothing in this class configures them.
     */
    @NonNull
    public final FollowProfileView followView;

    @NonNull
    public final TextViewCF roleText;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final LinearLayout statsSection;

    /**
     * Unlike the other containers, the header is held as a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final HighlightedInformation highlightInfo;

    @NonNull
    public final LinearLayout footerSection;

    /**
     * Declared as a plain TextView rather than TextViewCF like the other labels, so the field only
     * demands a TextView.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView footerIconOne;

    @NonNull
    public final LinearLayout actionSection;

    @NonNull
    public final ImageView actionIconOne;

    @NonNull
    public final ImageView actionIconTwo;

    @NonNull
    public final TextViewCF actionText;

    /**
     * Private; only bind constructs instances, after every one of the seventeen lookups returned
     * non-null.
     */
    private ProfileCardBinding3(@NonNull LinearLayout rootView, @NonNull ImageView avatarIcon, @NonNull TextViewCF nameText, @NonNull LinearLayout infoSection, @NonNull FollowProfileView followView, @NonNull TextViewCF roleText, @NonNull CircleImageView avatarImage, @NonNull LinearLayout statsSection, @NonNull RelativeLayout headerLayout, @NonNull ImageView bannerImage, @NonNull HighlightedInformation highlightInfo, @NonNull LinearLayout footerSection, @NonNull TextView footerText, @NonNull ImageView footerIconOne, @NonNull LinearLayout actionSection, @NonNull ImageView actionIconOne, @NonNull ImageView actionIconTwo, @NonNull TextViewCF actionText) {
        this.rootView = rootView;
        this.avatarIcon = avatarIcon;
        this.nameText = nameText;
        this.infoSection = infoSection;
        this.followView = followView;
        this.roleText = roleText;
        this.avatarImage = avatarImage;
        this.statsSection = statsSection;
        this.headerLayout = headerLayout;
        this.bannerImage = bannerImage;
        this.highlightInfo = highlightInfo;
        this.footerSection = footerSection;
        this.footerText = footerText;
        this.footerIconOne = footerIconOne;
        this.actionSection = actionSection;
        this.actionIconOne = actionIconOne;
        this.actionIconTwo = actionIconTwo;
        this.actionText = actionText;
    }

    /**
     * Returns the LinearLayout given to bind; when created through inflate it is the freshly
     * inflated root, attached to parent only if attachToParent was true.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding3 bind(@NonNull View rootView) {
        // Children are checked in the order avatar_icon, name_text, info_section, follow_view,
        // role_text, avatar_image, stats_section, header_layout, banner_image, highlight_info,
        // footer_section, footer_text, footer_icon_one, action_section, action_icon_one,
        // action_icon_two, action_text; id is updated before each so a failure leaves it on the
        // missing view.
        int id = com.valtevel.woworker.R.id.avatar_icon;
        ImageView avatarIcon = ViewFinder.find(rootView, id);
        if (avatarIcon != null) {
            id = com.valtevel.woworker.R.id.name_text;
            TextViewCF nameText = ViewFinder.find(rootView, id);
            if (nameText != null) {
                id = com.valtevel.woworker.R.id.info_section;
                LinearLayout infoSection = ViewFinder.find(rootView, id);
                if (infoSection != null) {
                    id = com.valtevel.woworker.R.id.follow_view;
                    FollowProfileView followView = ViewFinder.find(rootView, id);
                    if (followView != null) {
                        id = com.valtevel.woworker.R.id.role_text;
                        TextViewCF roleText = ViewFinder.find(rootView, id);
                        if (roleText != null) {
                            id = com.valtevel.woworker.R.id.avatar_image;
                            // This second avatar lookup uses the avatar_image id and is stored as
                            // a CircleImageView, separate from avatarIcon found first.
                            CircleImageView avatarImage = ViewFinder.find(rootView, id);
                            if (avatarImage != null) {
                                id = com.valtevel.woworker.R.id.stats_section;
                                LinearLayout statsSection = ViewFinder.find(rootView, id);
                                if (statsSection != null) {
                                    id = com.valtevel.woworker.R.id.header_layout;
                                    RelativeLayout headerLayout = ViewFinder.find(rootView, id);
                                    if (headerLayout != null) {
                                        id = com.valtevel.woworker.R.id.banner_image;
                                        ImageView bannerImage = ViewFinder.find(rootView, id);
                                        if (bannerImage != null) {
                                            id = com.valtevel.woworker.R.id.highlight_info;
                                            // A failure here means every view before it in the
                                            // order above was found.
                                            HighlightedInformation highlightInfo = ViewFinder.find(rootView, id);
                                            if (highlightInfo != null) {
                                                id = com.valtevel.woworker.R.id.footer_section;
                                                LinearLayout footerSection = ViewFinder.find(rootView, id);
                                                if (footerSection != null) {
                                                    id = com.valtevel.woworker.R.id.footer_text;
                                                    TextView footerText = ViewFinder.find(rootView, id);
                                                    if (footerText != null) {
                                                        id = com.valtevel.woworker.R.id.footer_icon_one;
                                                        ImageView footerIconOne = ViewFinder.find(rootView, id);
                                                        if (footerIconOne != null) {
                                                            id = com.valtevel.woworker.R.id.action_section;
                                                            LinearLayout actionSection = ViewFinder.find(rootView, id);
                                                            if (actionSection != null) {
                                                                id = com.valtevel.woworker.R.id.action_icon_one;
                                                                ImageView actionIconOne = ViewFinder.find(rootView, id);
                                                                if (actionIconOne != null) {
                                                                    id = com.valtevel.woworker.R.id.action_icon_two;
                                                                    ImageView actionIconTwo = ViewFinder.find(rootView, id);
                                                                    if (actionIconTwo != null) {
                                                                        id = com.valtevel.woworker.R.id.action_text;
                                                                        TextViewCF actionText = ViewFinder.find(rootView, id);
                                                                        if (actionText != null) {
                                                                            // The root is cast to LinearLayout only after all
                                                                            // seventeen children were found; a root of another
                                                                            // type throws ClassCastException rather than the
                                                                            // missing-view error.
                                                                            return new ProfileCardBinding3((LinearLayout) rootView, avatarIcon, nameText, infoSection, followView, roleText, avatarImage, statsSection, headerLayout, bannerImage, highlightInfo, footerSection, footerText, footerIconOne, actionSection, actionIconOne, actionIconTwo, actionText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to footer_section exists but footer_text does not, id is
        // R.id.footer_text here and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a non-null parent only supplies layout params; the view is
        // added below only on request, and attachToParent true with a null parent fails at
        // addView.
        View rootView = inflater.inflate(com.valtevel.woworker.R.layout.profile_wall_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
