/*
 * Drives a RecyclerView over a list of ListItem wrappers whose view type picks the row: type 2
 * becomes an expense card bound through ExpenseViewHolder, and any other type becomes a
 * SearchHolder bound with the current filter. Taps on an expense card and the search row's search
 * and clear actions are all forwarded to the ExpenseListener given at construction.
 */
package app.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SearchHolder;
import app.binding.ContainerBinding2;
import app.binding.ImageTextItemBinding3;
import app.filter2.BaseDataHolder;

import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

public class ExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SearchHolder.SearchListener {

    private final ExpenseListener listener;
    private BaseDataHolder filter = null;
    /**
     * Raw list whose every element must be a ListItem, because getItemViewType and
     * onBindViewHolder both cast to it.
     */
    private ArrayList items;

    public ExpenseAdapter(ArrayList items, ExpenseListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            ((SearchHolder) holder).bindSearch(this, filter);
        } else {
            final ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) holder;
            // The holder type came from the item's view type, so this branch assumes every
            // non-search row carries an Expense as its data.
            final Expense contact = (Expense) ((ListItem) items.get(position)).getData();
            expenseViewHolder.bind(contact, true);
            expenseViewHolder.itemView.setOnClickListener(v -> onItemClick(contact, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 2 yields an expense card; every other value, unknown ones included, produces
        // the search row.
        if (viewType == 2) {
            ContainerBinding2 binding = ContainerBinding2.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
            return new ExpenseViewHolder(binding);
        }

        ImageTextItemBinding3 binding = ImageTextItemBinding3.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new SearchHolder(binding);
    }

    @Override
    public void onSearchClick(View view) {
        // Sends whatever filter setFilter stored last, which is null until it is first called.
        listener.onFilterChanged(filter);
    }

    @Override
    public void onClear() {
        listener.onClear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((ListItem) items.get(position)).getViewType();
    }

    private void onItemClick(Expense expense, View view) {
        listener.onExpenseClick(expense);
    }

    public void setFilter(BaseDataHolder filter) {
        this.filter = filter;
    }

    /**
     * Swaps the reference rather than copying, then redraws every row.
     */
    public void setData(ArrayList list) {
        items = list;
        notifyDataSetChanged();
    }

    public interface ExpenseListener {
        void onFilterChanged(BaseDataHolder filter);
        void onClear();
        void onExpenseClick(Expense expense);
    }
}
