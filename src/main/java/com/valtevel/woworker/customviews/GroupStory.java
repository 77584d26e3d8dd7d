/*
 * Renders one row of a grouped story list: a title, an optional circular avatar and a separator
 * icon, inflated once into this layout. An AQuery loader is created alongside the views and loads
 * avatar images into the avatar view. The two setters differ only in the title: plain text given
 * the app's primary colour, or spannable text left with its own styling. Both apply the same
 * separator and avatar rules.
 */
package com.valtevel.woworker.customviews;

import app.binding.AvatarItemBinding2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util3.ImageUrlUtils;

import com.valtevel.woworker.utils.AppUtils;

public class GroupStory extends LinearLayout {

    /**
     * Holds the views from the avatar item binding; the binding's status icon is used as the
     * separator.
     */
    public static class StoryViews {
        CircleImageView avatar;
        ImageView separator;
        TextViewCF title;

        public StoryViews(AvatarItemBinding2 view) {
            this.avatar = view.avatarImage;
            this.title = view.nameText;
            this.separator = view.statusIcon;
        }
    }

    private com.androidquery.AQuery imageLoader;
    private StoryViews views;

    public GroupStory(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        this.views = new StoryViews(AvatarItemBinding2
                .inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        this, true));
        this.imageLoader = new com.androidquery.AQuery(getContext());
    }

    /**
     * Leaves the title colour untouched, so any colour carried by the spans shows as given.
     */
    public void setSpannableStory(SpannableString title, String avatarUrl, int separatorVisibility) {
        this.views.title.setText(title);
        // Only the value 1 hides the separator, using INVISIBLE so it still takes its space; any
        // other value shows it.
        if (separatorVisibility == 1) {
            this.views.separator.setVisibility(View.INVISIBLE);
        } else {
            this.views.separator.setVisibility(View.VISIBLE);
        }
        // A null or empty URL hides the avatar with GONE, so the row collapses. Otherwise the URL
        // is rewritten by replaceStorageUrl with the size "40x40" before loading.
        if (!TextUtils.isEmpty(avatarUrl)) {
            this.views.avatar.setVisibility(View.VISIBLE);
            imageLoader.id(this.views.avatar).image(ImageUrlUtils.replaceStorageUrl(avatarUrl, "40x40"));
            return;
        }
        this.views.avatar.setVisibility(View.GONE);
    }

    /**
     * Same as setSpannableStory, except the title is plain text recoloured with
     * AppUtils.primaryColor.
     */
    public void setStory(String title, String avatarUrl, int separatorVisibility) {
        this.views.title.setText(title);
        this.views.title.setTextColor(AppUtils.primaryColor);

        if (separatorVisibility == 1) {
            this.views.separator.setVisibility(View.INVISIBLE);
        } else {
            this.views.separator.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            this.views.avatar.setVisibility(View.VISIBLE);
            imageLoader.id(this.views.avatar).image(ImageUrlUtils.replaceStorageUrl(avatarUrl, "40x40"));
            return;
        }
        this.views.avatar.setVisibility(View.GONE);
    }
}
