/*
 * Feeds an expandable list with grouped profile entries: groups come from a list of UserInfoParent
 * objects, and each group's children come from a map keyed by that same group object. Group rows
 * show the parent name with only its first letter capitalised. Child rows show a tinted icon, a
 * two-line styled title and value, optional action and type icons, and a verified or unverified
 * badge. Row views are recycled through holders stored as view tags, so each bind sets every
 * visibility explicitly. updateData swaps both collections and redraws.
 */
package app.profile4;

import app.binding.CfTextBinding;
import app.binding.ProfileChildBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import app.content2.DefaultContent2;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.AppConstants;
import app.util3.AppSession;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

public class ProfileOptionsAdapter extends BaseExpandableListAdapter {


    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Group objects, cast to UserInfoParent when drawn; they are also the keys into children.
     */
    private ArrayList groups;
    /**
     * Maps each group object to an ArrayList of UserInfo; every group needs an entry, since child
     * lookups cast and use the result directly.
     */
    private HashMap children;
    /**
     * When true, the type icon is never shown.
     */
    private final boolean readOnly;

    // region Constructors
    public ProfileOptionsAdapter(Context context, boolean readOnly, ArrayList groups, HashMap children) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.readOnly = readOnly;
        this.groups = groups;
        this.children = children;
    }
    // endregion

    // region Private Methods
    private SpannableString buildSpannableTitle(UserInfo userInfo) {

        // Builds "title\nvalue": the title, from 0 to its length, is grey at 0.7 size, and the
        // value, starting after the newline, is grey for hidden entries and grey2 otherwise. For
        // title "Phone" and value "555" the text is 9 chars, with the title span at 0–5 and the
        // value span at 6–9; the newline at 5 is left unstyled.
        String value = resolveValue(userInfo);
        String title = userInfo.getTitle();
        int myColor;
        if (userInfo.isHidden()) {
            // Hidden entries get the session's HIDDEN label appended in brackets, so the value
            // span also covers that suffix.
            value += " (" + AppSession.getSessionString("HIDDEN") + ")";
            myColor = context.getResources().getColor(R.color.grey);
        } else {
            myColor = context.getResources().getColor(R.color.grey2);
        }
        SpannableString span = new SpannableString(title + "\n" + value);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(myColor), title.length() + 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, title.length(), 0);
        span.setSpan(new RelativeSizeSpan(1f), title.length() + 1, span.length(), 0);

        return span;
    }

    /**
     * Translates the stored value through the entry's choices: the first choice whose key equals
     * the stored value supplies the shown text. For example, stored "2" with choices 1→Single and
     * 2→Married shows "Married". With no match, or no choices, the raw stored value is shown.
     */
    private String resolveValue(UserInfo userInfo) {

        String value = userInfo.getValueInfo();
        if (!userInfo.getValues().isEmpty()) {
            for (DefaultContent2 content : userInfo.getValues()) {
                if (content.getKey().equals(value)) {
                    value = content.getValue();
                    break;
                }
            }
        }
        return value;
    }
    // endregion

    // region Public methods
    public void updateData(ArrayList groups, HashMap children) {

        // Stores both collections by reference and triggers a redraw; later edits to the same
        // lists need another notify to appear.
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }
    // endregion

    // region Overrides
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the data changes, so they are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Every child row can be clicked, including in read-only mode.
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Looks up the group's child list by the group object, then indexes it by position.
        return ((ArrayList) children.get(groups.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Unique only within its group, since children of different groups share positions.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        UserInfo info = (UserInfo) getChild(groupPosition, childPosition);

        // Inflates and tags a new holder only for fresh rows; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            ProfileChildBinding binding = ProfileChildBinding.inflateWithParent(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new ChildViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (context != null) {
            // Requests the icon at 72x72 through the storage URL rewrite, then tints all three
            // icons grey4 over their images.
            GlideUtils.getRequestManager(context.getApplicationContext()).load(ImageUrlUtils.replaceStorageUrl(info.getIcon(), 72 + "x" + 72)).into(holder.icon);
            holder.icon.setColorFilter(context.getResources().getColor(R.color.grey4), PorterDuff.Mode.SRC_ATOP);
            holder.actionIcon.setColorFilter(context.getResources().getColor(R.color.grey4), PorterDuff.Mode.SRC_ATOP);
            holder.typeIcon.setColorFilter(context.getResources().getColor(R.color.grey4), PorterDuff.Mode.SRC_ATOP);

            // A URL takes precedence and shows the link icon. Otherwise a document id or document
            // URL shows the file icon, and with neither the action icon is hidden.
            if (!TextUtils.isEmpty(info.getUrl())) {
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_options_menu_url, null));
            } else {
                if (TextUtils.isEmpty(info.getDocument_id()) && TextUtils.isEmpty(info.getDocument_url())) {
                    holder.actionIcon.setVisibility(View.GONE);
                } else {
                    holder.actionIcon.setVisibility(View.VISIBLE);
                    holder.actionIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_profile_file, null));
                }
            }
        }
        // The type icon appears only for editable, user-visible entries whose type is in the
        // listed set; every other case hides it, which also clears state left by a recycled row.
        if (!readOnly && info.isVisibleToUser()) {
            if (info.getType() == AppConstants.ONE || info.getType() == AppConstants.TWO || info.getType() == AppConstants.THREE || info.getType() == AppConstants.FOUR || info.getType() == AppConstants.SEVEN || info.getType() == AppConstants.EIGHT || info.getType() == 10 || info.getType() == 11 || info.getType() == 15) {
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }
        } else {
            holder.typeIcon.setVisibility(View.GONE);
        }

        final SpannableString span = buildSpannableTitle(info);
        holder.name.setText(span);

        int color = 0;
        String status = null;
        Drawable statusImage = null;
        // The badge appears only for verifiable entries of type ONE or TWO. Verified shows green
        // with a white-tinted check and a leading space before the text; unverified shows red with
        // a null drawable, which removes a check left from a recycled row.
        if (info.isVerifiable() && (info.getType() == AppConstants.ONE || info.getType() == AppConstants.TWO)) {
            if (info.isVerified()) {
                color = context.getResources().getColor(R.color.green);
                status = " " + AppSession.getSessionString("VERIFIED");
                statusImage = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_white, null);
                if (statusImage != null) {
                    statusImage.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                color = context.getResources().getColor(R.color.red);
                status = AppSession.getSessionString("NO_VERIFIED");
            }
            holder.verifiedLabel.setVisibility(View.VISIBLE);
            // Tints the label's existing background rather than replacing it.
            holder.verifiedLabel.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.verifiedLabel.setText(status);
            holder.verifiedLabel.setCompoundDrawablesWithIntrinsicBounds(statusImage, null, null, null);
        } else {
            holder.verifiedLabel.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Same lookup as getChild; a group without an entry in children fails here.
        return ((ArrayList) children.get(groups.get(groupPosition))).size();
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

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        // Only the parent name is used from the group.
        String info = ((UserInfoParent) getGroup(groupPosition)).getParentName();

        if (convertView == null) {
            CfTextBinding binding = CfTextBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        String parentName = info;
        // Capitalises the first letter and lowercases the rest, so "CONTACT DATA" becomes "Contact
        // data"; null or empty names pass through unchanged.
        if (!TextUtils.isEmpty(info)) {
            parentName = info.substring(0, 1).toUpperCase() + info.substring(1).toLowerCase();
        }
        holder.title.setText(parentName);
        // Size is set on every bind, so recycled views always get 17.
        holder.title.setTextSize(17);

        return convertView;
    }

    // region ViewHolders
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches the binding's views so binds skip lookups; it is attached as a view tag, not
         * handed to a RecyclerView.
         */
        private final View root;
        ImageView actionIcon;
        ImageView icon;
        ImageView typeIcon;
        TextViewCF name;
        TextView verifiedLabel;

        public ChildViewHolder(ProfileChildBinding binding) {

            super(binding.getRoot());
            this.root = binding.getRoot();
            this.icon = binding.icon;
            this.name = binding.name;
            this.actionIcon = binding.actionIcon;
            this.typeIcon = binding.typeIcon;
            this.verifiedLabel = binding.verifiedLabel;
        }
    }

    /**
     * Holds the group row's text view, taken from the binding's messageText.
     */
    public static class GroupViewHolder {

        TextViewCF title;

        public GroupViewHolder(CfTextBinding binding) {

            this.title = binding.messageText;
        }
    }
    // endregion
    // endregion
}
