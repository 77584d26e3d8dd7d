/*
 * Drives the ticket detail screen as the view half of a presenter pair: TicketDetailPresenter
 * decides what to show and calls back into the view methods here, which update the toolbar, list
 * and bottom bar, open dialogs or start other screens. The presenter is built in onCreate and
 * restored from the launch extras before any of its flags are read. Results from launched screens
 * (add ticket, notes, QR scan, web content) come back through private callbacks that hand the data
 * back to the presenter. The options menu is rebuilt from presenter flags whenever it is
 * invalidated.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import app.base.BaseActivity;

import com.valtevel.woworker.ui.reports.detail_ticket.TicketDetailPresenter;

import app.binding.CommentsBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.ui.captureqr.CustomCaptureActivity;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import app.callbacks.CallbackRegistry;
import app.storage3.DocumentStorageController;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import ui.dialogs.DialogHelper;
import ui.dialogs.PickerDialogs;
import app.documents.DocumentOpener;

public class DetailTicketActivity extends BaseActivity implements DetailTicketView {

  private CommentsBinding binding;

  private TicketDetailPresenter presenter;
  /**
   * Owns the private cache directory; it is used for document lookups and wiped in onDestroy.
   */
  private DocumentStorageController fileManager;

  @Override
  public Activity getActivity() {
    return this;
  }

  /**
   * Returns the application context, not this activity; callers that need an activity (dialogs,
   * layout managers) use getActivity instead.
   */
  @Override
  public Context getContext() {
    return getApplicationContext();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be inflated before setContentView so its root view exists to be attached.
    binding = CommentsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRootLayout());
    this.fileManager = new DocumentStorageController(this);
    presenter = new TicketDetailPresenter(this);
    // Restoring state is skipped when there is no launch intent; clearFields then runs in both
    // cases.
    if (getIntent() != null) {
      presenter.restoreState(getIntent().getExtras());
    }
    presenter.clearFields();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_detail_ticket, menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    // Everything under the private cache directory is deleted each time the activity is destroyed,
    // so nothing written there outlives this screen instance.
    super.onDestroy();
    clearTempFiles();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home returns early; every other branch falls through, so their result is whatever the
    // superclass returns.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    if (item.getItemId() == R.id.action_scan_qr) {
      openTicketCode();
    }
    if (item.getItemId() == R.id.action_refresh) {
      presenter.refreshTicket();
    }
    if (item.getItemId() == R.id.action_edit_vacations) {
      // A null action opens the add-ticket form with no ActionTicket extra.
      showAction(null);
    }
    if (item.getItemId() == R.id.action_reject) {
      presenter.hideActions();
    }
    if (item.getItemId() == R.id.menu_action_assign) {
      // Passes the on-screen view of the menu item to the presenter rather than the MenuItem
      // itself.
      View view = getActivity().findViewById(R.id.menu_action_assign);
      presenter.handleClick(view);
    }
    return super.onOptionsItemSelected(item);
  }

  private void clearTempFiles() {
    fileManager.deleteRecursively(fileManager.getPrivateCacheDir());
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Each item is shown only while its presenter flag is true; showSendSuccess invalidates the
    // menu so these flags are read again.
    boolean result = super.onPrepareOptionsMenu(menu);
    setMenuItemVisibility(menu.findItem(R.id.action_scan_qr), presenter.isSignEnabled());
    setMenuItemVisibility(menu.findItem(R.id.action_refresh), presenter.hasAttachments());
    setMenuItemVisibility(menu.findItem(R.id.action_edit_vacations), presenter.isEditable());
    setMenuItemVisibility(menu.findItem(R.id.action_reject), presenter.canReject());
    setMenuItemVisibility(menu.findItem(R.id.menu_action_assign), presenter.isAssigned());
    return result;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-tinting on every resume keeps the back arrow white.
    applyActionBarIcon();
  }

  @Override
  public void errorService(HappyException exception) {
    handleError(exception);
  }

  @Override
  public void finishLoading() {
    hideLoading2();
  }

  @Override
  public void setSwipeEnabled(boolean enabled) {
    if (enabled) {
      binding.includeContainer.setVisibility(View.VISIBLE);
    } else {
      binding.includeContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Finishes the screen, reporting RESULT_OK to the caller only when the presenter's comment flag
   * is set; otherwise the caller sees the default result.
   */
  @Override
  public void hideEmptyState() {
    if (presenter.isCommentEnabled()) {
      setResult(RESULT_OK);
    }
    finish();
  }

  @Override
  public void showEmptyState() {
    binding.includeContainer.setICommentView(presenter.getCommentView());
    binding.includeContainer.setReactionButton(false);
    binding.includeContainer.setInputVisible(true);
    binding.includeContainer.setPhotoButtonVisible(false);
    binding.includeContainer.setColor(presenter.getTicketLevel());
  }

  @Override
  public void clearForm() {
    // The layout manager must be attached before showFieldValues sets an adapter, or the list
    // cannot lay out its rows.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    binding.recyclerView.setLayoutManager(linearLayoutManager);
  }

  @Override
  public void showFieldValues(TicketDetailAdapter adapter) {
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void showSendSuccess() {
    invalidateOptionsMenu();
  }

  private void onExternalContentResult(androidx.activity.result.ActivityResult activityResult) {
    // The web content screen's result code and data are ignored; any return triggers the
    // presenter's back handling.
    presenter.onBackPressed();
  }

  @Override
  public void showRetry() {
    // Empties the comment input and then hides the soft keyboard through the base activity.
    binding.includeContainer.clearInput();
    ((BaseActivity) getActivity()).hideSoftKeyboard();
  }

  @Override
  public void setCommentsEnabled(boolean enabled) {
    if (enabled) {
      binding.avatarImage.setVisibility(View.VISIBLE);
    } else {
      binding.avatarImage.setVisibility(View.GONE);
    }
  }

  @Override
  public void showMessage(String error) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The text is wrapped in a font tag carrying the white colour as hex, so the title renders
      // white on the coloured bar.
      actionBar.setTitle(
          Html.fromHtml(
              "<font color='"
                  + AppUtils.colorToHexFromResource(this, R.color.white)
                  + "'>"
                  + error
                  + "</font>"));
    }
  }

  @Override
  public void showTicket(Ticket record) {
    Intent intent = new Intent(this, VacationsActivity.class);
    intent.putExtra("ticket", record);
    startActivity(intent);
  }

  @Override
  public void showError(String error) {
    setLoadingMessage(error);
    showLoading3();
  }

  @Override
  public void showDatePicker(Calendar date) {
    // A null date defaults the picker to now; the upper end is left open (0) and the lower end is
    // now, so past dates cannot be picked.
    if (date == null) {
      date = Calendar.getInstance();
    }
    PickerDialogs.showDatePicker(
        this,
        this::onDateSelected,
        date.get(Calendar.YEAR),
        date.get(Calendar.MONTH),
        date.get(Calendar.DAY_OF_MONTH),
        0L,
        System.currentTimeMillis());
  }

  @Override
  public void showFilters(ArrayList list) {
    // Any selection is routed to onUserSelected, which ignores items that are not UserInfo.
    DialogHelper.showLinkListDialog(
        this,
        AppSession.getSessionString("CHOOSE_OPTION"),
        AppSession.getSessionString("SIGNATURE_CHOOSE_PROFILE_INFO"),
        "",
        AppSession.getSessionString("CANCEL"),
        AppUtils.primaryColor,
        list,
        this::onUserSelected);
  }

  private void onUserSelected(Object item) {
    if (item instanceof UserInfo) {
      presenter.showUserInfo((UserInfo) item);
    }
  }

  private void onDateSelected(DatePicker view, int year, int month, int day) {
    // Starts from the current time, so only year, month and day are replaced; month is zero-based
    // as the picker delivers it, so month 0 formats as "01".
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month, day);
    presenter.showTitle(DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
  }

  private void onTicketLevelResult(androidx.activity.result.ActivityResult activityResult) {
    // Only result code 152 with a data intent is handled; the two extras read here use the same
    // keys openAddNotes sends.
    if (activityResult.getResultCode() == 152) {
      Intent data = activityResult.getData();
      if (data != null) {
        ResponseTicketItem item =
            (ResponseTicketItem) data.getSerializableExtra("response_ticket_item");
        LevelTicket levelTicket =
            (LevelTicket) data.getSerializableExtra("level_ticket");
        presenter.showLevel(item, levelTicket);
      }
    }
  }

  private void onAddTicketResult(androidx.activity.result.ActivityResult result) {
    // Either result code 147 or RESULT_OK counts as success; ticket type 1001 then opens the level
    // dialog and any other type hides the comment area.
    if (result.getResultCode() == 147 || result.getResultCode() == Activity.RESULT_OK) {
      if (presenter.getTicketType() == 1001) {
        presenter.showLevelDialog();
      } else {
        presenter.hideComment();
      }
    }
  }

  @Override
  public void showConfirmDialog(
      String title, String message, DialogInterface.OnClickListener listener) {
    DialogHelper.showOkCancelDialog(
        this,
        title,
        message,
        AppSession.getSessionString("YES"),
        AppSession.getSessionString("NO"),
        listener);
  }

  @Override
  public void showTicketAt(Ticket ticket, int color) {
    Intent intent = new Intent(this, CompareVacationsActivity.class);
    intent.putExtra("ticket", ticket);
    intent.putExtra("color", color);
    startActivity(intent);
  }

  @Override
  public void showOptionsDialog(
      int action,
      String title,
      ArrayList items,
      int selectedIndex,
      DialogHelper.ItemSelectListener listener) {
    DialogHelper.showSearchableListDialog(this, action, title, items, selectedIndex, listener);
  }

  @Override
  public void showChoiceDialog(
      String title, String message, DialogInterface.OnClickListener listener) {
    DialogHelper.showOkDialog(this, title, message, AppSession.getSessionString("YES"), listener);
  }

  /**
   * Cancelled scans, or results without a SCAN_RESULT extra, are dropped without telling the
   * presenter.
   */
  private void onScanResult(androidx.activity.result.ActivityResult result) {
    Intent intent = result.getData();
    if (intent != null && intent.hasExtra("SCAN_RESULT")) {
      presenter.showComment(intent.getStringExtra("SCAN_RESULT"));
    }
  }

  private void applyActionBarIcon() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      Drawable upArrow =
          androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
      if (upArrow != null) {
        int tintColor = androidx.core.content.ContextCompat.getColor(this, R.color.white);
        // SRC_ATOP keeps the arrow's shape while replacing its colour with white.
        upArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
      }
    }
  }

  private void openTicketCode() {
    // The screenshot is taken before the code screen starts, while this screen is still visible.
    ContextUtils.takeScreenshot(this, "screenshot");
    Intent intent = new Intent(this, TicketCodeActivity.class);
    intent.putExtra("ticket", presenter.getTicketItem().getTicket());
    intent.putExtra("color", presenter.getTicketLevel());
    startActivity(intent);
    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
  }

  /**
   * Visible items get their icon tinted white; hidden items keep their icon untouched.
   */
  private void setMenuItemVisibility(MenuItem menuItem, boolean visibility) {
    if (visibility) {
      menuItem.setVisible(true);
      int tintColor = androidx.core.content.ContextCompat.getColor(this, R.color.white);
      menuItem.getIcon().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
    } else {
      menuItem.setVisible(false);
    }
  }

  @Override
  public void showDocument(DocumentTicket document, boolean isRetry) {
    // Confirming the PIN dialog goes to retryWithPin with the same document and retry flag;
    // cancelling only asks the presenter to dismiss its dialog.
    DialogHelper.showPinDialog(
        this, isRetry, bundle -> retryWithPin(document, isRetry, bundle), this::onRetryCancelled);
  }

  private void retryWithPin(DocumentTicket document, boolean isRetry, Bundle result) {
    // A missing retry_pin key yields an empty PIN rather than null.
    document.setSecurityPin(result.getString("retry_pin", ""));
    // The flag is inverted, so a first attempt passes true and a retry passes false.
    presenter.showDocumentPreview(document, !isRetry);
  }

  private void onRetryCancelled(Bundle result) {
    presenter.dismissDialog();
  }

  @Override
  public void showDocumentPreview(DocumentTicket document) {
    // Resolves the document by name inside the file manager; when no URI is found nothing is
    // opened.
    Uri uri = fileManager.getDocumentUri(document.getName());
    if (uri != null) {
      new DocumentOpener(this).open(uri.getPath(), uri);
    }
  }

  @Override
  public void showDocumentSaved(DocumentTicket document) {
    // Opens directly from the document's URL, using it both as the path and as the parsed URI.
    new DocumentOpener(this).open(document.getUrl(), Uri.parse(document.getUrl()));
  }

  public void openAddNotes() {
    Intent intent = new Intent(this, AddNotesActivity.class);
    intent.putExtra("response_ticket_item", presenter.getTicketItem());
    intent.putExtra("level_ticket", presenter.getLevel());
    intent.putExtra("color", presenter.getTicketLevel());
    // The result returns to onTicketLevelResult, which reads back the response_ticket_item and
    // level_ticket extras sent here.
    launcher.launch(intent, this::onTicketLevelResult);
  }

  @Override
  public void showSigned() {

    // Tints the avatar with the ticket level colour and makes it open the notes screen on tap.
    binding.avatarImage.setColorFilter(
        presenter.getTicketLevel(), PorterDuff.Mode.SRC_ATOP);
    binding.avatarImage.setOnClickListener(this::onAddNotesClick);
  }

  private void onAddNotesClick(View v) {
    openAddNotes();
  }

  @Override
  public void showDocumentError(DocumentTicket document) {
    DialogHelper.showOkCancelDialog(
        this,
        AppSession.getSessionString("ERROR"),
        AppSession.getSessionString("INCORRECT_SECURITY_PIN"),
        AppSession.getSessionString("RETRY"),
        AppSession.getSessionString("CANCEL"),
        (dialog, which) -> onRetryClick(document, dialog, which));
  }

  /**
   * Reopens the PIN dialog in retry mode, so retryWithPin then passes false to the presenter; the
   * dialog and button index are unused.
   */
  private void onRetryClick(DocumentTicket document, DialogInterface dialog, int which) {
    showDocument(document, true);
  }

  @Override
  public void hideSigned() {
    // Only the Continue button reaches onConfirmPinClick and the presenter's sign button.
    DialogHelper.showOkCancelDialog(
        this,
        "",
        AppSession.getSessionString("CONFIRMATION_MSG_PIN"),
        AppSession.getSessionString("CONTINUE"),
        AppSession.getSessionString("CANCEL"),
        this::onConfirmPinClick);
  }

  @Override
  public void onBackPressed() {
    // Listeners registered with CallbackRegistry are notified only when the presenter allows
    // approval; the superclass is never called, so leaving goes through hideEmptyState.
    if (presenter.canApprove()) {
      CallbackRegistry.notifyStart();
    }
    hideEmptyState();
  }

  private void onConfirmPinClick(DialogInterface dialog, int which) {
    presenter.showSignButton();
  }

  @Override
  public void showNoConnection() {
    // Builds a ZXing scan intent with the custom capture activity, a blank prompt and locked
    // orientation; the result comes back to onScanResult.
    com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
    integrator.setPrompt("");
    integrator.setCaptureActivity(CustomCaptureActivity.class);
    integrator.setOrientationLocked(true);
    Intent intent = integrator.createScanIntent();
    launcher.launch(intent, this::onScanResult);
  }

  @Override
  public void showProgress() {
    Intent intent = new Intent(this, ChangePinActivity.class);
    Bundle bundle = new Bundle();
    // The reset_true flag is sent to ChangePinActivity, which is started without waiting for a
    // result.
    bundle.putBoolean("reset_true", true);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void showAlert(final String title, final String message) {
    // Showing a dialog on a finishing or destroyed activity would fail because its window is gone,
    // so the alert is skipped then.
    if (!isFinishing() && !isDestroyed()) {
      DialogHelper.showErrorDialog(this, title, message);
    }
  }

  @Override
  public void showActionButton(
      String title, String message, int type, boolean isEnabled, View.OnClickListener listener) {
    // The Yes label, type and enabled flag are passed through to the comment dialog together with
    // the caller's click listener.
    DialogHelper.showCommentDialog(
        this, title, message, AppSession.getSessionString("YES"), type, isEnabled, listener);
  }

  @Override
  public void setActionsVisible(boolean visible) {
    if (visible) {
      binding.bottomBar.setVisibility(View.VISIBLE);
    } else {
      binding.bottomBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void showTicketType(TypeTicket tipo) {
    // Starts the add-ticket form for a new ticket of the given type without waiting for a result,
    // unlike showAction.
    Intent intent = new Intent(this, AddTicketActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("type_ticket", tipo);
    bundle.putString("default_pin_msg", AppSession.getSessionString("FORGOTTEN_AND_RESET_PIN"));
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void showAction(ActionTicket actionTicket) {
    Intent intent = new Intent(this, AddTicketActivity.class);
    intent.putExtra("ticket", presenter.getTicketItem().getTicket());
    intent.putExtra("form_type", presenter.getTicketUsername());
    intent.putExtra("response_generic_fields", presenter.getGenericFields());
    intent.putExtra("color", presenter.getTicketLevel());
    // Manager extras are added only for ticket type 1002, with the presenter's status as level_id.
    if (presenter.getTicketType() == 1002) {
      intent.putExtra("is_manager", true);
      intent.putExtra("level_id", presenter.getTicketStatus());
    }
    if (actionTicket != null) {
      intent.putExtra("ActionTicket", actionTicket);
    }
    // The result returns to onAddTicketResult, which decides between the level dialog and hiding
    // the comment.
    launcher.launch(intent, this::onAddTicketResult);
  }

  @Override
  public void hideKeyboard() {
    // The toolbar must become the support action bar first, or getSupportActionBar would not
    // return it.
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(
          Html.fromHtml(
              "<font color='"
                  + AppUtils.colorToHexFromResource(this, R.color.white)
                  + "'>"
                  + AppSession.getSessionString("TICKET")
                  + "</font>"));
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      // Masking drops the alpha byte and formats six hex digits: a level colour of 0xFF3366CC
      // becomes "#3366cc", which Color.parseColor reads as opaque.
      String color = String.format("#%06x", (0xFFFFFF & presenter.getTicketLevel()));
      actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
      // The status bar gets the full level colour, including its alpha.
      setStatusBarColor(presenter.getTicketLevel());
    }
  }

  @Override
  public void showTitle(String month) {
    // The string given is passed as the URL for the web content screen.
    Intent intent = new Intent(this, ExternalContentWebviewActivity.class);
    intent.putExtra("key_url", month);
    launcher.launch(intent, this::onExternalContentResult);
  }
}
