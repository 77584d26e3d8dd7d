/*
 * Backs an expandable list of legal document histories. Each group row shows the title, date and
 * accepted or rejected status of the first response of a history's first version. Its children
 * come from a parallel list of remaining responses supplied by the caller. Both row kinds reuse
 * convertView through a holder kept in the view's tag and send clicks to one shared listener,
 * which reads the clicked item back from a tag.
 */
package com.valtevel.woworker.ui.settings.legal;

import app.binding.IconTitleBinding;
import binding.LegalGroupBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;

import java.util.ArrayList;

import app.util3.AppSession;
import ui.datetext.DateUtils;

import androidx.core.content.ContextCompat;

import models.LegalVersionResponse;

public class LegalExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * LegalHistory objects, one per group row.
     */
    private ArrayList groups;
    /**
     * For each group index, an ArrayList of LegalVersionResponse in the same order as groups;
     * getChildrenCount and getChild assume an entry exists for every group.
     */
    private ArrayList children;
    private final Context context;
    private final View.OnClickListener clickListener;

    public LegalExpandableAdapter(Context context, ArrayList groups,
            ArrayList children, View.OnClickListener onClickListener) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.clickListener = onClickListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList chList = (ArrayList) children.get(groupPosition);
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LegalVersionResponse item = (LegalVersionResponse) getChild(groupPosition, childPosition);
        ChildViewHolder holder;

        // Only a fresh row is inflated and gets a holder; a recycled row reuses its holder, so
        // every field below is rebound on each call.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            IconTitleBinding b = IconTitleBinding.inflate(inflater, parent, false);
            convertView = b.getRoot();

            holder = new ChildViewHolder(b);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        LegalResponse resp = item.getResponse();
        holder.dateText.setText(DateUtils.formatStringDate(resp.getDate(), "dd-MM-yyyy HH:mm:ss"));
        // Only the value 1 counts as accepted; any other value shows the rejected text and colour.
        if (resp.getAccepted() == 1) {
            holder.statusText.setText(AppSession.getSessionString("ACCEPTED"));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.accepted));
        } else {
            holder.statusText.setText(AppSession.getSessionString("REJECTED_SING"));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_rejected));
        }

        // The status icon is tinted grey whatever the status.
        holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_ATOP);

        holder.container.setOnClickListener(clickListener);
        // The item is kept on the holder rather than the view; the activity's onChildClick reads
        // it back through getTag when the clicked view's tag is a ChildViewHolder.
        holder.setTag(item);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList chList = (ArrayList) children.get(groupPosition);
        return chList.size();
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
        LegalHistory legalHistory = (LegalHistory) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LegalGroupBinding b = LegalGroupBinding.inflate(inflater, parent, false);
            convertView = b.getRoot();

            holder = new GroupViewHolder(b);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The header needs at least one version whose first entry has at least one response; an
        // empty versions or responses list throws IndexOutOfBoundsException here.
        holder.titleText.setText(legalHistory.getVersions().get(0).getTitle());
        LegalResponse resp = legalHistory.getVersions().get(0).getResponses().get(0);
        holder.dateText.setText(DateUtils.formatStringDate(resp.getDate(), "dd-MM-yyyy HH:mm:ss"));

        if (resp.getAccepted() == 1) {
            holder.statusText.setText(AppSession.getSessionString("ACCEPTED"));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.accepted));
        } else {
            holder.statusText.setText(AppSession.getSessionString("REJECTED_SING"));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_rejected));
        }

        holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_ATOP);

        if (isExpanded) {
            holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.up_arrow));
        } else {
            holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.down_arrow));
        }

        // The arrow is hidden when there are no children, for example when a history's only
        // response is the one shown in the header.
        if (getChildrenCount(groupPosition) == 0) {
            holder.arrowIcon.setVisibility(View.GONE);
        } else {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }
        holder.container.setOnClickListener(clickListener);

        // The container tag holds the header's version and response directly, so a header click
        // opens the same item its row shows; onChildClick takes its non-holder branch for it.
        holder.container.setTag(new LegalVersionResponse(legalHistory.getVersions().get(0), resp));

        return (convertView);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's views: title and arrow come from the group layout, while date, status,
     * icon and click target come from its nested IconTitleBinding.
     */
    public static class GroupViewHolder {
        TextView dateText;
        TextView statusText;
        ImageView arrowIcon;
        ImageView statusIcon;
        RelativeLayout container;
        TextView titleText;
        private final View root;

        public GroupViewHolder(LegalGroupBinding bind) {
            this.root = bind.getRoot();
            this.titleText = bind.titleText;
            this.arrowIcon = bind.arrowIcon;

            // Mapear campos del bloque hijo directamente
            IconTitleBinding viewBinding = bind.content;
            this.container = viewBinding.contentLayout;
            this.dateText = viewBinding.titleText;
            this.statusText = viewBinding.subtitleText;
            this.statusIcon = viewBinding.iconImage;
        }
    }


    /**
     * Caches a child row's views plus its own tag, which holds the LegalVersionResponse bound to
     * the row.
     */
    public static class ChildViewHolder {
        TextView dateText;
        TextView statusText;
        ImageView statusIcon;
        RelativeLayout container;
        private final View root;
        private Object tag;

        public ChildViewHolder(IconTitleBinding b) {
            this.root = b.getRoot();
            this.container = b.contentLayout;
            this.dateText = b.titleText;
            this.statusText = b.subtitleText;
            this.statusIcon = b.iconImage;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }

}
