/*
 * Shows a list of DaysCounter items in a RecyclerView, with one image-row layout inflated per row.
 * The adapter sets no row fields itself. Each bind goes to the item binder registered under key 6
 * in a BinderRegistry, which receives the item and its holder. The holder keeps the row's title,
 * subtitle, footer, thumbnail and arrow views in public fields, and tags its root view with itself
 * before every bind. The whole list can be swapped through setData.
 */
package app.daycounter;

import app.binding.ListRowBinding2;
import app.binding.ImageRowBinding3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import app.story2.BinderRegistry;
import app.story2.ItemBinder;

import com.androidquery.AQuery;

public class DaysCounterAdapter extends RecyclerView.Adapter {

    private final BinderRegistry binder;
    private ArrayList items;

    /**
     * The AQuery loader is built from the activity and passed into the registry together with the
     * login; the second registry argument is null.
     */
    public DaysCounterAdapter(Activity activity, ArrayList data, ResponseLogin login) {
        this.items= data;
        AQuery imageLoader = new AQuery(activity);
        this.binder = new BinderRegistry(activity, null, imageLoader, login);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which builds only DaysCounterViewHolder
        // whatever the view type, so this cast holds for each position.
        DaysCounterViewHolder counterHolder = (DaysCounterViewHolder) holder;
        counterHolder.setViewTag();
        DaysCounter item = (DaysCounter) this.items.get(position);
        // The lookup uses the fixed key 6 for every position; if the registry returns null, a
        // recycled row keeps whatever content it showed before.
        ItemBinder itemBinder = binder.getBinder(6);
        if (itemBinder != null) {
            itemBinder.bind(item, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageRowBinding3 binding = ImageRowBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DaysCounterAdapter.DaysCounterViewHolder(binding);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(ArrayList data) {
        this.items = data;
        this.notifyDataSetChanged();
    }

    public static class DaysCounterViewHolder extends RecyclerView.ViewHolder {

        public TextViewCF footerView, subtextView, titleView;
        public ImageView iconView, arrow;

        public DaysCounterViewHolder(ImageRowBinding3 binding) {
            super(binding.getRoot());
            ListRowBinding2 row = binding.row;
            footerView = row.footerText;
            iconView = row.thumbnail;
            titleView = row.titleText;
            subtextView = row.subtitleText;
            arrow = binding.image;
        }

        public void setViewTag() {
            itemView.setTag(this);
        }

    }
}
