/*
 * Holds the state of the block being viewed: the full user period, the block at a stored position,
 * and the origin type. It mediates between the activity, the list adapter and the loader. Edits
 * from rows and from the question editor change the shared question list and then rebuild the
 * adapter. Saves go through the loader, which calls `showUserPeriod` or `errorService` when the
 * request completes. A Gson JSON snapshot of the period, taken on restore and after each
 * non-closing save, is compared with the current state to detect unsaved changes.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockOption;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.evaluations.blocks.BlockDetailView;
import app.evaluations.blocks.BlockListCallback;
import app.evaluations.blocks.TalviTixView;
import app.evaluations.blocks.PeriodBlockView;

import app.util3.AppSession;

class BlockDetailPresenter implements BlockDetailView, TalviTixView {

  private final PeriodBlockView view;
  private final BlockListCallback loader;
  private int originType;
  private int blockPosition;
  private UserPeriodComplete userPeriod;
  private PeriodBlock periodBlock;
  private String lastSavedJson;
  private BlockDetailAdapter adapter;

  public BlockDetailPresenter(PeriodBlockView view) {
    this.view = view;
    loader = new BlockDetailLoader(view.getContext());
    loader.attachView(this);
  }

  // Keeps a JSON copy of the saved state to detect unsaved changes
  private void takeSnapshot(UserPeriodComplete upc) {
    Gson gson = new Gson();
    lastSavedJson = gson.toJson(upc);
  }

  /**
   * Counts only custom questions against the block's maximum. For example, with a maximum of 3 and
   * three custom questions, 3 <= 3 returns true and adding is refused.
   */
  private boolean hasMaxQuestions() {

    int questions = 0;
    boolean result = false;

    for (TalviTix talviTix : periodBlock.getBlockQuestions()) {
      if (talviTix.isCustom()) {
        questions++;
      }
    }

    if (periodBlock.getMaxQuestion() <= questions) {
      result = true;
    }

    return result;
  }

  /**
   * Builds the adapter on the first call and only refreshes it later. It does nothing until
   * `restoreState` has set a block.
   */
  @Override public void clearQuestions() {

    if (periodBlock != null) {

      if (adapter == null) {
        adapter = new BlockDetailAdapter(view.getActivity(), userPeriod,
          periodBlock, originType, false, false, this);
        view.setBlockDetailAdapter(adapter);
      } else {
        adapter.updatePeriodBlock(periodBlock, false);
      }
    }
  }

  /**
   * The edit menu item is shown only for blocks of type 1.
   */
  @Override public void refreshBlock() {
    view.setRefreshing(periodBlock != null && periodBlock.getType() == 1);
  }

  /**
   * Reads the origin type, the block position and the period from the bundle. The block is looked
   * up by position, so the position must be valid in the period's block list.
   */
  @Override public void restoreState(Bundle bundle) {

    if (bundle != null) {

      originType = bundle.getInt("origin_type", 0);
      blockPosition = bundle.getInt("period_block_position", 0);
      userPeriod = (UserPeriodComplete) bundle.getSerializable("user_period_complete");

      if (userPeriod != null) {
        // The block is the same object held in the period's list, so edits to it also appear in
        // the period's JSON used by `hasAnswers`.
        periodBlock = userPeriod.getPeriodBlocks().get(blockPosition);

        view.showTip(originType, periodBlock.getTitle());

        view.showBlockResult(userPeriod, periodBlock, originType);
      }

      takeSnapshot(userPeriod);
    }
  }

  @Override public void startLoading(String message, boolean cancelable) {
    view.showLoading(message);
  }

  /**
   * Builds (color, name) pairs from the block's options. The activity shows them in its color
   * legend dialog.
   */
  @Override public ArrayList getQuestions() {
    ArrayList colorLabels = new ArrayList();

    for (BlockOption blockOption : periodBlock.getBlockOptions()) {
      BaseData item = new BaseData(blockOption.getColor(), blockOption.getName());
      colorLabels.add(item);
    }

    return colorLabels;
  }

  @Override public UserPeriodComplete getUserPeriod() {
    return userPeriod;
  }

  @Override public void errorService(HappyException e) {
    view.errorService(e);
  }

  /**
   * Called when a save response arrives. The block is looked up again at the same position in the
   * new period. A closing save ends the screen through `setLoadingVisible(true)`. Otherwise the
   * snapshot is reset, so the state counts as saved, and the rows are rebuilt.
   */
  @Override public void showUserPeriod(UserPeriodComplete userPeriod, boolean closeBlock) {
    this.userPeriod = userPeriod;
    periodBlock = this.userPeriod.getPeriodBlocks().get(blockPosition);

    if (closeBlock) {
      view.setLoadingVisible(true);
    } else {
      takeSnapshot(userPeriod);
      adapter.updatePeriodBlock(periodBlock, true);
      view.showMessage(AppSession.getSessionString("SAVED_SUCCESSFULLY"));
    }
  }

  @Override public void finishLoading() {
    view.finishLoading();
  }

  /**
   * Replaces the first question with the same id using the edited copy from the editor. If no id
   * matches, the list is unchanged but still rebuilt.
   */
  @Override public void openQuestion(TalviTix talviTix) {

    for (int i = 0; i < periodBlock.getBlockQuestions().size(); i++) {
      if (periodBlock.getBlockQuestions().get(i).getId() == talviTix.getId()) {
        periodBlock.getBlockQuestions().set(i, talviTix);
        break;
      }
    }

    adapter.updatePeriodBlock(periodBlock, false);
  }

  @Override public void showDialog(String comment, String commentDate) {

    periodBlock.setComment(comment);
    periodBlock.setCommentDate(commentDate);
    adapter.updatePeriodBlock(periodBlock, false);
  }

  /**
   * Saves with the end flag set to false, so a successful response refreshes the block rather than
   * closing it.
   */
  @Override public void updateQuestions(int originType, ArrayList questions) {
    loader.onBlockSaved(userPeriod.getId(), originType, questions, false);
  }

  @Override public void showQuestionAnswer(TalviTix talviTix) {
    view.showQuestion(talviTix);
  }

  /**
   * Reports unsaved changes by comparing the current JSON with the last snapshot. For example, a
   * drag that reorders questions changes the JSON and returns true.
   */
  @Override public boolean hasAnswers() {

    Gson gson = new Gson();
    String json = gson.toJson(userPeriod);
    return !json.equals(lastSavedJson);
  }

  @Override public void showQuestionDetail(TalviTix talviTix) {

    periodBlock.getBlockQuestions().add(talviTix);
    adapter.updatePeriodBlock(periodBlock, false);
  }

  @Override public int getBlockIndex() {
    return originType;
  }

  @Override public PeriodBlock getPeriodBlock() {
    return periodBlock;
  }

  /**
   * `saveAnswers` and `sendAnswers` both submit with the end flag set to true, so success closes
   * the screen.
   */
  @Override public void saveAnswers(String comment, int originType, ArrayList questions) {
    loader.onQuestionsLoaded(userPeriod.getId(), originType, questions, comment, true);
  }

  /**
   * Opens the editor to add a question unless the custom-question limit is reached. No
   * `block_question` extra is passed here, unlike in `editQuestion`.
   */
  @Override public void onAnswerSaved() {

    if (hasMaxQuestions()) {
      view.showMessage(AppSession.getSessionString("MAX_QUESTION"));
    } else {
      Bundle bundle = new Bundle();
      bundle.putSerializable("user_period_complete", userPeriod);
      bundle.putSerializable("period_block", periodBlock);

      view.onRestoreState(bundle);
    }
  }

  @Override public void editQuestion(TalviTix talviTix) {

    Bundle bundle = new Bundle();
    bundle.putSerializable("user_period_complete", userPeriod);
    bundle.putSerializable("period_block", periodBlock);
    bundle.putSerializable("block_question", talviTix);

    view.onRestoreState(bundle);
  }

  /**
   * The edit entry of a question row's options: opens the question in the editor.
   */
  @Override public void updateQuestion(TalviTix talviTix) {
    editQuestion(talviTix);
  }

  @Override public void sendAnswers(String comment, int originType, ArrayList questions) {
    loader.onQuestionsLoaded(userPeriod.getId(), originType, questions, comment, true);
  }

  @Override public TalviTixView getQuestionView() {
    return this;
  }

  @Override public void removeQuestion(TalviTix talviTix) {

    // The loop stops at the first id match. Continuing to iterate after the list has been modified
    // would throw `ConcurrentModificationException`.
    for (TalviTix question : periodBlock.getBlockQuestions()) {
      if (question.getId() == talviTix.getId()) {
        periodBlock.getBlockQuestions().remove(talviTix);
        break;
      }
    }

    adapter.updatePeriodBlock(periodBlock, false);
  }
}
