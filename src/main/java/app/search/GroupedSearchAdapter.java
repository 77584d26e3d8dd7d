/*
 * Feeds an expandable list of search results grouped under string headers. Each child row is
 * bound, and its click handled, by a handler looked up by group name in SearchHandlerRegistry, so
 * per-group behaviour lives there. Headers come from the groups list, while children come from a
 * map keyed by group position. Child rows are inflated fresh on every call, while header rows are
 * recycled through their tag.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.CfTextBinding;
import app.binding.ContactItemBinding;
import com.androidquery.AQuery;
import app.search.handler.SearchHandlerRegistry;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupedSearchAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List groups;
    /**
     * Keyed by the Integer group position, not by the header string, because lookups pass the int
     * position. Each value must be an ArrayList, and every group position needs an entry.
     */
    private HashMap childrenByGroup;

    /**
     * A single AQuery instance is passed to every handler for image loading.
     */
    private final AQuery imageCache;
    private final SearchHandlerRegistry binderFactory;

    public GroupedSearchAdapter(Activity context, List groups, HashMap childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;

        this.imageCache = new AQuery(this.context);
        this.binderFactory = new SearchHandlerRegistry(context);
    }

    /**
     * Despite its name, this dispatches a click: the handler for the group's header receives the
     * item through onItemClick.
     */
    public void bindChildItem(int groupPosition, Object item) {
        String groupName = (String) getGroup(groupPosition);
        binderFactory.getHandler(groupName).onItemClick(item);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList) childrenByGroup.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        Object item = getChild(groupPosition, childPosition);
        String groupName = (String) getGroup(groupPosition);

        // convertView is ignored, so a new row and holder are created on each call.
        ContactItemBinding binding =
                ContactItemBinding.inflate(
                        (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        parent, false);

        ChildViewHolder viewHolder = new ChildViewHolder(binding);
        binding.getRoot().setTag(viewHolder);

        // Filling the row's fields is left to the group's handler.
        binderFactory.getHandler(groupName)
                .bindItem(item, viewHolder, imageCache);

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((ArrayList) childrenByGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);

        GroupViewHolder viewHolder;
        View view;

        // Header rows reuse a recycled view together with the holder stored in its tag.
        if (convertView == null) {
            CfTextBinding binding =
                    CfTextBinding.inflate((LayoutInflater)this.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                            parent, false);

            view = binding.getRoot();
            viewHolder = new GroupViewHolder(binding);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.label.setText(headerTitle);

        // Headers named "Hashtag" and "SearchMore" keep their row but hide the label text.
        if ("Hashtag".equals(headerTitle) || "SearchMore".equals(headerTitle)) {
            viewHolder.label.setVisibility(View.GONE);
        } else {
            viewHolder.label.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Exposes the inflated row's views to handlers; title, subtitle and footer map to the status,
     * name and detail views.
     */
    public static class ChildViewHolder {
        public ImageView image;
        public CircleImageView avatar;
        public LinearLayout container;
        public TextViewCF title;
        public TextViewCF subtitle;
        public TextViewCF footer;

        public ChildViewHolder(ContactItemBinding binding) {
            this.image = binding.iconView;
            this.avatar = binding.avatarView;
            this.container = binding.container;
            this.title = binding.statusView;
            this.subtitle = binding.nameView;
            this.footer = binding.detailView;
        }
    }

    public static class GroupViewHolder {
        TextViewCF label;

        public GroupViewHolder(CfTextBinding binding) {
            this.label = binding.messageText;
        }
    }
}
