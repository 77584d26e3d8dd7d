/*
 * Feeds a list of NotificationGroup objects into a swipeable expandable list. Each group is a
 * header row, and each child is a NotificationBucket drawn from its first notification. Headers
 * have content only in mode 1; other modes get an empty FrameLayout. Child rows show HTML text, a
 * relative date, an image, a type icon, an unread marker and a counter of extra notifications.
 * Tapping the counter reports the first notification to the ExcludeCallback. Children can be
 * swiped and groups cannot. setGroups swaps the data and mode, then redraws.
 */
package notifications;

import app.binding.AvatarItemBinding;
import app.binding.ProfileItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.swipe2.SwipeExpandableAdapter;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.androidquery.AQuery;
import com.melnenix.library.swipelist.expandable.SwipeViewHolder;

public class NotificationAdapter extends SwipeExpandableAdapter {

    private Context context;
    /**
     * Elements are cast to NotificationGroup, and their children to NotificationBucket, so any
     * other element type throws ClassCastException.
     */
    private ArrayList groups;
    /**
     * Set at construction and by setGroups. Only the value 1 draws group headers.
     */
    private int mode;
    private final LayoutInflater inflater;
    private final AQuery imageLoader;
    private final ResponseLogin loginResponse;
    private final ExcludeCallback listener;

    public NotificationAdapter(Context context, ArrayList notifications, int mode, ResponseLogin loginResponse, ExcludeCallback listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = notifications;
        this.imageLoader = new AQuery(context);
        this.loginResponse = loginResponse;
        this.listener = listener;
        this.mode = mode;
    }

    public static class GroupViewHolder {
        ImageView icon;
        TextView title;

        public GroupViewHolder(AvatarItemBinding binding) {
            icon = binding.avatarView;
            title = binding.labelView;
        }
    }

    @Override
    public SwipeViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view = convertView;
        NotificationGroup notificationGroup = (NotificationGroup) getGroup(groupPosition);
        GroupViewHolder holder;
        if(mode == 1) {
            // A reused view must carry a GroupViewHolder tag. The FrameLayout made in other modes
            // has no tag, so it is inflated again rather than reused as a header.
            if (convertView == null || convertView.getTag() == null) {
                AvatarItemBinding binding = AvatarItemBinding.inflate(inflater, parent, false);
                view = binding.getRoot();
                holder = new GroupViewHolder(binding);
                view.setTag(holder);

            } else {
                holder = (GroupViewHolder) view.getTag();
            }

            holder.title.setText(notificationGroup.getTitle());
            // Icon fallback order: the group image, else the company home icon, else the bundled
            // drawable. The fallbacks are tinted with the primary colour.
            if (TextUtils.isEmpty(notificationGroup.getImage())) {
                if (TextUtils.isEmpty(loginResponse.getCompany().getHomeIcon())) {
                    holder.icon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.cg_en_black, null));
                } else {
                    // The two true flags ask AQuery to cache the image in memory and on file.
                    imageLoader.id(holder.icon).image(ImageUrlUtils.replaceStorageUrl(loginResponse.getCompany().getHomeIcon(), "24x24"), true, true);
                }
                holder.icon.setColorFilter(AppUtils.primaryColor);

            } else {
                imageLoader.id(holder.icon).image(ImageUrlUtils.replaceStorageUrl(notificationGroup.getImage(), "24x24"), true, true);
                // The filter is cleared because the holder may come from a row that was tinted as
                // a fallback.
                holder.icon.setColorFilter(null);
            }
        } else {
            view = new FrameLayout(context);
        }
        return new SwipeViewHolder(view, true);
    }

    @Override
    public SwipeViewHolder createChildViewHolder(int groupPosition, int childPosition, boolean isNewChild, View convertView, ViewGroup parent) {

        View rowView;
        ChildViewHolder holder;
        NotificationBucket notificationBucket = (NotificationBucket) getChild(groupPosition, childPosition);
        // A row is built only when the bucket has a first notification. Otherwise convertView is
        // returned as it is, which may be null.
        Notification notification = notificationBucket.getFirst();

        if (notification != null) {
            // Any non-null convertView is reused and its tag cast to ChildViewHolder. getChildType
            // keeps read and unread rows in separate recycle pools.
            if (convertView == null) {
                ProfileItemBinding binding = ProfileItemBinding.inflate(inflater, parent, false);
                rowView = binding.getRoot();
                holder = new ChildViewHolder(binding);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (ChildViewHolder) rowView.getTag();
            }


            // A flag of 0 is Html.FROM_HTML_MODE_LEGACY.
            holder.text.setText(Html.fromHtml(notification.getText(), 0));

            // Resaltar las notificaciones no leídas.
            if (notification.isRead()) {
                holder.unreadIndicator.setVisibility(View.GONE);
            } else {

                holder.unreadIndicator.setVisibility(View.VISIBLE);
                // Tints the marker's background drawable with the primary colour using SRC_ATOP.
                holder.unreadIndicator.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            int extraCount = notificationBucket.getExtraCount();
            // For example, an extraCount of 3 passes "3" with the MORE_ALERTS session string to
            // AppUtils.replaceXxxPlaceholder, and the counter is shown.
            if (extraCount > 0) {
                holder.moreAlerts.setVisibility(View.VISIBLE);
                holder.moreAlerts.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("MORE_ALERTS"), String.valueOf(extraCount)));
                // Fondo del contador con el color de recurso 2131099698 al 30 %
                holder.moreAlerts.getBackground().setColorFilter(AppUtils.withAlpha(context.getResources().getColor(2131099698), 0.3f), PorterDuff.Mode.SRC_ATOP);

                // Tapping the counter passes the first notification's action, destination and area
                // to the listener.
                holder.moreAlerts.setOnClickListener(v -> openNotification(notification, v));
            } else {
                holder.moreAlerts.setVisibility(View.GONE);
                // The listener is cleared because rows are recycled. A row without extras would
                // otherwise still open the notification it was last bound to.
                holder.moreAlerts.setOnClickListener(null);
            }

            // The UTC date is shown as text relative to now.
            holder.date.setText(DateUtils.toRelativeText(notification.getDateUtc()));
            imageLoader.id(holder.image).image(ImageUrlUtils.replaceStorageUrl(notification.getImage(), "88x88"), true, true);
            if (notification.getIcon() != null) {
                holder.typeIcon.setVisibility(View.VISIBLE);
                // Si es un Gif, lo cargamos de otro modo
                String ext = notification.getIcon().substring(notification.getIcon().lastIndexOf(".") + 1);
                if (ext.toLowerCase().equals("gif")) {
                    // GIF icons go through GlideUtils with the application context instead of the
                    // AQuery. Nothing loads when context is null.
                    DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(holder.typeIcon);
                    if (this.context != null) {
                        GlideUtils.with(this.context.getApplicationContext())
                                .load(notification.getIcon())
                                .into(imageViewTarget);
                    }
                } else {
                    // Other icons go through AQuery at 48x48, cached like the main image.
                    imageLoader.id(holder.typeIcon).image(ImageUrlUtils.replaceStorageUrl(notification.getIcon(), "48x48"), true, true);
                }
            } else {
                // Hidden so a recycled row doesn't keep the type icon of its previous
                // notification.
                holder.typeIcon.setVisibility(View.GONE);
            }
        } else {
            rowView = convertView;
        }
        return new SwipeViewHolder(rowView, true);
    }

    private void openNotification(Notification notification, View v) {
        listener.onExclude(notification.getAction(), notification.getDestinationId(), notification.getAreaId());

    }

    /**
     * The binding views are used under different roles: titleText shows the date, divider is the
     * unread marker and subtitleText is the counter.
     */
    static public class ChildViewHolder {

        ImageView image;
        TextViewCF text;
        TextViewCF date;
        TextView moreAlerts;
        ImageView typeIcon;
        View unreadIndicator;

        public ChildViewHolder(ProfileItemBinding binding) {

            image = binding.photoView;
            typeIcon = binding.avatarImage;
            text = binding.detailText;
            date = binding.titleText;
            unreadIndicator = binding.divider;
            moreAlerts = binding.subtitleText;
        }
    }

    @Override
    public boolean isGroupSwipeable(int groupPosition) {
        // Group headers are never swipeable; only child rows are.
        return false;
    }


    @Override
    public boolean isChildSwipeable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the list reference instead of copying into it, so the previous list is left
     * untouched.
     */
    public void setGroups(ArrayList groups, int mode) {
        this.groups = groups;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((NotificationGroup) groups.get(groupPosition)).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and hasStableIds reports false, so an id does not follow a
        // notification when the list changes.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        NotificationBucket notificationBucket = (NotificationBucket) getChild(groupPosition, childPosition);
        // Read buckets return 1001 and unread buckets return 1002. A row drawn for an unread
        // notification is therefore only reused for another unread one.
        return notificationBucket.getFirst().isRead() ? 1001 : 1002;
    }

    @Override
    public int getChildTypeCount() {
        // The list keeps a recycled row per type, and the types run up to 1002.
        return 1003;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the group's children list, matching the indices getChild
        // accepts.
        return ((NotificationGroup) groups.get(groupPosition)).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions as well, under the same non-stable contract.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
