package app.area;

import app.binding.LinearTextBinding;
import app.binding.PostItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.HashSet;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.ImageUrlUtils;

/**
 * Lists company areas, with an optional trailing footer row that exists only while a footer click
 * listener is set.
 */
public class AreaAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private ArrayList items;
    private final Context context;
    private final ResponseLogin userData;
    private final boolean showDescription;
    private final AQuery imageLoader;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener footerClickListener;
    private final View.OnClickListener leaveRoomClickListener;
    private boolean loading = false;

    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        ImageView avatar;
        ImageView recommendedIcon;
        TextViewCF title;
        TextViewCF description;
        TextViewCF unreadCount;
        TextViewCF lastMessage;
        LinearLayout details;
        ImageView availabilityIcon;
        TextView leaveRoomButton;

        public AreaViewHolder(PostItemBinding viewBinding) {
            super(viewBinding.getRoot());
            view = viewBinding.getRoot();
            avatar = viewBinding.avatarImage;
            recommendedIcon = viewBinding.likeIcon;
            title = viewBinding.bodyText;
            description = viewBinding.usernameText;
            unreadCount = viewBinding.nameText;
            lastMessage = viewBinding.timeText;
            details = viewBinding.contentLayout;
            availabilityIcon = viewBinding.commentIcon;
            leaveRoomButton = viewBinding.countText;
        }

        public void setTag(Object tag) {
            view.setTag(tag);
        }
    }

    public AreaAdapter(Context context, ResponseLogin userData, ArrayList areas, boolean showDescription, View.OnClickListener itemClickListener, View.OnClickListener leaveRoomClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = areas;
        this.context = context;
        this.userData = userData;
        this.showDescription = showDescription;

        imageLoader = new AQuery(context);

        this.itemClickListener = itemClickListener;
        this.leaveRoomClickListener = leaveRoomClickListener;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        TextViewCF loadingText;

        public FooterViewHolder(LinearTextBinding viewBinding) {
            super(viewBinding.getRoot());
            view = viewBinding.getRoot();
            loadingText = viewBinding.labelText;
        }
    }

    private boolean isFooterPosition(int position) {
        // The footer sits one past the last area, e.g. 5 areas put it at position 5.
        return footerClickListener != null && position == items.size();
    }

    private void onFooterClick(View view) {
        // Ignores taps while a page is loading so a second load cannot start on top of the first.
        if (!loading && footerClickListener != null) {
            footerClickListener.onClick(view);
        }
    }

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setLoading(boolean value) {
        loading = value;
        // Full refresh so the footer rebinds and switches between its loading and load-more text.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        // One extra row for the footer; without a listener the count equals the area count.
        return footerClickListener != null ? count + 1 : count;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across insertions or reorders.
        return position;
    }

    // 2 is the footer row, 1 an area row
    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? 2 : 1;
    }

    public void updateItems(ArrayList itemList){
        // Compares as sets, so order and duplicates are ignored; a reordered but equal list keeps
        // the current order.
        HashSet<CompanyArea> set = new HashSet<>(items);
        HashSet<CompanyArea> set2 = new HashSet<>(itemList);
        if (!set.equals(set2)) {
            // Mutates the list passed to the constructor in place, so the caller's list changes
            // too.
            items.clear();
            items.addAll(itemList);
        }
        // Loading is cleared even when the contents did not change, ending the dots animation.
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder postHolder = (AreaViewHolder) holder;
            postHolder.setTag(items.get(position));

            CompanyArea area = (CompanyArea) items.get(position);

            postHolder.title.setText(area.getName());
            String dateString = DateUtils.toRelativeText(area.getDatetimeUtc());
            // A relative date takes precedence over the description in the same text field.
            if (TextUtils.isEmpty(dateString)) {
                if (showDescription) {
                    postHolder.description.setText(area.getDescription());

                    // Null and empty descriptions both collapse the field and center the remaining
                    // text vertically.
                    if (area.getDescription() != null) {
                        if (area.getDescription().length() > 0) {
                            postHolder.description.setVisibility(View.VISIBLE);
                            postHolder.details.setGravity(Gravity.TOP);
                        }
                        else {
                            postHolder.description.setVisibility(View.GONE);
                            postHolder.details.setGravity(Gravity.CENTER_VERTICAL);
                        }
                    }
                    else {
                        postHolder.description.setVisibility(View.GONE);
                        postHolder.details.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }
                else {
                    postHolder.description.setVisibility(View.GONE);
                    postHolder.details.setGravity(Gravity.CENTER_VERTICAL);
                }
            }
            else {
                postHolder.description.setVisibility(View.VISIBLE);
                postHolder.description.setText(dateString);
                postHolder.details.setGravity(Gravity.TOP);
            }
            // Last-message text is only written when descriptions are hidden; otherwise its view
            // keeps whatever state it had.
            if (!showDescription) {
                if (!TextUtils.isEmpty(area.getLastMessage())) {
                    String bodyText;

                    // The current user's own message is prefixed with the localized "you" label;
                    // individual chats need no sender name.
                    if (userData.getId().equals(area.getUserIdLastMessage())) {
                        bodyText = AppSession.getSessionString("YOU") + ": " + area.getLastMessage();
                    }
                    else if (area.isIndividual()) {
                        bodyText = area.getLastMessage();
                    }
                    else {
                        bodyText = area.getUserNameLastMessage() + ": " + area.getLastMessage();
                    }

                    postHolder.lastMessage.setText(bodyText);
                    postHolder.lastMessage.setVisibility(View.VISIBLE);
                }
                else {
                    postHolder.lastMessage.setVisibility(View.GONE);
                }
            }

            if (area.getNumComments() > 0) {
                postHolder.unreadCount.setVisibility(View.VISIBLE);
                postHolder.unreadCount.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                postHolder.unreadCount.setText(String.valueOf(area.getNumComments()));
            }
            else {
                postHolder.unreadCount.setVisibility(View.GONE);
            }

            imageLoader.id(postHolder.avatar)
                    .image(ImageUrlUtils.replaceStorageUrl(area.getIcon(), "66x66"), true, true);

            // Availability 0 hides the icon; a nonzero value with no icon leaves the previous
            // visibility from a recycled row.
            if (area.getUserAvailability() != 0) {
                Drawable icon = ContextUtils.getCoworkerAvailabilityIcon(context, area.getUserAvailability());
                if (icon != null) {
                    postHolder.availabilityIcon.setVisibility(View.VISIBLE);
                    imageLoader.id(postHolder.availabilityIcon).image(icon);
                }

            }
            else {
                postHolder.availabilityIcon.setVisibility(View.GONE);
            }

            // Tint is reapplied on every bind because recycled holders may carry another row's
            // state.
            postHolder.recommendedIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            if (area.isRecommendedGroup()) {
                postHolder.recommendedIcon.setVisibility(View.VISIBLE);
            }
            else {
                postHolder.recommendedIcon.setVisibility(View.GONE);
            }

            if (area.isMeetingRoom()) {
                String buttonText = AppSession.getSessionString("OPTION_LEAVE_ROOM");

                postHolder.leaveRoomButton.setTag(area);
                postHolder.leaveRoomButton.setText(buttonText);
                postHolder.leaveRoomButton.setVisibility(View.VISIBLE);
                postHolder.leaveRoomButton.setOnClickListener(leaveRoomClickListener);
                postHolder.leaveRoomButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            else {
                postHolder.leaveRoomButton.setVisibility(View.GONE);
            }
        }
        else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Routes through onFooterClick so the loading guard applies.
            footerHolder.view.setOnClickListener(this::onFooterClick);
            footerHolder.loadingText.setTextColor(AppUtils.primaryColor);

            // Reached only if the footer is bound after the listener was removed, since the footer
            // row exists only with a listener.
            if (footerClickListener == null) {
                if (items.size() > 0) {
                    footerHolder.loadingText.setText(AppSession.getSessionString("END_OF_LIST"));
                }
                else {
                    footerHolder.loadingText.setText("");
                }
            }
            else {
                if (loading) {
                    // Animates the trailing dots while loading is still on
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        int dotCount = 0;

                        @Override
                        public void run() {
                            dotCount += 1;

                            if (loading) {
                                if (dotCount == 1) {
                                    footerHolder.loadingText.setText(AppSession.getSessionString("LOADING") + ".");
                                }
                                else if (dotCount == 2) {
                                    footerHolder.loadingText.setText(AppSession.getSessionString("LOADING") + "..");
                                }
                                else if (dotCount == 3) {
                                    footerHolder.loadingText.setText(AppSession.getSessionString("LOADING") + "...");
                                }

                                // Cycles one, two, three dots every 600 ms, after a first 300 ms
                                // delay.
                                if (dotCount == 3) {
                                    dotCount = 0;
                                }

                                handler.postDelayed(this, 600);
                            }
                        }
                    }, 300);
                }
                else {
                    footerHolder.loadingText.setText(AppSession.getSessionString("LOAD_MORE"));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 is the footer, matching getItemViewType.
        if (viewType == 2) {
            LinearTextBinding viewBinding = LinearTextBinding.inflate(inflater, parent, false);
            return new FooterViewHolder(viewBinding);
        }
        else {
            PostItemBinding viewBinding = PostItemBinding.inflate(inflater, parent, false);
            // Row clicks get the area through the tag set in onBindViewHolder.
            viewBinding.getRoot().setOnClickListener(itemClickListener);
            return new AreaViewHolder(viewBinding);
        }
    }
}
