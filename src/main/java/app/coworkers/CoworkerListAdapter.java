/*
 * Feeds a RecyclerView with one row per coworker, followed by one footer row that reads end of
 * list, an animated loading text or load more. Callers own the paging state: setLoading,
 * setEndOfList, setSelectedIds and replaceCoworkers change the flags and data that
 * onBindViewHolder reads, and all but setEndOfList rebind at once. Each row shows an avatar, the
 * name with a publication count, an optional info panel, delegations, admin and availability
 * icons, and one action icon that may be a follow star, a block state or a selection check,
 * depending on listType and the login. Row, star, footer and info panel clicks are forwarded to
 * the Listener.
 */
package app.coworkers;

import app.binding.HighlightedInfoBinding;
import app.binding.LinearTextBinding;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import userinfo2.UserInfoAdapter;

public class CoworkerListAdapter extends RecyclerView.Adapter implements UserInfoAdapter.OnUserClickListener {
    /**
     * Same list object the caller passed in; replaceCoworkers clears and refills it in place
     * rather than swapping the reference.
     */
    private ArrayList coworkers;
    /**
     * Read only for listType 4 rows, so it must be set through setSelectedIds before such rows
     * bind.
     */
    private ArrayList selectedIds;
    private AQuery imageLoader;
    private final LayoutInflater inflater;
    private boolean endOfList;
    /**
     * True while a page is being fetched; it drives the footer's dot loop and blocks
     * onLoadMoreClick. setSelectedIds and replaceCoworkers reset it to false.
     */
    private boolean loading;
    private final boolean enabled;
    private final boolean showUserInfo;
    private ResponseLogin loginData;
    /**
     * Compared against 0, 3, 4 and 5 when choosing a row's action icon; 4 also marks the signed-in
     * user's row as selected.
     */
    private final int listType;
    private boolean personalWallEnabled;
    private boolean showDelegations;
    private Activity activity;
    /**
     * One Handler for the adapter's life, bound to the constructing thread's looper, so
     * removeCallbacksAndMessages on it reaches the loop posted by any earlier bind.
     */
    private final Handler loadingHandler = new Handler();

    public interface Listener {
        void onUserInfoSelected(UserInfo userInfo);
        void onLoadMoreClick(View view);
        void onFollowClick(View view);
        void onItemClick(View view);
    }
    Listener listener;

    public CoworkerListAdapter(Activity activity, ArrayList coworkers, int listType, boolean personalWallEnabled, boolean showDelegations, ResponseLogin loginData, boolean showEnabled, CoworkerListAdapter.Listener listener, boolean showUserInfo) {
        this.inflater = LayoutInflater.from(activity);
        this.coworkers = coworkers;
        this.listType = listType;
        this.activity = activity;
        this.imageLoader = new AQuery(activity);
        this.personalWallEnabled = personalWallEnabled;
        this.showDelegations = showDelegations;
        this.loginData = loginData;
        this.enabled = showEnabled;
        this.listener = listener;
        this.showUserInfo = showUserInfo;
    }

    /**
     * The footer sits right after the last coworker: with 5 coworkers, positions 0 to 4 are rows
     * and 5 is the footer; with an empty list, position 0 is the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == coworkers.size();
    }

    /**
     * Called only when blockType is not 0; type 1 gets the blocked icon and any other nonzero type
     * the unblocked one. The icon is made visible because earlier steps may have hidden it.
     */
    private void setBlockIcon(CoworkerViewHolder holder, Coworker coworker) {
        int icon;
        if (coworker.getBlockType() == 1) {
            icon = R.drawable.ic_user_blocked;
        } else {
            icon = R.drawable.ic_user_unblocked;
        }
        holder.actionIcon.setVisibility(View.VISIBLE);
        holder.actionIcon.setImageResource(icon);
    }

    /**
     * Also clears the loading flag, so the footer drops its dot animation on the rebind this
     * triggers.
     */
    public void setSelectedIds(ArrayList selectedIds) {
        this.selectedIds = selectedIds;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Mutates the list received in the constructor, so the caller's list changes too. Clearing
     * loading here ends the footer loop at its next tick.
     */
    public void replaceCoworkers(ArrayList newCoworkers) {
        coworkers.clear();
        coworkers.addAll(newCoworkers);
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the footer shows END_OF_LIST only when it is next bound, for example
     * after setLoading or replaceCoworkers.
     */
    public void setEndOfList(boolean end) {
        this.endOfList = end;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so the count is never below 1.
        return coworkers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the footer and 1 a coworker row; onCreateViewHolder branches on these same
        // values.
        if (isFooterPosition(position)) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onUserClick(UserInfo userInfo) {
        listener.onUserInfoSelected(userInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The root listeners set here are defaults. onBindViewHolder replaces a coworker row's
        // root listener for every coworker except the signed-in user, and clears it for that user
        // in listType 4.
        if (viewType == 2) {
            LinearTextBinding binding = LinearTextBinding.inflate(inflater, parent, false);
            binding.getRoot().setOnClickListener(v -> {
                onLoadMoreClick(v);
            });
            viewHolder = new FooterViewHolder(binding);
        } else if (viewType == 1) {
            HighlightedInfoBinding binding = HighlightedInfoBinding.inflate(inflater, parent, false);
            binding.getRoot().setOnClickListener(v -> {
                onItemClick(v);
            });
            viewHolder = new CoworkerViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.label.setTextColor(AppUtils.primaryColor);
            if (endOfList) {
                footerHolder.label.setText(AppSession.getSessionString("END_OF_LIST"));
            } else if (loading) {
                // Each bind in the loading state cancels any earlier loop and starts a new one:
                // 300 ms, then every 600 ms, cycling one, two and three dots. The loop ends once
                // the loading flag is false at a tick, and it writes to whatever label this holder
                // has at that moment.
                final Handler handler = loadingHandler;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    int count = 0;
                    @Override
                    public void run() {
                        count = count + 1;

                        if (loading) {
                            if (count == 1) {
                                footerHolder.label.setText(AppSession.getSessionString("LOADING") + ".");
                            } else if (count == 2) {
                                footerHolder.label.setText(AppSession.getSessionString("LOADING") + "..");
                            } else if (count == 3) {
                                footerHolder.label.setText(AppSession.getSessionString("LOADING") + "...");
                            }

                            if (count == 3) {
                                count = 0;
                            }

                            handler.postDelayed(this, 600);
                        }
                    }
                }, 300);
            } else {
                footerHolder.label.setText(AppSession.getSessionString("LOAD_MORE"));
            }
        } else  if (holder instanceof CoworkerViewHolder) {
            CoworkerViewHolder memberHolder = (CoworkerViewHolder) holder;
            // position is below coworkers.size() here, because the footer position gets the other
            // holder type.
            Coworker coworker = (Coworker) coworkers.get(position);
            memberHolder.setTag(coworker);

            // Requests a 68x68 variant of the stored image URL; the two true flags are AQuery's
            // memory cache and file cache options.
            imageLoader.id(memberHolder.avatar).image(ImageUrlUtils.replaceStorageUrl(coworker.getImage(), "68x68"), true, true);

            // Builds a two-line label when there are publications: for a 3-character name and 12
            // publications, the text is the name, a newline, then 12 and the lowercased
            // PUBLICATIONS string.
            String text = coworker.getCompleteName();
            if (coworker.getNumberPublications() > 0) {
                text = text + "\n" + coworker.getNumberPublications() + " " + AppSession.getSessionString("PUBLICATIONS").toLowerCase();
            }
            SpannableString ss = new SpannableString(text);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(boldSpan, 0, coworker.getCompleteName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (coworker.getNumberPublications() > 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtils.primaryColor);
                // Starts at name length plus 1 to skip the newline; with a 3-character name, the
                // colour and 0.8 size cover index 4 to the end, which is the count line.
                ss.setSpan(colorSpan, coworker.getCompleteName().length()+1, text.length(), 0);

                RelativeSizeSpan linkText = new RelativeSizeSpan(0.8f);
                ss.setSpan(linkText, coworker.getCompleteName().length()+1, text.length(), 0);
            }

            memberHolder.nameText.setText(ss);

            // The panel is filled only when the coworker has info and the adapter was built with
            // showUserInfo. This adapter is the panel's click listener, so panel clicks reach
            // onUserClick and then the Listener. Otherwise the panel is cleared and hidden, so a
            // recycled row shows nothing from its previous coworker.
            if (coworker.hasUserInfo() && showUserInfo) {
                memberHolder.getBinding().infoPanel.setUsers(coworker.getUserInfo(), 2131100555, this);
                memberHolder.getBinding().infoPanel.setVisibility(View.VISIBLE);
            } else {
                memberHolder.getBinding().infoPanel.clear();
                memberHolder.getBinding().infoPanel.setVisibility(View.GONE);
            }

            // The else branch hides the view, and this branch sets it back to visible, so a
            // recycled holder that was hidden is shown again.
            if (showDelegations && !loginData.isGuest() && !coworker.isGuest()) {
                memberHolder.delegationsText.setText(coworker.getDelegations());
                memberHolder.delegationsText.setVisibility(View.VISIBLE);
            } else {
                memberHolder.delegationsText.setVisibility(View.GONE);
            }

            // Resets the action icon's handler and tag before the branches below, so only the star
            // branch leaves a click handler or tag on it.
            memberHolder.actionIcon.setOnClickListener(null);
            memberHolder.actionIcon.setTag(null);

            // Follow features need both the adapter flag and the login config flag, a coworker
            // other than the signed-in user, and neither of the two being a guest.
            if (personalWallEnabled && !coworker.getId().equals(loginData.getId()) && !loginData.isGuest() && !coworker.isGuest() && loginData.getConfig().isPersonalWallEnabled()) {
                if (coworker.isFollowsMe()) {
                    memberHolder.followMeBadge.setVisibility(View.VISIBLE);
                } else {
                    memberHolder.followMeBadge.setVisibility(View.GONE);
                }
                memberHolder.followMeBadge.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

                if (coworker.getBlockType() == 0) {
                    // The star appears for listType 3 or 5, and for listType 0 when the coworker
                    // is not preregistered. A preregistered coworker in listType 0, for example,
                    // lands in this branch and gets no icon. listType 4 shows a selection check
                    // instead, and only for ids in selectedIds.
                    if ((coworker.isPreregistered() || listType != 0) && listType != 3 && listType != 5) {
                        if (listType == 4) {
                            if (selectedIds.contains(coworker.getId())) {
                                memberHolder.actionIcon.setVisibility(View.VISIBLE);
                                memberHolder.actionIcon.setImageResource(R.drawable.ic_selected_item_on);
                                memberHolder.actionIcon.setColorFilter(AppUtils.primaryColor);
                            } else {
                                memberHolder.actionIcon.setVisibility(View.GONE);
                            }
                        } else {
                            memberHolder.actionIcon.setVisibility(View.GONE);
                        }
                    } else {
                        memberHolder.actionIcon.setVisibility(View.VISIBLE);

                        if (coworker.isFollow()) {
                            memberHolder.actionIcon.setImageResource(R.drawable.ic_star_enabled);
                        } else {
                            memberHolder.actionIcon.setImageResource(R.drawable.ic_star_disabled);
                        }
                        memberHolder.actionIcon.setColorFilter(AppUtils.primaryColor);
                        // The coworker rides on the icon's tag, so the Listener gets it with the
                        // clicked view.
                        memberHolder.actionIcon.setTag(coworker);
                        memberHolder.actionIcon.setOnClickListener(view -> CoworkerListAdapter.this.onFollowClick(view));
                    }
                } else {
                    setBlockIcon(memberHolder, coworker);
                }

            } else {
                // Without follow features, the icon shows only a block state and the follow-me
                // badge is hidden.
                if (coworker.getBlockType() == 0) {
                    memberHolder.actionIcon.setVisibility(View.GONE);
                } else {
                    setBlockIcon(memberHolder, coworker);
                }

                memberHolder.followMeBadge.setVisibility(View.GONE);
            }

            // Runs after the branches above, so for the signed-in user in listType 4 it overrides
            // the icon with a selection check and makes the row not clickable.
            if (coworker.getId().equals(loginData.getId())) {
                if (listType == 4) {
                    memberHolder.actionIcon.setVisibility(View.VISIBLE);
                    memberHolder.actionIcon.setImageResource(R.drawable.ic_selected_item_on);
                    memberHolder.actionIcon.setColorFilter(AppUtils.primaryColor);
                    memberHolder.getBinding().getRoot().setOnClickListener(null);
                }
            } else {
                // Other rows open through onProfileClick, which forwards to the same
                // Listener.onItemClick as the default root listener.
                memberHolder.getBinding().getRoot().setOnClickListener(v -> CoworkerListAdapter.this.onProfileClick(v));
            }

            if (coworker.isAdmin()) {
                memberHolder.adminIcon.setVisibility(View.VISIBLE);
            } else {
                memberHolder.adminIcon.setVisibility(View.GONE);
            }

            // Availability 0 hides the icon. When no drawable is found, the icon is hidden too.
            if (coworker.getUserAvailability() != 0) {
                Drawable d = ContextUtils.getCoworkerAvailabilityIcon(activity, coworker.getUserAvailability());
                if (d != null) {
                    memberHolder.availabilityIcon.setVisibility(View.VISIBLE);
                    imageLoader.id(memberHolder.availabilityIcon).image(d);
                } else {
                    memberHolder.availabilityIcon.setVisibility(View.GONE);
                }
            } else {
                memberHolder.availabilityIcon.setVisibility(View.GONE);
            }
        }
    }

    private void onFollowClick(View v) {
        listener.onFollowClick(v);
    }

    private void onProfileClick(View v) {
        listener.onItemClick(v);
    }

    /**
     * Ignores taps while a page is loading or when no Listener was given, so repeated footer taps
     * do not start a second load.
     */
    private void onLoadMoreClick(View view) {
        if (!loading && listener != null) {
            listener.onLoadMoreClick(view);
        }
    }

    private void onItemClick(View view) {
        listener.onItemClick(view);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder{
        TextViewCF label;
        private final View footerView;

        public FooterViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            footerView = binding.getRoot();
            label = binding.labelText;
        }
    }

    /**
     * Binding views are mapped to roles by field: footerText shows the name, titleText the
     * delegations, subtitleText the follow-me badge, leftIcon the action icon, iconView the admin
     * icon and closeIcon the availability icon.
     */
    public static class CoworkerViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextViewCF nameText;
        ImageView actionIcon;
        ImageView adminIcon;
        ImageView availabilityIcon;
        TextViewCF delegationsText;
        TextViewCF followMeBadge;
        private final View rootView;
        HighlightedInfoBinding binding;

        public CoworkerViewHolder(HighlightedInfoBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            avatar = binding.avatar;
            nameText = binding.footerText;
            delegationsText = binding.titleText;
            followMeBadge = binding.subtitleText;
            actionIcon = binding.leftIcon;
            adminIcon = binding.iconView;
            availabilityIcon = binding.closeIcon;
            this.binding = binding;
        }

        public HighlightedInfoBinding getBinding() {
            return binding;
        }

        /**
         * Tags the row root with its Coworker, so the root click handlers receive it with the
         * view.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
