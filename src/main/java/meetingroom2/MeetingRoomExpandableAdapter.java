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

    private ArrayList areas;

    public MeetingRoomExpandableAdapter(ArrayList areas) {
        this.areas = areas;
    }

    public void setAreas(ArrayList areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int i, int i1) {
        return ((CompanyArea) areas.get(i)).getMeetingRoomList().get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        MeetingRoom meetingRoom = (MeetingRoom) getChild(i, i1);
        MeetingRoomHolder holder;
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
    public int getChildrenCount(int i) {
        return ((CompanyArea) areas.get(i)).getMeetingRoomList().size();
    }

    @Override
    public Object getGroup(int i) {
        return areas.get(i);
    }

    @Override
    public int getGroupCount() {
        return areas.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        CompanyArea companyArea = (CompanyArea) getGroup(i);
        AreaHeaderHolder holder;
        if (view == null) {
            AvatarItemBinding binding = AvatarItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            view = binding.getRoot();
            holder = new AreaHeaderHolder(binding);
            view.setTag(holder);
        } else {
            holder = (AreaHeaderHolder) view.getTag();
        }

        AreaHeaderHolder.AreaHeaderData headerData = new AreaHeaderHolder.AreaHeaderData(companyArea.getName(), companyArea.getIcon());
        holder.bind(headerData);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
