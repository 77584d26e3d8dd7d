/*
 * Configures long-press dragging for the block list, with swiping turned off. Each movement is
 * allowed or refused per row and then forwarded to the listener, which reorders the data and tints
 * the rows. Selection, movement and release call the listener's three hooks in that order during a
 * drag. The listener must be a `BlockDetailAdapter`, because the reorder check casts to it to read
 * the block, origin type and questions.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;

public class BlockItemTouchCallback extends ItemTouchHelper.Callback {

  private final Listener listener;

  public BlockItemTouchCallback(Listener l) {
    listener = l;
  }

  // Only custom questions of editable team evaluation blocks can be dragged
  private boolean isReorderable(RecyclerView.ViewHolder viewHolder) {

    // These casts fail with `ClassCastException` if the callback is built with any other
    // `Listener`.
    int originType = ((BlockDetailAdapter) listener).getOriginType();

    PeriodBlock block = ((BlockDetailAdapter) listener).getPeriodBlock();

    ((BlockDetailAdapter) listener).getUserPeriod();

    TalviTix q =
      ((BlockDetailAdapter) listener).getTalviTix(viewHolder.getAdapterPosition());

    return (originType == 207
      && block.getCanEdit() == 1
      && q.isCustom());
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

  }

  @Override public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

    // A non-zero action state means a drag or swipe has started. State 0 is idle, which
    // `clearView` handles instead.
    if (actionState != 0 && viewHolder instanceof BlockDetailAdapter.QuestionHolder)
      listener.onItemSelected((BlockDetailAdapter.QuestionHolder) viewHolder);

    super.onSelectedChanged(viewHolder, actionState);
  }

  @Override public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override public boolean isLongPressDragEnabled() {
    return true;
  }

  /**
   * Rows that pass the check can be dragged up or down. Returning 0 makes the row unmovable.
   */
  @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

    return isReorderable(viewHolder)
      ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0)
      : 0;
  }

  @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
    RecyclerView.ViewHolder target) {

    // Always returns true, so the helper treats every step as accepted. Rejected targets are
    // filtered inside `onItemMoved`.
    listener.onItemMoved((BlockDetailAdapter.QuestionHolder) source,
      source.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    if (viewHolder instanceof BlockDetailAdapter.QuestionHolder)
      listener.onItemReleased((BlockDetailAdapter.QuestionHolder) viewHolder);
  }

  public interface Listener {

    void onItemMoved(BlockDetailAdapter.QuestionHolder viewHolder, int fromPos, int toPos);

    void onItemSelected(BlockDetailAdapter.QuestionHolder viewHolder);

    void onItemReleased(BlockDetailAdapter.QuestionHolder viewHolder);
  }
}
