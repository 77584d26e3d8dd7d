/*
 * Binds a raw list of ButtonItem rows into a RecyclerView, with each row inflated from
 * IconTitleBinding; setData swaps the whole list and redraws every row.
 */
package expensesmenu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTitleBinding;
import app.profile.data2.ButtonItem;

import java.util.ArrayList;

/**
 * The expenses menu: one row per ButtonItem, with its icon, its label and its counter text; a tap
 * runs the item's listener.
 */
public class ExpensesMenuAdapter extends RecyclerView.Adapter<ExpensesMenuAdapter.MenuViewHolder> {

    /**
     * An untyped list; every element must be a ButtonItem, or binding fails with a
     * ClassCastException.
     */
    private ArrayList items;

    public ExpensesMenuAdapter(ArrayList items) {
        this.items = items;
    }

    /**
     * The list is kept by reference, not copied, so later changes made to it appear only after a
     * notify call.
     */
    public void setData(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(IconTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        ButtonItem item = (ButtonItem) items.get(position);
        // The item's position value is used as the drawable resource id.
        holder.binding.iconImage.setImageResource(item.getPosition());
        holder.binding.titleText.setText(item.getLabel());
        holder.binding.subtitleText.setText(item.getValue());
        // Hides the counter when the value is null or empty, so rows without a counter show the
        // label alone.
        holder.binding.subtitleText.setVisibility(TextUtils.isEmpty(item.getValue()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(item.getListener());
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final IconTitleBinding binding;

        MenuViewHolder(IconTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
