/*
 * Feeds a RecyclerView from a raw list of ComparativeItem objects. onCreateViewHolder makes an
 * empty full-width FrameLayout, and onBindViewHolder fills it with a new ComparativeItemView for
 * the row's item, tags the row with that item and attaches the one shared listener. setData swaps
 * the whole list and redraws every row.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ComparativeItem;

import java.util.ArrayList;

/**
 * The rows of the vacations comparison, one ComparativeItemView each; a tap hands the row's item
 * (as the view's tag) to the click listener.
 */
public class ComparativeAdapter extends RecyclerView.Adapter<ComparativeAdapter.RowHolder> {

    private final Activity activity;
    private ArrayList items;
    private final View.OnClickListener listener;

    public ComparativeAdapter(Activity activity, ArrayList items, int mode, View.OnClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public void setData(ArrayList items) {
        this.items = items;
        // No finer change information is known, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Every element of items must be a ComparativeItem, or this cast throws
        // ClassCastException.
        ComparativeItem item = (ComparativeItem) items.get(position);
        FrameLayout row = (FrameLayout) holder.itemView;
        // A recycled row still holds the previous item's view, so it is cleared first; without
        // this, views would pile up in one row.
        row.removeAllViews();
        row.addView(new ComparativeItemView(activity, item));
        // The tag is the only way the shared listener can tell which item's row was tapped.
        row.setTag(item);
        row.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
