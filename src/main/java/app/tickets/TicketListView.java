/*
 * Shows a list of AssignableTicket rows in a RecyclerView, or an empty-state text when there are
 * none, and filters that list by username. The constructor shows the full list at once.
 * filterTickets either builds a new adapter over the matching tickets or, when exactly one ticket
 * is shown and autoClick is set, clicks that row. The mode chosen at construction decides whether
 * rows show the username (1) or the name (2). Every row sends its clicks to the one listener the
 * caller gave, with the bound ticket as the row's tag.
 */
package app.tickets;

import app.binding.TextFieldBinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

public class TicketListView {
    /**
     * The full list given at construction; each filter starts from it, never from the previous
     * result.
     */
    private final ArrayList tickets;
    private TicketAdapter adapter;
    private final View.OnClickListener clickListener;
    private int mode;
    private TextViewCF emptyView;
    private RecyclerView recyclerView;

    public TicketListView(int mode, RecyclerView recyclerView, TextViewCF emptyView,
                          ArrayList tickets, View.OnClickListener clickListener) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.tickets = tickets;
        this.clickListener = clickListener;
        showTickets(tickets);
    }

    /**
     * An empty list shows only the empty view and drops the adapter, so a later auto-click
     * finds no one-ticket list.
     */
    private void showTickets(ArrayList tickets) {
        if (!(tickets.size() > 0)) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter = null;
            return;
        }


        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        adapter = new TicketAdapter(tickets, clickListener);
        recyclerView.setAdapter(adapter);
    }

    private void clickFirstTicket() {
        TicketAdapter.TicketViewHolder vh = (TicketAdapter.TicketViewHolder)recyclerView.findViewHolderForAdapterPosition(0);
        vh.getRootView().performClick();
    }

    public void filterTickets(String query, boolean autoClick) {
        // When exactly one row is shown and autoClick is set, the query is ignored and that row is
        // clicked. A null adapter, left after an empty result, always leads to filtering instead.
        if (!(adapter != null && adapter.getItemCount() == 1 && autoClick)) {
            // filter tickets
            ArrayList<AssignableTicket> filtered = new ArrayList<>();
            // The unchecked cast requires every element to be an AssignableTicket.
            for (AssignableTicket ticket: (ArrayList<AssignableTicket>)tickets) {
                // Case-insensitive substring match on the username: for example, the query "an"
                // keeps "Ana" and "Juan" but drops "Luis".
                if (ticket.getUsername().toLowerCase().contains(query.toLowerCase()))
                    filtered.add(ticket);
            }
            showTickets(filtered);
        }
        else {
            clickFirstTicket();
        }
    }

    /**
     * Static accessor that the inner adapter calls with TicketListView.this.
     */
    static int getMode(TicketListView mTicketListView) {
        return mTicketListView.mode;
    }

    public class TicketAdapter extends RecyclerView.Adapter {
        private final ArrayList items;
        private View.OnClickListener clickListener;

        public TicketAdapter(ArrayList tickets, View.OnClickListener clickListener) {
            items = tickets;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TicketViewHolder vh = (TicketViewHolder) holder;

            AssignableTicket ticket = (AssignableTicket) items.get(position);
            vh.setTag(ticket);

            // Any other mode value sets no label text.
            if (getMode(TicketListView.this) == 1) {
                vh.labelText.setText(ticket.getUsername());
            } else if (getMode(TicketListView.this) == 2) {
                vh.labelText.setText(ticket.getName());
            }
        vh.labelText.setGravity(Gravity.START);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextFieldBinding row = TextFieldBinding.inflate(inflater, parent, false);
        // The click listener is set once for each created row; the ticket it concerns comes from
        // the tag that each bind sets.
        row.getRoot().setOnClickListener(clickListener);

        return new TicketViewHolder(row);
    }


        public class TicketViewHolder extends RecyclerView.ViewHolder {
            TextView labelText;
            private final View rootView;

            public TicketViewHolder(TextFieldBinding binding) {
                super(binding.getRoot());
                rootView = binding.getRoot();

                this.labelText = binding.labelText;
            }

            public void setTag(Object tag) {
                rootView.setTag(tag);
            }

            public View getRootView() {
                return rootView;
            }
        }
    }
}
