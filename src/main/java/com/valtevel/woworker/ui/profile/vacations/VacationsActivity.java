/*
 * Hosts the vacation calendar screen: a collapsing toolbar over a gradient app bar, a RecyclerView
 * list, a FAB with an optional menu, and a button, all driven by a VacationsCalendarPresenter
 * through the VacationsListView callbacks. The presenter is built in onCreate, either at once or,
 * for an animated start, only after the shared-element enter transition ends or is cancelled, so
 * it can be null until then. primaryColor and secondaryColor hold color resource ids that are
 * resolved each time they are used; showEmptyMessage points both at the no-items color. Results
 * from the ticket and request screens both come back through onAddTicketResult.
 */
package com.valtevel.woworker.ui.profile.vacations;

import app.base.BaseActivity;
import app.binding.CoordinatorScreenBinding2;
import app.ui2.Direction;
import app.util3.AppSession;
import app.vacations.VacationsListView;
import app.vacations.VacationsView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.ui.profile.vacations.vacation_request.ListVacationsRequestActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.Serializable;
import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class VacationsActivity extends BaseActivity implements VacationsListView {
  // View components
  private CoordinatorScreenBinding2        binding;
  /**
   * These are resource ids, not colors; each use resolves them with getColor. showEmptyMessage
   * overwrites both, which affects only colors resolved afterwards.
   */
  private int                           primaryColor = R.color.positive;
  private int                           secondaryColor = R.color.positive_dark;
  /**
   * Stays null until the enter transition finishes on an animated start, which is why
   * resetToolbarState checks it.
   */
  private VacationsView                    presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window w = getWindow();
    // Window features must be requested before setContentView, or requestFeature throws.
    w.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

    binding = CoordinatorScreenBinding2.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setSupportActionBar(binding.toolbar);
    // Despite its name, showToast styles the app bar and sets the collapsing title to the session
    // "LABOR_CALENDAR" string; it runs after setSupportActionBar so getSupportActionBar is
    // non-null.
    showToast(AppSession.getSessionString("LABOR_CALENDAR"));

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    binding.list.setLayoutManager(layoutManager);
    // The list and FAB start hidden; hideContent reveals the list and showCalendarData shows the
    // FAB.
    binding.list.setVisibility(View.GONE);
    binding.fab.hide();

    // Only a fresh launch that asked for "start_animated" waits for the transition. After
    // recreation savedInstanceState is non-null and the presenter is built at once, since no enter
    // transition replays.
    if (savedInstanceState == null && getIntent().hasExtra("start_animated")) {
      final Transition enterTransition = w.getSharedElementEnterTransition();
      enterTransition.addListener(new Transition.TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
          Handler handler = new Handler(Looper.getMainLooper());
          // Posting with a 1 ms delay runs presenter creation after this callback returns rather
          // than inside it. Removing the listener stops a later callback from building a second
          // presenter.
          handler.postDelayed(this::createPresenter, 1);
          enterTransition.removeListener(this);
        }

        @Override
        public void onTransitionCancel(Transition transition) {
          // A cancelled transition is treated as finished so the presenter is still created.
          onTransitionEnd(transition);
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }

        private void createPresenter() {
          presenter = new VacationsCalendarPresenter(VacationsActivity.this, getIntent());
        }
      });
    } else {
      presenter = new VacationsCalendarPresenter(this, getIntent());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The toolbar is reset before finishing so the reverse shared-element transition animates
      // the reset state.
      resetToolbarState();
      supportFinishAfterTransition();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void resetToolbarState() {
    // Resets the toolbar and hides the content before closing
    if (presenter != null && TextUtils.isEmpty(presenter.getSelectedPeriod())) {
      ActionBar ab = getSupportActionBar();
      if (ab != null) {
        Drawable upArrow = androidx.core.content.res.ResourcesCompat
            .getDrawable(getResources(), R.drawable.ic_keyboard_arrow_left_black_24dp, null);

        if (upArrow != null) {
          // AppUtils.primaryColor is passed as a color value directly, unlike this class's fields,
          // which are resource ids.
          upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
          ab.setHomeAsUpIndicator(upArrow);
        }
      }

      binding.collapsingToolbar.setStatusBarScrimColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131100622));
      binding.collapsingToolbar.setContentScrimColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131100622));
      binding.toolbar.setVisibility(View.GONE);
      binding.fab.hide();
      binding.button.setVisibility(View.GONE);
      binding.list.setVisibility(View.GONE);
    }
  }

  /**
   * The element at position must be Serializable for the extra. The "color" extra is primaryColor
   * resolved at launch, and the result is handled by onAddTicketResult.
   */
  protected void startAddTicket(ArrayList data, int position) {
    Intent intent = new Intent(getActivity(), AddTicketActivity.class);
    intent.putExtra("type_ticket", (Serializable) data.get(position));
    intent.putExtra("color", getContext().getResources().getColor(primaryColor));
    launcher.launch(intent, this::onAddTicketResult);
  }

  private void onAddTicketResult(androidx.activity.result.ActivityResult result) {
    // Only RESULT_OK makes the presenter show its empty state; a cancelled result changes nothing.
    // The request-list screen reports through this handler too.
    if (result.getResultCode() == Activity.RESULT_OK) {
      presenter.showEmptyState();
    }
  }

  @Override
  public void setLoadingVisible(boolean show) {
    // With show false nothing happens: the button is not hidden and keeps its current state.
    if (show) {
      binding.button.setVisibility(View.VISIBLE);
      binding.button.setText(AppSession.getSessionString("SHOW_REQUESTS"));
      binding.button.setColorButton(getResources().getColor(primaryColor));
      binding.button.resetMinimumWidth();
      binding.button.setButtonClickListener(this::onShowRequestsClick);
    }
  }

  private void onShowRequestsClick(View v) {
    presenter.clearCalendar();
  }

  @Override
  public void hideContent() {
    // Swaps the main content for the list.
    binding.content.setVisibility(View.GONE);
    binding.list.setVisibility(View.VISIBLE);
  }

  @Override
  public void showToast(String message) {
    // The toolbar title comes from message and no Toast is shown here; showText is the method that
    // shows one.
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      Drawable upArrow = androidx.core.content.res.ResourcesCompat
          .getDrawable(getResources(), R.drawable.ic_keyboard_arrow_left_black_24dp, null);
      if (upArrow != null) {
        upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite_40), PorterDuff.Mode.SRC_ATOP);
        ab.setHomeAsUpIndicator(upArrow);
      }
      ab.setDisplayShowHomeEnabled(true);
      ab.setDisplayHomeAsUpEnabled(true);

      // The app bar background must be a GradientDrawable for this cast; it is redrawn bottom-left
      // to top-right from the primary to the secondary color.
      GradientDrawable backgroundGradient = (GradientDrawable) binding.appBar.getBackground();
      backgroundGradient.setOrientation(GradientDrawable.Orientation.BL_TR);
      backgroundGradient.setColors(new int[]{getResources().getColor(primaryColor),
          getResources().getColor(secondaryColor)});
    }

    binding.collapsingToolbar.setCollapsedTitleTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite_40));
    binding.collapsingToolbar.setExpandedTitleColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite_40));
    // Scrim colors are fixed at this call, so a later change to primaryColor shows only after
    // showToast runs again.
    binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(primaryColor));
    binding.collapsingToolbar.setContentScrimColor(getResources().getColor(primaryColor));
    binding.collapsingToolbar.setTitle(message);

    setupToolbar(binding.toolbar);
  }

  @Override
  public void showEmptyMessage() {
    primaryColor = R.color.text_no_items;
    secondaryColor = R.color.text_no_items;
  }

  @Override
  public void errorService(HappyException e) {
    handleError(e);
  }

  @Override
  public void finishLoading() {
    hideLoading2();
  }

  @Override
  public void showError(String message) {
    // The message is set before the loading view is shown so it appears at once.
    setLoadingMessage(message);
    showLoading3();
  }

  @Override
  public void onRetry() {

    // Collapses the app bar without animation and stops the scroll view from driving it through
    // nested scrolling.
    binding.appBar.setExpanded(false, false);
    androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding.scrollView, false);
  }

  @Override
  public Context getContext() {
    // Returns the application context, so resources and Toasts here use it; getActivity is used to
    // launch intents and dialogs.
    return getApplicationContext();
  }

  @Override
  public void onBackPressed() {
    // The toolbar is reset first so the exit animation frames use the reset state; the super call
    // then finishes after the transition.
    resetToolbarState();
    super.onBackPressed();
  }

  @Override
  public void showText(String text) {
    Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
  }

  @Override
  public int getSelectedIndex() {
    // Returns primaryColor resolved to a color int, not an index.
    return getContext().getResources().getColor(primaryColor);

  }

  @Override
  public void showCalendarData(boolean monthHasEvents, ArrayList days, ArrayList titles) {
    // When the month has no events the FAB stays hidden and no listener is changed.
    if (monthHasEvents) {
      binding.fab.show();
      binding.fab
          .setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(primaryColor)));

      // With two or more days the FAB opens an upward menu whose position indexes days directly,
      // so titles must line up with days. Otherwise a plain tap starts a ticket for the first
      // entry.
      if (days.size() > 1) {
        binding.fabMenu.setMenuItems(titles);
        binding.fabMenu.bindAnchorView(binding.fab);

        binding.fabMenu.setOnFABMenuSelectedListener((view, position) -> onMenuItemSelected(days, view, position));
        binding.fabMenu.setMenuDirection(Direction.UP);
        binding.fabMenu.setTitleVisible(true);
        binding.fabMenu.setShowOverlay(true);
        binding.fabMenu.setOverlayBackground(R.color.colorWhite_40);
        binding.fabMenu.setMenuBackground(2131099698);

      } else {
        binding.fab.setOnClickListener(v -> onSingleItemClick(days, v));
      }
    }
  }

  @Override
  public void setAdapter(Object adapter) {
    binding.list.setAdapter((RecyclerView.Adapter) adapter);
  }

  @Override
  public void showDaysList(ArrayList days, int year, int month) {
    // Confirming the picker opens the request screen with the presenter's current calendar data.
    DialogHelper.showCalendarDayPicker((BaseActivity) getActivity(),
        days, year, month, true, (d, w) -> onDialogConfirm(d, w));
  }

  @Override
  public void showCalendar(ResponseVacationsCalendar response) {
    Intent vacationsRequest = new Intent(getActivity(), ListVacationsRequestActivity.class);
    vacationsRequest.putExtra("Vacations", response);
    // The guid extra is the presenter's selected period, which may be empty.
    vacationsRequest.putExtra("guid", presenter.getSelectedPeriod());
    launcher.launch(vacationsRequest, this::onAddTicketResult);
  }

  private void onMenuItemSelected(ArrayList days, View view, int position) {
    // The header item (id -1) picks nothing.
    if (position < 0) {
      return;
    }
    startAddTicket(days, position);
  }

  private void onSingleItemClick(ArrayList days, View view) {
    startAddTicket(days, 0);
  }

  private void onDialogConfirm(DialogInterface d, int which) {
    // The button id is ignored, so any confirming button opens the calendar screen.
    showCalendar(presenter.getCalendarData());
  }

  @Override
  public Activity getActivity() {
    // Returns the activity itself, unlike getContext, which returns the application context.
    return VacationsActivity.this;
  }

}
