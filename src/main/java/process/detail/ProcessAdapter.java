/*
 * Feeds a RecyclerView with one header row for the whole process, followed by one row per entry of
 * the item list. Position 0 is inflated from StoryPostBinding into a ProcessHolder bound to the
 * process. Every later position uses MediaPostItemBinding and a ProcessActionViewHolder bound to
 * its ProcessActionItem, together with the two shared click listeners.
 */
package process.detail;

import app.binding.MediaPostItemBinding;
import app.binding.StoryPostBinding;
import app.adapters.ProcessHolder;
import processaction.ProcessActionViewHolder;
import processaction2.ProcessActionItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;

import java.util.ArrayList;

public class ProcessAdapter extends RecyclerView.Adapter {

    private Process process;
    private ArrayList items;
    private final View.OnClickListener onItemClick;
    private final View.OnClickListener onButtonClick;

    public ProcessAdapter(Process process, ArrayList items, View.OnClickListener onItemClick, View.OnClickListener onButtonClick) {
        this.process = process;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onButtonClick = onButtonClick;
    }

    public void updateData(Process process, ArrayList items) {
        this.process = process;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The extra row is the header, so an empty list still shows one row, and the list index for
     * any other row is the position minus one.
     */
    @Override public int getItemCount() { return items.size() + 1; }

    @Override
    public int getItemViewType(int p) {
        // View type 1 marks the header and 2 marks every action row; onCreateViewHolder branches
        // on these same two values.
        return (p==0) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProcessHolder) {
            ((ProcessHolder) holder).bind(process);
        } else {
            // Position 1 reads list index 0, so the list must hold ProcessActionItem objects or
            // this cast throws.
            ProcessActionItem item = (ProcessActionItem) items.get(position - 1);
            ((ProcessActionViewHolder) holder).bind(item, onItemClick, onButtonClick);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {
            StoryPostBinding header = StoryPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProcessHolder(header);
        } else {
            MediaPostItemBinding item = MediaPostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProcessActionViewHolder(item);
        }
    }
}
