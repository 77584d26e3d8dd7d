/*
 * Feeds a RecyclerView with a search header row followed by one row per process, and passes row,
 * action, header and clear events on to listeners given by its owner. Position 0 is the header, so
 * each process row sits one position after its index in the list. updateData swaps the list and
 * the selected tab together. Row clicks reach the item listener with the clicked process stored as
 * the view's tag.
 */
package process2;

import app.adapters.ProcessHolder;
import app.adapters.SearchHolder;
import app.binding.ImageTextItemBinding3;
import app.binding.StoryPostBinding;

import app.filter2.BaseDataHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;

import java.util.ArrayList;

public class ProcessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SearchHolder.SearchListener {
    private ArrayList<Process> processes;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener actionListener;
    private final View.OnClickListener headerClickListener;
    private final View.OnClickListener retryListener;
    private final boolean showDetails;
    private BaseDataHolder filter = null;
    private int selectedTab;

    public ProcessListAdapter(
            final ArrayList<Process> processes,
            final int selectedTab,
            final View.OnClickListener itemClickListener,
            final View.OnClickListener actionListener,
            final boolean showDetails,
            final View.OnClickListener headerClickListener,
            final View.OnClickListener retryListener
    ) {
        this.processes = processes;
        this.selectedTab = selectedTab;
        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
        this.showDetails = showDetails;
        this.headerClickListener = headerClickListener;
        this.retryListener = retryListener;
    }

    /**
     * Stores the process as the view's tag before delegating, because the shared item listener has
     * no other way to know which row was clicked.
     */
    private void onProcessClick(Process process, View view) {
       view.setTag(process);
       this.itemClickListener.onClick(view);
    }

    // updates the data of the list
    public void updateData(ArrayList<Process> list, int selectedTab) {
        this.processes = list;
        this.selectedTab = selectedTab;
        // Refreshes every row, header included, since the list and the tab can change at once.
        notifyDataSetChanged();
    }

    // sets the filter for the search header
    public void setFilter(BaseDataHolder filter) {
        // There is no notify call here, so the header only shows the new filter when it is next
        // bound.
        this.filter = filter;
    }

    // clear filters listener
    @Override
    public void onClear() {
        // The clear action has no view to pass, so the retry listener receives null.
        this.retryListener.onClick(null);
    }

    // returns the item count
    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty process list still yields one row.
        return this.processes.size() + 1;
    }

    // returns the item type(header or item)
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        return 1;
    }

    // binds the data of the item
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            ((SearchHolder) holder).bindSearch(this, this.filter);
        } else {
            ProcessHolder processHolder = (ProcessHolder) holder;
            // Shifts past the header: position 3 reads processes.get(2).
            Process process = this.processes.get(position - 1);
            processHolder.bindSelectable(process, this.selectedTab, this.actionListener, this.showDetails);
            // Rows on tab 1 are not clickable; the listener is cleared explicitly because a
            // recycled holder could still carry one set while another tab was shown.
            if (this.selectedTab != 1) {
                processHolder.itemView.setOnClickListener((view) -> onProcessClick(process, view));
            } else {
                processHolder.itemView.setOnClickListener(null);
            }
        }
    }

    // creates the holder of the item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ImageTextItemBinding3 binding = ImageTextItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SearchHolder(binding);
        } else {
            StoryPostBinding binding = StoryPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProcessHolder(binding);
        }
    }

    // search click
    @Override
    public void onSearchClick(View view) {
        this.headerClickListener.onClick(view);
    }
}
