/*
 * Shows one evaluation block as a scrolling list: one row per question, an optional comment row,
 * then a closing buttons row. Each row's content is built by another view class (a factory for
 * questions, a comment view and a buttons view) and placed into the row's container. The adapter
 * also acts as the drag listener for long-press reordering: it swaps entries in the block's
 * question list and tints the dragged row. The question list is shared with the caller's
 * `PeriodBlock`, so a reorder made here changes the caller's data too.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import app.binding.ItemQuestionBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.evaluation.block.BlockButtonsView;
import app.evaluation.block.BlockCommentView;
import app.evaluation.block.TalviTixViewFactory;
import app.evaluations.blocks.TalviTixView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.Collections;

/**
 * Row positions map onto the block's question list. Positions 0 to size-1 are questions, and the
 * rows after them are the optional comment row and the buttons row.
 */
public class BlockDetailAdapter extends RecyclerView.Adapter
  implements BlockItemTouchCallback.Listener {

  private final TalviTixView listener;
  private final Context context;
  private final UserPeriodComplete userPeriod;
  private final int originType;
  private PeriodBlock periodBlock;
  private boolean forceShow;
  private boolean showAllowed;

  // Positions below this one hold non-custom questions
  private int lockedCount = 0;

  public BlockDetailAdapter(Context context, UserPeriodComplete userPeriod,
    PeriodBlock periodBlock, int originType, boolean forceShow, boolean showAllowed,
    TalviTixView listener) {

    this.context = context;
    this.userPeriod = userPeriod;
    this.periodBlock = periodBlock;
    this.originType = originType;
    this.forceShow = forceShow;
    this.showAllowed = showAllowed;
    this.listener = listener;
  }

  /**
   * Decides whether an extra comment row sits between the questions and the buttons. For origin
   * type 207, the block must allow comments, have a non-empty comment, and the user period state
   * must be non-zero. For origin type 206, the block needs a non-empty comment and a state of 2, 3
   * or 4. For example, type 206 with state 1 hides the row even when a comment exists.
   */
  private boolean isCommentRowVisible() {

    return (originType == 207
      && periodBlock.getCanComment() == 1
      && !TextUtils.isEmpty(periodBlock.getComment())
      && userPeriod.getState() != 0)
      || (originType == 206
      && !TextUtils.isEmpty(periodBlock.getComment())
      && (userPeriod.getState() == 2
      || userPeriod.getState() == 3
      || userPeriod.getState() == 4));
  }
  /**
   * Called on each drag step. A target inside the locked range only tints the row and leaves the
   * list unchanged. A target equal to the question count is the first non-question row, so it is
   * never moved into. Any other target reorders the list and the visible rows.
   */
  @Override public void onItemMoved(QuestionHolder viewHolder, int fromPos, int toPos) {

    if (toPos < lockedCount) {
      viewHolder.rootOf(viewHolder)
        .setBackgroundColor(context.getResources().getColor(R.color.color_item_activity_locked));
    } else {

      if (toPos == periodBlock.getBlockQuestions().size()) {
        viewHolder.rootOf(viewHolder)
          .setBackgroundColor(context.getResources().getColor(R.color.color_item_activity));
      } else {

        viewHolder.rootOf(viewHolder)
          .setBackgroundColor(context.getResources().getColor(R.color.color_item_activity));

        // Adjacent swaps carry the dragged item across one slot at a time and keep the order of
        // the rest. For example, moving from 1 to 3 swaps (1,2) and then (2,3), so the items at 2
        // and 3 each shift up by one.
        if (fromPos < toPos) {
          for (int i = fromPos; i < toPos; i++) {
            Collections.swap(periodBlock.getBlockQuestions(), i, i + 1);
          }
        } else {
          for (int i = fromPos; i > toPos; i--) {
            Collections.swap(periodBlock.getBlockQuestions(), i, i - 1);
          }
        }
        // Only animates the move. The data was already swapped above, so the positions stay
        // consistent with the list.
        notifyItemMoved(fromPos, toPos);
      }
    }
  }

  @Override public void onItemSelected(QuestionHolder viewHolder) {
    viewHolder.rootOf(viewHolder)
      .setBackgroundColor(context.getResources().getColor(R.color.color_item_activity));
  }

  public int getOriginType() {
    return originType;
  }

  public PeriodBlock getPeriodBlock() {
    return periodBlock;
  }

  public TalviTix getTalviTix(int position) {
    return periodBlock.getBlockQuestions().get(position);
  }

  public UserPeriodComplete getUserPeriod() {
    return userPeriod;
  }

  /**
   * Replaces the block and rebinds every row. The buttons row is always rebuilt with `forceShow`
   * set to true after this call, whatever was passed to the constructor.
   */
  public void updatePeriodBlock(PeriodBlock periodBlock, boolean showAllowed) {
    this.periodBlock = periodBlock;
    this.forceShow = true;
    this.showAllowed = showAllowed;
    notifyDataSetChanged();
  }

  /**
   * For example, 3 questions give 5 rows when the comment row shows (questions, comment, buttons)
   * and 4 rows when it does not.
   */
  @Override public int getItemCount() {
    return periodBlock.getBlockQuestions().size() + (isCommentRowVisible() ? 2 : 1);
  }

  /**
   * Type 0 is a question, 1 the comment and 2 the buttons. With 3 questions and the comment row
   * visible, position 3 gives 1 and position 4 gives 2. Without the comment row, position 3 gives
   * 2.
   */
  @Override public int getItemViewType(int position) {

    if (isCommentRowVisible()) {
      if (position == periodBlock.getBlockQuestions().size() + 1) {
        return 2;
      } else {
        if (position == periodBlock.getBlockQuestions().size()) { //comment
          return 1;
        } else {
          return 0; //regular question
        }
      }
    } else {
      if (position == periodBlock.getBlockQuestions().size()) { //buttons
        return 2;
      } else {
        return 0; //regular question
      }
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
    int position) {

    if (holder instanceof QuestionHolder) {

      TalviTix talviTix = periodBlock.getBlockQuestions().get(position);

      // `lockedCount` is set from whichever non-custom question was bound most recently, so its
      // value follows the order in which rows are bound.
      if (!talviTix.isCustom()) {
        lockedCount = position + 1;
      }

      QuestionHolder questionHolder = (QuestionHolder) holder;
      // Holders are recycled, so the old content is removed before new views are added. Without
      // this, a reused row would stack views from earlier positions.
      questionHolder.container.removeAllViews();

      TalviTixViewFactory factory =
        new TalviTixViewFactory(context, userPeriod, periodBlock, talviTix,
          (QuestionHolder) holder, originType, listener);
      factory.createView();
    } else if (holder instanceof CommentHolder) {
      CommentHolder commentHolder = (CommentHolder) holder;
      commentHolder.container.removeAllViews();
      BlockCommentView view =
        new BlockCommentView(context, userPeriod, periodBlock, originType, listener);
      commentHolder.container.addView(view);
    } else if (holder instanceof ButtonsHolder) {
      ButtonsHolder buttonsHolder = (ButtonsHolder) holder;
      buttonsHolder.container.removeAllViews();

      BlockButtonsView view =
        new BlockButtonsView(context, userPeriod, periodBlock, originType, forceShow, showAllowed,
          listener);

      buttonsHolder.container.addView(view);
    }
  }

  /**
   * All three row types inflate the same item layout. They differ only in holder class, and
   * `onBindViewHolder` uses that class to choose what to build.
   */
  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
    int viewType) {

    if (viewType == 0) {
      ItemQuestionBinding uiQuestion = ItemQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new QuestionHolder(uiQuestion);
    } else {
      if (viewType == 1) {
        ItemQuestionBinding commentBinding =
          ItemQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommentHolder(commentBinding);
      } else {
        ItemQuestionBinding uiButtons = ItemQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ButtonsHolder(uiButtons);
      }
    }
  }

  /**
   * Restores the plain background once a drag or selection ends, undoing the tints set in
   * `onItemSelected` and `onItemMoved`.
   */
  @Override public void onItemReleased(QuestionHolder viewHolder) {
    viewHolder.rootOf(viewHolder)
      .setBackgroundColor(ContextCompat.getColor(viewHolder.rootOf(viewHolder).getContext(), R.color.white_primary));
  }

  public static class QuestionHolder extends RecyclerView.ViewHolder {

    private final View root;
    public FrameLayout container;

    public QuestionHolder(ItemQuestionBinding question) {
      super(question.getRoot());
      this.root = question.getRoot();
      this.container = question.container;
    }

    /**
     * Static accessor that lets the adapter reach the row's root view for background tinting.
     */
    static View rootOf(QuestionHolder viewHolder) {
      return viewHolder.root;
    }
  }

  public static class CommentHolder extends RecyclerView.ViewHolder {
    private final View root;
    FrameLayout container;

    public CommentHolder(ItemQuestionBinding comment) {
      super(comment.getRoot());
      this.root = comment.getRoot();
      // The comment view is placed directly in the root layout
      this.container = comment.getRoot();
    }
  }

  public static class ButtonsHolder extends RecyclerView.ViewHolder {

    private final View root;
    FrameLayout container;

    public ButtonsHolder(ItemQuestionBinding buttons) {
      super(buttons.getRoot());
      this.root = buttons.getRoot();
      this.container = buttons.container;
    }
  }
}
