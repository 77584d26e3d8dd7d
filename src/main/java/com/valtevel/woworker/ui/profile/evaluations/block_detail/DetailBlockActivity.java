/*
 * Screen that displays one evaluation block and hands user actions to `BlockDetailPresenter`. It
 * sets up the list and reads the period from its launch extras. Adding or editing a question
 * launches `AddQuestionActivity` and feeds the returned question back to the presenter. Leaving
 * the screen returns result code 140 with the period, the block and a save flag. Back presses with
 * unsaved changes ask for confirmation first.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import app.base.BaseActivity;

import app.binding.ListFabBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.evaluations.blocks.BlockDetailView;
import app.evaluations.blocks.PeriodBlockView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.add_question.AddQuestionActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class DetailBlockActivity extends BaseActivity implements PeriodBlockView {

  private MenuItem editItem;
  private BlockDetailView presenter;
  private ListFabBinding binding;

  private void deleteQuestion(TalviTix talviTix, DialogInterface dialogInterface, int i) {
    presenter.removeQuestion(talviTix);
  }

  private void onAddQuestionClicked(View v) {
    presenter.onAnswerSaved();
  }

  private void onExitConfirmed(DialogInterface dialog, int which) {
    super.onBackPressed();
  }

  /**
   * Only result code 139 with data is handled. The `is_new_question` extra decides whether the
   * returned question is appended or replaces an existing one by id.
   */
  private void handleQuestionResult(ActivityResult result) {

    if (result.getResultCode() == 139
      && result.getData() != null) {

      TalviTix talviTix =
        (TalviTix) result.getData().getSerializableExtra("block_question");
      if (result.getData().getBooleanExtra("is_new_question", false))
        presenter.showQuestionDetail(talviTix);
      else
        presenter.openQuestion(talviTix);
    }
  }

  /**
   * Launches the question editor with the given bundle of period, block and, optionally, the
   * question being edited.
   */
  @Override public void onRestoreState(Bundle bundle) {
    Intent i = new Intent(this, AddQuestionActivity.class);
    i.putExtras(bundle);

    launcher.launch(i, DetailBlockActivity.this::handleQuestionResult);
  }

  @Override public void showMessage(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override public void setRefreshing(boolean isEnable) {
    editItem.setVisible(isEnable);
  }

  @Override public void showTip(int originType, String title) {

    setSupportActionBar(binding.toolbar);

    int statusBarColorId = R.color.color_evaluation_eval;
    if (originType == 206) statusBarColorId = R.color.color_auto_eval;

    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {

      String titleHtml = "<font color='" + AppUtils.colorToHexFromResource(this, R.color.white_primary) + "'>"
        + title + "</font>";

      actionBar.setTitle(Html.fromHtml(titleHtml));

      Drawable mDrawable =
        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null);
      if (mDrawable != null) {
        mDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white_primary),
          PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(mDrawable);
      }

      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);

      // The mask drops the alpha byte so the color can be written as six hex digits. For example,
      // 0xFF3366CC becomes 0x3366CC, which is formatted as "#3366cc" and parsed back as an opaque
      // color.
      int color = ContextCompat.getColor(this, statusBarColorId) & 0x00ffffff;
      String htmlColor = String.format("#%06x", color);

      actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(htmlColor)));

      setStatusBarColor(getResources().getColor(statusBarColorId));
    }
  }

  @Override public void showLoading(String message) {
    setLoadingMessage(message);
    showLoadingDialog();
  }

  @Override public void errorService(HappyException e) {
    handleError(e);
  }

  @Override public void finishLoading() {
    hideLoadingDialog();
  }

  /**
   * Returns the application context. The presenter passes it to the loader, and it is also used
   * for toasts.
   */
  @Override public Context getContext() {
    return getApplicationContext();
  }

  @Override public void showQuestion(TalviTix talviTix) {

    DialogHelper.showOkCancelDialog(this, AppSession.getSessionString("DELETE"),
      AppSession.getSessionString("DELETE_QUESTION"), AppSession.getSessionString("DELETE"),
      AppSession.getSessionString("CANCEL"), (dialogInterface, i) ->
        deleteQuestion(talviTix, dialogInterface, i));
  }

  /**
   * The add button is shown and wired up only for origin type 207 blocks that allow editing.
   */
  @Override public void showBlockResult(UserPeriodComplete userPeriod, PeriodBlock periodBlock,
    int originType) {

    if (originType == 207) {
      if (periodBlock.getCanEdit() == 1) {
        binding.addButton.show();
        binding.addButton.setBackgroundTintList(
          ColorStateList.valueOf(getContext().getResources().getColor(R.color.color_evaluation_eval)));

        binding.addButton.setOnClickListener(this::onAddQuestionClicked);
      }
    }
  }

  /**
   * The adapter is passed in as the touch listener. This is needed because
   * `BlockItemTouchCallback` casts its listener to `BlockDetailAdapter`.
   */
  @Override public void setBlockDetailAdapter(BlockDetailAdapter adapter) {
    BlockItemTouchCallback callback = new BlockItemTouchCallback(adapter);
    ItemTouchHelper helper = new ItemTouchHelper(callback);
    helper.attachToRecyclerView(binding.recyclerView);

    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * With no changes since the last snapshot, the screen closes through `setLoadingVisible(false)`,
   * which returns the data with the save flag off. Otherwise, a confirmation dialog appears, and
   * only on confirm does the default back behavior run.
   */
  @Override public void onBackPressed() {

    if (presenter.getQuestionView().hasAnswers()) {

      PeriodBlock block = presenter.getPeriodBlock();
      String title = AppSession.getSessionString("SURE_TO_EXIT_BLOCK");
      title = AppUtils.replaceXxxPlaceholder(title, block.getTitle());
      String message = AppSession.getSessionString("EXIT_BLOCK_MSG");

      DialogHelper.showOkCancelDialog(this, title, message, AppSession.getSessionString("EXIT"),
        AppSession.getSessionString("CANCEL"),
        (dialog, which) -> onExitConfirmed(dialog, which));
    } else {
      setLoadingVisible(false);
    }
  }

  /**
   * The binding must exist before `restoreState`, because `showTip` uses its toolbar.
   * `restoreState` must run before `clearQuestions`, which builds the adapter only once a block is
   * set.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ListFabBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    binding.recyclerView.setLayoutManager(layoutManager);

    presenter = new BlockDetailPresenter(this);

    Intent i = getIntent();
    if (i != null) {
      Bundle bundle = i.getExtras();
      presenter.restoreState(bundle);
    }

    presenter.clearQuestions();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_period_block, menu);

    return true;
  }

  @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {

    if (item.getItemId() == R.id.edit_block) {

      @ColorInt int statusBarColor;
      if (presenter.getBlockIndex() == 206) {
        statusBarColor = getResources().getColor(R.color.color_auto_eval);
      } else {
        statusBarColor = getResources().getColor(R.color.color_evaluation_eval);
      }

      DialogHelper.showColorLegendDialog(this, AppSession.getSessionString("CAPTION"),
        presenter.getQuestions(), statusBarColor);
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {

    boolean result = super.onPrepareOptionsMenu(menu);

    // `editItem` is assigned here, and `setRefreshing` depends on it. For that reason,
    // `refreshBlock` is called only after the menu has been prepared.
    editItem = menu.findItem(R.id.edit_block);

    editItem.getIcon()
      .setColorFilter(getResources().getColor(R.color.white_primary), PorterDuff.Mode.SRC_ATOP);

    presenter.refreshBlock();

    return result;
  }

  /**
   * Despite its name, this returns result code 140 with the current period, the block and the save
   * flag, then closes the screen.
   */
  @Override public void setLoadingVisible(boolean isVisible) {
    Intent i = new Intent();
    i.putExtra("user_period_complete", presenter.getUserPeriod());
    i.putExtra("period_block", presenter.getPeriodBlock());
    i.putExtra("action_save_answers", isVisible);
    setResult(140, i);
    finish();
  }

  @Override public Activity getActivity() {
    return this;
  }
}
