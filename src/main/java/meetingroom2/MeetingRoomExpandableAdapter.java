/*
 * Supplies an expandable list with one group per CompanyArea and one child per MeetingRoom in that
 * area's list. Group rows use AvatarItemBinding with AreaHeaderHolder, and child rows use
 * HighlightedInfoBinding with MeetingRoomHolder. Each holder is kept in its view's tag, so a
 * recycled view is bound again without being inflated. setAreas replaces the list and notifies the
 * list view.
 */
package meetingroom2;

import app.binding.AvatarItemBinding;
import app.binding.HighlightedInfoBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

public class MeetingRoomExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * A raw list whose elements are cast to CompanyArea wherever they are read.
     */
    private ArrayList areas;

    public MeetingRoomExpandableAdapter(ArrayList areas) {
        this.areas = areas;
    }

    public void setAreas(ArrayList areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((CompanyArea) areas.get(groupPosition)).getMeetingRoomList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which agrees with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        MeetingRoom meetingRoom = (MeetingRoom) getChild(groupPosition, childPosition);
        MeetingRoomHolder holder;
        // A null view means a new row, so its binding is inflated and the holder is stored in the
        // tag. A non-null view is a recycled child row whose tag already holds a
        // MeetingRoomHolder.
        if (view == null) {
            HighlightedInfoBinding binding = HighlightedInfoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            view = binding.getRoot();
            holder = new MeetingRoomHolder(binding);
            view.setTag(holder);
        } else {
            holder = (MeetingRoomHolder) view.getTag();
        }
        holder.bind(meetingRoom);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((CompanyArea) areas.get(groupPosition)).getMeetingRoomList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return areas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return areas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        CompanyArea companyArea = (CompanyArea) getGroup(groupPosition);
        AreaHeaderHolder holder;
        if (view == null) {
            AvatarItemBinding binding = AvatarItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            view = binding.getRoot();
            holder = new AreaHeaderHolder(binding);
            view.setTag(holder);
        } else {
            holder = (AreaHeaderHolder) view.getTag();
        }

        // Header data is rebuilt from the area's name and icon on each bind, so a recycled header
        // always shows the current group.
        AreaHeaderHolder.AreaHeaderData headerData = new AreaHeaderHolder.AreaHeaderData(companyArea.getName(), companyArea.getIcon());
        holder.bind(headerData);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids depend on position, so they change whenever setAreas reorders or replaces areas.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
