/*
 * Renders a settlement detail list from ListItem entries whose own view type picks the row: 1 is
 * the settlement header, 2 the action buttons, and any other value a change log entry. Each holder
 * is created by type and then bound with the item's data cast to the class that row expects.
 */
package app.settlement2;

import app.binding.ButtonPairBinding;
import app.binding.HeaderWallItemBinding;
import app.binding.IncludeContainerBinding;
import app.expense.ListItem;
import app.expenses2.ChangeLogViewHolder;
import app.settlementheader.SettlementHeaderHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

public class SettlementAdapter extends RecyclerView.Adapter {

    /**
     * Each element must be a ListItem whose data is a Settlement for types 1 and 2 and a ChangeLog
     * otherwise, or the casts in onBindViewHolder fail.
     */
    private ArrayList items;
    private final ActionListener listener;

    public interface ActionListener {
        void onSend(String v);
        void onApprove(String v);
        void onReject(String v);
        void onEdit();
        void onSeeExpenses();
    }

    public SettlementAdapter(ArrayList items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((ListItem) items.get(position)).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on holder class rather than view type; the two agree because each type creates
        // exactly one holder class.
        if (holder instanceof SettlementHeaderHolder) {
            ((SettlementHeaderHolder) holder).bind(
                    (Settlement) ((ListItem) items.get(position)).getData(),
                    false
            );
        } else if (holder instanceof SettlementActionHolder) {
            SettlementActionHolder buttonHolder = (SettlementActionHolder) holder;
            buttonHolder.bind((Settlement) ((ListItem) items.get(position)).getData());
            // The listener is attached again on every bind, so a recycled action row always
            // reports to this adapter's listener.
            buttonHolder.setListener(listener);
        } else {
            ((ChangeLogViewHolder) holder).bind(
                    (ChangeLog) ((ListItem) items.get(position)).getData()
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            HeaderWallItemBinding binding = HeaderWallItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementHeaderHolder(binding);
        } else if (viewType == 2) {
            ButtonPairBinding binding = ButtonPairBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementActionHolder(binding);
        } else {
            IncludeContainerBinding binding = IncludeContainerBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ChangeLogViewHolder(binding);
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setData(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
