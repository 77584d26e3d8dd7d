/*
 * Handles ItemTouchHelper gestures for option rows. It allows vertical dragging only and hands
 * each move, drag start and drag end to a ReorderListener. Long-press dragging is off, so a drag
 * must be started from code, for example through ItemTouchHelper.startDrag. Swipe flags are zero,
 * so onSwiped has nothing to handle.
 */
package app.survey.question;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ReorderCallback extends ItemTouchHelper.Callback {
    public interface ReorderListener {
        /**
         * Called as your finger moves due to drag-and-drop.
         *
         * @param fromPosition original index of the item you're dragging
         * @param toPosition   current index of the item you're dragging
         */
        void onItemMoved(OptionAdapter.OptionViewHolder holder, int fromPosition, int toPosition);

        /**
         * Called when an option row becomes active in a drag.
         */
        void onItemSelected(OptionAdapter.OptionViewHolder holder);

        /**
         * Called after the interaction ends and ItemTouchHelper has reset the row's view.
         */
        void onItemCleared(OptionAdapter.OptionViewHolder holder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                   RecyclerView.ViewHolder source,
                   RecyclerView.ViewHolder target) {
        // This cast is unchecked, unlike the instanceof checks below. Both positions are adapter
        // positions read at the moment of the move, and returning true tells ItemTouchHelper the
        // move was accepted.
        listener.onItemMoved((OptionAdapter.OptionViewHolder) source, source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Eventos swipe no necesarios
    }

    private final ReorderListener listener;

    public ReorderCallback(ReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Despite this, no swipe can occur, because getMovementFlags passes zero swipe flags.
        return true;
    }

    @Override
    public int getMovementFlags(
            RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only UP and DOWN are allowed, so rows cannot be dragged sideways.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OptionAdapter.OptionViewHolder) {
            OptionAdapter.OptionViewHolder holder = (OptionAdapter.OptionViewHolder) viewHolder;
            listener.onItemSelected(holder);
        }

        // Runs after the listener so the base class still handles the state change.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof OptionAdapter.OptionViewHolder) {
            OptionAdapter.OptionViewHolder holder = (OptionAdapter.OptionViewHolder) viewHolder;
            listener.onItemCleared(holder);
        }
    }
}
