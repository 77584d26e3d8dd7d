/*
 * Feeds a RecyclerView with a mixed list of ListItem entries, whose view type picks one of three
 * holders: type 1 a header-style expense row, type 2 the expense action-button row, and any other
 * value a change-log row. onBindViewHolder chooses by the holder's class and casts the item's data
 * to Expense or ChangeLog. Each item's data must therefore match its view type, or the cast
 * throws.
 */
package app.expenses2;

import app.binding.ButtonPairBinding;
import app.binding.HeaderWallItemBinding;
import app.binding.IncludeContainerBinding;
import app.expense.ListItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A raw list whose elements must be ListItem; setData replaces it as a whole.
     */
    private ArrayList items;
    private final ActionListener listener;

    public ItemsAdapter(ArrayList items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = (ListItem) items.get(position);
        return item.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof app.expense.ExpenseViewHolder) {
            // This holder type comes from another package and is bound with a false flag and no
            // listener.
            Expense expense = (Expense) ((ListItem) items.get(position)).getData();
            ((app.expense.ExpenseViewHolder) holder).bind(expense, false);
        } else if (holder instanceof ExpenseViewHolder) {
            Expense expense = (Expense) ((ListItem) items.get(position)).getData();
            ExpenseViewHolder expenseHolder = (ExpenseViewHolder) holder;
            expenseHolder.bind(expense);
            // The listener is attached after bind; clicks read it only when tapped, so this order
            // still works.
            expenseHolder.setListener(listener);
        } else {
            ChangeLog changeLog = (ChangeLog) ((ListItem) items.get(position)).getData();
            ((ChangeLogViewHolder) holder).bind(changeLog);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            HeaderWallItemBinding binding = HeaderWallItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new app.expense.ExpenseViewHolder(binding);
        } else if (viewType == 2) {
            ButtonPairBinding binding = ButtonPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseViewHolder(binding);
        } else {
            IncludeContainerBinding binding = IncludeContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChangeLogViewHolder(binding);
        }
    }

    /**
     * Replaces the list and redraws every row, since no finer change notification is sent.
     */
    public void setData(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Each method except edit receives the fixed action code of the tapped button, not an expense
     * identifier.
     */
    public interface ActionListener {
        void approve(String expenseId);
        void reject(String expenseId);
        void removeFromSettlement(String expenseId);
        void addToSettlement(String expenseId);
        void edit();
        void send(String expenseId);
    }
}
