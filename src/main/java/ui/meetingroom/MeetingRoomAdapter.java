/*
 * Supplies a RecyclerView with one card per meeting room in the rooms list. Each card is inflated
 * from the square image card layout, gets the shared click listener on its root, and is filled by
 * the view holder with its room and a fixed item width. setData swaps in a new list and redraws
 * everything.
 */
package ui.meetingroom;

import app.binding.SquareImageCardBinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.meetingroom2.MeetingRoomViewHolder;

import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

public class MeetingRoomAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy, so outside changes to that list show up only
     * after a rebind.
     */
    private ArrayList rooms;
    private final int itemWidth;
    private final Activity activity;
    private final View.OnClickListener clickListener;

    public MeetingRoomAdapter(Activity activity, ArrayList rooms,
                              int itemWidth, View.OnClickListener clickListener) {
        this.activity = activity;
        this.rooms = rooms;
        this.itemWidth = itemWidth;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so onCreateViewHolder builds only one kind of
        // holder; the value is not compared anywhere here.
        return 1450;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Holders of any other type are left unbound.
        if (holder instanceof MeetingRoomViewHolder) {
            MeetingRoomViewHolder viewHolder = (MeetingRoomViewHolder) holder;
            MeetingRoom room = (MeetingRoom) rooms.get(index);
            viewHolder.bind(room, itemWidth);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SquareImageCardBinding binding = SquareImageCardBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(clickListener);
        return new MeetingRoomViewHolder(activity, binding);
    }

    /**
     * Replaces the list reference and notifies a full change, so every visible card rebinds.
     */
    public void setData(ArrayList rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }
}
