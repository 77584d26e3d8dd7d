/*
 * RecyclerView adapter that shows a list of strings as centered text rows. Each row's root view
 * carries its string as a tag and shares one click listener, so the listener reads the tag to
 * learn which row was tapped. Empty strings produce blank rows with the label hidden.
 */
package dialog;

import app.binding.SmallItemBinding;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; elements are cast to String when bound.
     */
    private ArrayList items;

    private final View.OnClickListener clickListener;

    public ListAdapter(ArrayList items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

        // Every element must be a String, or this cast fails.
        String p = (String) items.get(position);
        // The tag is reset on every bind because holders are reused across positions; a stale tag
        // would report the wrong item on click.
        itemHolder.setTag(p);

        // Small image
        itemHolder.badgeView.setVisibility(View.GONE);

        // Text
        if(!TextUtils.isEmpty(p)) {
            itemHolder.labelView.setVisibility(View.VISIBLE);

            itemHolder.labelView.setText(p);
            itemHolder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            itemHolder.labelView.setGravity(Gravity.CENTER);
        } else {
            itemHolder.labelView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SmallItemBinding binding = SmallItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is attached once per holder rather than per bind; it depends on the tag set
        // in onBindViewHolder.
        binding.getRoot().setOnClickListener(clickListener);
        return new ItemViewHolder(binding);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        ImageView badgeView;
        TextView labelView;

        public ItemViewHolder(SmallItemBinding binding) {
            super(binding.getRoot());

            rootView = binding.getRoot();

            badgeView = binding.iconImage;
            labelView = binding.captionText;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
