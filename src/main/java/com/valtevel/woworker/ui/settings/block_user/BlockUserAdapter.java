/*
 * Shows blocked Coworker objects in a RecyclerView, with one extra header row at position 0.
 * getItemViewType returns 10 for the header and 11 for user rows, and onCreateViewHolder inflates
 * the matching binding. onBindViewHolder subtracts one from the position to index the list. Each
 * user row stores its Coworker as the root view's tag and carries the click listener passed in, so
 * the listener can tell which user was tapped.
 */
package com.valtevel.woworker.ui.settings.block_user;

import app.binding.HighlightedInfoBinding;
import app.binding.LinearTextBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ImageUrlUtils;

import com.androidquery.AQuery;

class BlockUserAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Holds the caller's list itself, so setData's clear and addAll change that same list.
     */
    private final ArrayList items;
    private final AQuery imageLoader;
    private final View.OnClickListener listener;

    public BlockUserAdapter (
            Context context, ArrayList items, View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.imageLoader = new AQuery(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 3 blocked users give 4 rows, and an empty list still
        // yields the header.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleView.setText(
                    AppSession.getSessionString("HEADER_BLOCKED_USER"));
        }
        else if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Position 0 is the header, so row 1 maps to items[0] and row 3 maps to items[2].
            Coworker user = (Coworker) items.get(position - 1);

            // The click listener attached in onCreateViewHolder reads this tag to find the tapped
            // user.
            userViewHolder.setTag(user);

            // The avatar URL is rewritten for a 68x68 size before it is loaded.
            imageLoader.id(userViewHolder.avatar)
                    .image(
                    ImageUrlUtils.replaceStorageUrl(
                            user.getImage(), "68x68"),
                    true,
                    true
            );

            userViewHolder.nameText.setText(user.getCompleteName());

            RelativeLayout.LayoutParams nameLayoutParams =
                    (RelativeLayout.LayoutParams) userViewHolder.nameText.getLayoutParams();
            // The action and secondary texts are hidden below, so the name is centered in its
            // parent.
            nameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            userViewHolder.actionView.setVisibility(View.GONE);
            userViewHolder.secondaryView.setVisibility(View.GONE);

            // Block types 1 and 2 each set their own status icon; any other value leaves the icon
            // unchanged.
            if(user.getBlockType() == 1){
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                        2131231106, null);

                userViewHolder.statusIcon.setImageDrawable(drawable);
            }
            else if(user.getBlockType() == 2){
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                        2131231105, null);

                userViewHolder.statusIcon.setImageDrawable(drawable);
            }

            userViewHolder.background.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 10 is the header type from getItemViewType; any other type gets the user-row layout.
        if (viewType == 10) {
            LinearTextBinding headerBinding =
            LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);

            return new HeaderViewHolder(headerBinding);
        }

        HighlightedInfoBinding itemBinding =
                HighlightedInfoBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
        // Only user rows get the click listener; the header row has none.
        itemBinding.getRoot().setOnClickListener(listener);

        return new UserViewHolder(itemBinding);
    }

    /**
     * Replaces the contents in place and redraws every row, the header included.
     */
    public void setData (ArrayList newData) {
        items.clear();
        items.addAll(newData);
        notifyDataSetChanged();
    }

    // The first row is the header, the rest are blocked users
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 10;
        else return 11;
    }

    /**
     * Maps the generic highlighted-info layout onto a user row: footerText holds the name and
     * leftIcon the status icon, while the title, subtitle and icon views are hidden on bind.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        ImageView avatar;
        TextViewCF nameText;
        TextViewCF actionView;
        TextViewCF secondaryView;
        ImageView statusIcon;
        ImageView background;

        public UserViewHolder (HighlightedInfoBinding binding) {
            super(binding.getRoot());

            rootView = itemView;

            avatar = binding.avatar;
            nameText = binding.footerText;
            actionView = binding.titleText;
            secondaryView = binding.subtitleText;
            statusIcon = binding.leftIcon;
            background = binding.iconView;
        }

        public void setTag (Object tag) { rootView.setTag(tag); }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        TextViewCF titleView;

        public HeaderViewHolder (LinearTextBinding binding) {
            super(binding.getRoot());

            rootView = itemView;

            titleView = binding.labelText;
        }
    }
}
