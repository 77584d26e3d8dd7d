/*
 * Binds a FavouriteGroups to a swipeable expandable list. Group rows show a group title, and child
 * rows show a favourite's title, relative date, text and image. Every count and item lookup is
 * delegated by position to the current FavouriteGroups, so the list is refreshed by passing a new
 * instance to updateGroups. Row views are inflated from view bindings, and a holder that keeps the
 * binding is cached in each view's tag so recycled views skip inflation. Only child rows can be
 * swiped.
 */
package app.favourites;

import app.binding.AvatarItemBinding;
import app.binding.ContactItemBinding;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.swipe2.SwipeExpandableAdapter;
import com.melnenix.library.swipelist.expandable.SwipeViewHolder;

import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.HtmlTagHandler;

/**
 * Expandable list adapter for favourites grouped by type.
 * Each group header shows the content type name, and children show favourite items.
 */
public class FavouritesAdapter extends SwipeExpandableAdapter {

    /**
     * Only its application context is used, as the Glide request manager's context, so image loads
     * are not bound to this activity.
     */
    private final Activity activity;
    /**
     * Replaced by updateGroups. Every adapter query reads whichever instance is current.
     */
    private FavouriteGroups favouriteGroups;

    public FavouritesAdapter(final Activity activity, FavouriteGroups groups) {
        this.activity = activity;
        favouriteGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return favouriteGroups.getGroupCount();
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return favouriteGroups.getFavouriteCount(groupPosition);
    }

    @Override
    public boolean isGroupSwipeable(final int groupPosition) {
        return false;
    }

    @Override
    public boolean isChildSwipeable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return favouriteGroups.getGroupTitle(groupPosition);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return favouriteGroups.getFavourite(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // Ids are just positions, and child ids repeat across groups, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public SwipeViewHolder createGroupViewHolder(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        final String title = (String) getGroup(groupPosition);
        final GroupViewHolder holder;
        // The null-tag check makes sure a view without a GroupViewHolder is inflated again rather
        // than cast.
        if (convertView == null || convertView.getTag() == null) {
            final AvatarItemBinding binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        GroupViewHolder.getBinding(holder).labelView.setText(title);
        // Group headers have no image, so the avatar is hidden on every bind, including on
        // recycled views.
        GroupViewHolder.getBinding(holder).avatarView.setVisibility(View.GONE);

        // A new SwipeViewHolder wraps the row on each call. Only the binding holder in the tag is
        // reused.
        return new SwipeViewHolder(convertView, true);
    }

    @Override
    public SwipeViewHolder createChildViewHolder(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final ChildViewHolder holder;
        // Assumed non-null. getFavourite returns null only when the group title maps to no list.
        final Favourite favourite = (Favourite) getChild(groupPosition, childPosition);
        // Unlike the group path, only null is checked, so any recycled child view must already
        // carry a ChildViewHolder tag.
        if (convertView == null) {
            final ContactItemBinding binding = ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new ChildViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The contact layout is reused for favourites: statusView shows the title and nameView the
        // date, rendered as relative text.
        ChildViewHolder.getBinding(holder).statusView.setText(favourite.getTitle());
        ChildViewHolder.getBinding(holder).nameView.setText(DateUtils.toRelativeText(favourite.getDate()));
        bindText(ChildViewHolder.getBinding(holder).detailView, favourite.getText(), favourite.getType());

        // When the image is empty no request is made and the icon is cleared.
        if (!TextUtils.isEmpty(favourite.getImage())) {
            GlideUtils.getRequestManager(activity.getApplicationContext()).load(favourite.getImage()).into(ChildViewHolder.getBinding(holder).iconView);
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous
            // favourite's icon.
            ChildViewHolder.getBinding(holder).iconView.setImageDrawable(null);
        }
        return new SwipeViewHolder(convertView, true);
    }

    /**
     * An empty text clears the view.
     */
    private void bindText(final TextViewCF receiver, final String text, final int type) {
        if (TextUtils.isEmpty(text)) {
            receiver.setText("");
        }
        else {
            // Type 5 text is shown as a size via formatMicroseconds plus " MB". This is the same
            // string FavouriteGroups searches for documents.
            if (type == 5) {
                receiver.setText(AppUtils.formatMicroseconds(text) + " MB");
            }
            else {
                // Text that contains "<p" or "<br" is treated as HTML. Non-breaking space entities
                // become spaces, then the text is cleaned, its trailing breaks are trimmed and its
                // braces encoded before Html.fromHtml parses it with HtmlTagHandler. For example
                // "Hi<br>" takes this path, while "a & b" is shown as plain text.
                if(text.contains("<p") || text.contains("<br")) {
                    final String cleaned = AppUtils.cleanHtml(text.replace("&nbsp;", " "));
                    final String trimmed = AppUtils.trimTrailingBreaks(cleaned);
                    final String encoded = AppUtils.encodeUrlBraces(trimmed);
                    receiver.setText(Html.fromHtml(encoded, null, new HtmlTagHandler()), TextView.BufferType.SPANNABLE);
                }
                else {
                    receiver.setText(text);
                }
            }
        }
    }

    /**
     * After the swap, notifyDataSetChanged makes the list ask for counts and rows again. Positions
     * may map to different titles, because the new groups' order comes from their own HashMap.
     */
    public void updateGroups(FavouriteGroups favouriteGroups) {
        this.favouriteGroups = favouriteGroups;
        this.notifyDataSetChanged();
    }

    /**
     * Kept in a group row's tag so rebinding can reach the AvatarItemBinding without inflating
     * again.
     */
    public static class GroupViewHolder {

        private final AvatarItemBinding binding;

        public GroupViewHolder(AvatarItemBinding binding) {
            this.binding = binding;
        }

        static AvatarItemBinding getBinding(GroupViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * Kept in a child row's tag so rebinding can reach the ContactItemBinding without inflating
     * again.
     */
    public static class ChildViewHolder {

        private final ContactItemBinding binding;

        public ChildViewHolder(ContactItemBinding binding) {
            this.binding = binding;
        }

        static ContactItemBinding getBinding(ChildViewHolder holder) {
            return holder.binding;
        }
    }
}
