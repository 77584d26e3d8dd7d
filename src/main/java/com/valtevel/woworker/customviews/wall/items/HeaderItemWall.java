/*
 * A ConstraintLayout header row that builds its avatar, title and badge children in code and fills
 * them from a HeaderItem. init gives the layout an id if it has none and adds the three children.
 * It then connects them in one ConstraintSet: avatar at top-start, badge at top-end, and title
 * between them. bind can be called again for each new item. It shows or hides the avatar according
 * to the URL, sets both texts and re-tints the badge background.
 */
package com.valtevel.woworker.customviews.wall.items;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.valtevel.woworker.R;

import app.util3.ContextUtils;
import app.util3.GlideUtils;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderItemWall extends ConstraintLayout {

    private TextView titleView;
    private TextView badgeView;
    private CircleImageView avatarView;

    public static class HeaderItem {
        private final String avatarUrl;
        private final SpannableString title;
        private final String badgeText;
        private final int badgeColor;

        public HeaderItem(String avatarUrl, SpannableString title, String badgeText, int badgeColor) {
            this.avatarUrl = avatarUrl;
            this.title = title;
            this.badgeText = badgeText;
            this.badgeColor = badgeColor;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public int getBadgeColor() {
            return badgeColor;
        }

        public SpannableString getTitle() {
            return title;
        }
    }

    public HeaderItemWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The numeric sides are ConstraintSet constants: 3 is TOP, 6 is START and 7 is END.
     */
    private void setupConstraints() {

        ConstraintSet set = new ConstraintSet();

        // clone copies the children's current layout params, so every child must already be added
        // and have an id. That is why init runs this last.
        set.clone(this);

        //AVATAR
        set.connect(avatarView.getId(), 3, this.getId(), 3);
        set.connect(avatarView.getId(), 6, this.getId(), 6);

        //BADGE
        set.connect(badgeView.getId(), 3, this.getId(), 3);
        set.connect(badgeView.getId(), 7, this.getId(), 7);

        //TITLE
        set.connect(titleView.getId(), 3, this.getId(), 3);

        // Chaining the title from avatar end to badge start keeps it between them. A gone avatar
        // collapses to zero size, so the title then starts at the parent's edge.
        set.connect(titleView.getId(), 6, avatarView.getId(), 7);
        set.connect(titleView.getId(), 7, badgeView.getId(), 6);

        // Default width 1 is MATCH_CONSTRAINT_WRAP. Together with constrainedWidth, the title
        // wraps its text but never grows past the space between avatar and badge. A bias of 0
        // holds a short title against the start side.
        set.constrainDefaultWidth(titleView.getId(), 1);
        set.constrainedWidth(titleView.getId(), true);
        set.setHorizontalBias(titleView.getId(), 0.00f);

        set.applyTo(this);
    }


    private void init() {
        // -1 is View.NO_ID. The constraints attach to this.getId(), so the parent needs a real id.
        if (getId() == -1)
            setId(View.generateViewId());

        this.createAvatar();
        this.createBadge();
        this.createTitle();

        setupConstraints();
    }

    private void createAvatar() {
        this.avatarView = new CircleImageView(getContext());
        this.avatarView.setId(R.id.hlv_avatar);
        LayoutParams lp = new LayoutParams(ContextUtils.dpToPx(34), ContextUtils.dpToPx(34));
        // The avatar starts hidden and is only shown once bind receives a non-empty URL.
        this.avatarView.setVisibility(View.GONE);
        this.avatarView.setLayoutParams(lp);
        this.addView(this.avatarView);
    }

    private void createBadge() {
        this.badgeView = new TextView(getContext());
        this.badgeView.setId(R.id.hlv_badge);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.badgeView.setLayoutParams(params);
        this.badgeView.setMinWidth(ContextUtils.dpToPx(30));
        this.badgeView.setMinHeight(ContextUtils.dpToPx(30));
        this.badgeView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_title, null));
        this.badgeView.setGravity(Gravity.CENTER);
        this.badgeView.setTypeface(Typeface.DEFAULT_BOLD);
        this.badgeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        this.addView(this.badgeView);
    }

    private void createTitle() {
        this.titleView = new TextView(getContext());
        this.titleView.setId(R.id.hlv_title);
        MarginLayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(ContextUtils.dpToPx(5), 0, ContextUtils.dpToPx(5), 0);
        this.titleView.setLayoutParams(params);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.addView(this.titleView);
    }

    public void bind(HeaderItem item) {

        // A null or empty URL hides the avatar. Otherwise the image is loaded into it and it is
        // made visible.
        if (TextUtils.isEmpty(item.getAvatarUrl())) {
            this.avatarView.setVisibility(View.GONE);
        } else {
            GlideUtils.getRequestManager(getContext().getApplicationContext())
                    .load(item.getAvatarUrl())
                    .into(this.avatarView);
            this.avatarView.setVisibility(View.VISIBLE);
        }

        this.titleView.setText(item.getTitle());
        this.badgeView.setText(item.getBadgeText());
        // The tint is reapplied on each bind, so a reused header takes the new item's badge color.
        this.badgeView.getBackground().setColorFilter(item.getBadgeColor(), PorterDuff.Mode.SRC_ATOP);
    }

}
