/*
 * Adapter for a settlement screen whose ListItems carry a view type: 1 is the settlement name
 * editor, 2 is the header that counts selected expenses, and any other type is an expense row.
 * selectedCount is derived from the expenses' check flags by recountSelected, which runs on
 * construction, on setData and after each toggle. The header reads that count when it is bound.
 * Tapping an expense flips its flag, informs the SettlementListener, and refreshes that row's icon
 * and the first two positions.
 */
package app.expenses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AttachmentBinding;
import app.binding.SettlementNameBinding;
import app.expense.ListItem;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    SettlementListener listener;
    private ArrayList<ListItem> items;
    private int selectedCount;

    public SettlementAdapter(ArrayList<ListItem> items, SettlementListener listener) {
        this.items = items;
        recountSelected();
        this.listener = listener;
    }

    /**
     * Counts checked expenses among type-3 items, so three expenses with two of them checked give
     * 2.
     */
    private void recountSelected() {
        selectedCount = 0;
        for (ListItem l : items) {
            // View type 3 holds an expense
            if (l.getViewType() == 3) {
                Expense expense = (Expense) l.getData();
                selectedCount += expense.isCheck() ? 1 : 0;
            }
        }
    }

    private void toggleExpense(Expense expense, ExpenseViewHolder holder) {
        boolean isCheck = !expense.isCheck();
        expense.setCheck(isCheck);
        // The listener receives the expense after its flag is flipped and before the count is
        // recomputed.
        listener.onExpenseToggled(expense);
        recountSelected();
        // Only the tapped row's icon is updated, which avoids rebuilding its media and document
        // views.
        holder.updateCheck(expense);
        // Rebinds positions 0 and 1, so a header placed there is redrawn with the new
        // selectedCount; a header at any other position would keep the old number.
        notifyItemRangeChanged(0, 2);
    }

    private void onExpenseClicked(Expense expense, ExpenseViewHolder holder, View view) {
        toggleExpense(expense, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SettlementNameViewHolder) {
            Settlement settlement = (Settlement) items.get(position).getData();
            ((SettlementNameViewHolder) holder).bind(settlement, listener.getSettlementName());
        } else if (holder instanceof SettlementHeaderViewHolder) {
            ((SettlementHeaderViewHolder) holder).bindTotal(selectedCount);
        } else if (holder instanceof ExpenseViewHolder) {
            ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) holder;
            Expense expense = (Expense) items.get(position).getData();
            expenseViewHolder.bind(expense);

            // The click listener is replaced on every bind, so a recycled row always toggles the
            // expense it currently shows.
            expenseViewHolder.itemView.setOnClickListener(view -> onExpenseClicked(expense, expenseViewHolder, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            SettlementNameBinding settlementBinding = SettlementNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementNameViewHolder(settlementBinding);
        } else if (viewType == 2) {
            return new SettlementHeaderViewHolder(parent.getContext());
        } else {
            AttachmentBinding attachmentBinding = AttachmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseViewHolder(attachmentBinding);
        }
    }

    public void setData(ArrayList<ListItem> data) {
        // Replaces the list reference, recounts the selection from the new items, and redraws
        // every row.
        this.items = data;
        recountSelected();
        notifyDataSetChanged();
    }

    public interface SettlementListener {
        String getSettlementName();

        void onExpenseToggled(Expense expense);
    }

}
