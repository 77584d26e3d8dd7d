/*
 * Hosts a pull-to-refresh list of settlements and leaves every loading decision to
 * SettlementListPresenter, which calls back through the SettlementsView methods. onCreate builds
 * the presenter, hands it the intent extras, then asks it to load. The presenter then drives the
 * layout manager setup, the swipe listener, the adapter and the empty view. Row taps and the
 * filter row open the detail and filter screens through the shared launcher, and their results
 * return to onDetailResult and onFilterResult, which make the presenter reload.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import app.base.BaseActivity;

import app.binding.ListScreenBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.filter2.BaseDataHolder;
import app.filter2.FilterType;

import ui.expenses.settlements.SettlementsView;

public class SettlementListActivity extends BaseActivity implements SettlementsView {
  private SettlementListPresenter presenter;
  private ListScreenBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ListScreenBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    presenter = new SettlementListPresenter(this);
    // restoreState must run before setupToolbar and retry because it sets the type that chooses
    // the title and that retry checks. With null extras the type keeps its default 0. Extras
    // without a "type" key give -1, and then retry loads nothing.
    if (getIntent() != null) {
      presenter.restoreState(getIntent().getExtras());
    }
    setupToolbar();
    presenter.retry();
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The title text comes from presenter.getEndDate(), so it depends on the type restored
      // above. It is wrapped in a font tag holding the textdark color as hex, so Html.fromHtml
      // renders it in that color.
      actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, R.color.textdark) + "'>" + presenter.getEndDate() + "</font>"));
      Drawable upArrow = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ico1_arrowback, null);
      if (upArrow != null) {
        // SRC_ATOP tints the back arrow to the same textdark color as the title.
        upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.textdark), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
      }
      int color_id_green = this.getResources().getColor(R.color.white);
      setStatusBarColor(color_id_green);
      int color_green = this.getResources().getColor(R.color.white);
      ColorDrawable color = new ColorDrawable(color_green);
      actionBar.setBackgroundDrawable(color);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public void showSettlementList(SettlementListAdapter adapter) {
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Scans only the root's direct children and returns the first EmptyView, or null when none has
   * been added. This lets showAddButton reuse one instance and lets clearList remove it.
   */
  private EmptyView findEmptyView() {
    EmptyView emptyView = null;
    for (int i = 0; i < binding.getRoot().getChildCount(); ++i) {
      View v = binding.getRoot().getChildAt(i);
      if (v instanceof EmptyView) {
        emptyView = (EmptyView) v;
        break;
      }
    }
    return emptyView;
  }

  @Override
  public void hideBottomBar() {
    // The presenter calls this at the start of every retry. It installs a vertical linear layout
    // manager, which the RecyclerView needs before it can lay out the adapter's rows.
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    binding.recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public void showContent() {
    binding.fab.setVisibility(View.GONE);
  }

  @Override
  public void showAddButton() {
    EmptyView emptyView = findEmptyView();
    if (emptyView == null) {
      // Created only once and inserted at index 0, so it sits below the later children. Later
      // calls find it again through findEmptyView.
      emptyView = new EmptyView(getActivity());
      ConstraintLayout.LayoutParams cp = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT);
      emptyView.setLayoutParams(cp);
      binding.getRoot().addView(emptyView, 0);
    }
    emptyView.showMessage(presenter.getStartDate(), R.drawable.newsicon);
    emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    // The list stays hidden until clearList makes it visible after an update that has rows.
    binding.recyclerView.setVisibility(View.GONE);
  }

  @Override
  public void showEmpty() {
    int color_green = this.getResources().getColor(R.color.white);
    int color_blue = this.getResources().getColor(R.color.primaryColor);
    binding.swipeRefresh.setColorSchemeColors(color_green, color_blue, color_blue);
    // Each retry sets the listener again and replaces the earlier one. A pull only starts a
    // request, and the spinner is stopped in finishLoading or showError.
    binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
  }

  private void onRefresh() {
    presenter.refresh();
  }

  @Override
  public void showError(String message) {
    // The presenter routes its loading text here when the cache is empty or a filter is active. So
    // this shows the loading indicator with that text rather than an error view.
    setLoadingMessage(message);
    showLoading();
    // stop the pull-to-refresh indicator if it is still running
    if (binding.swipeRefresh.isRefreshing()) {
      binding.swipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public void showProfile(BaseDataHolder filterData) {
    Intent profileIntent = new Intent(this, FilterActivity.class);
    Bundle extras = new Bundle();
    extras.putSerializable("filter", filterData);
    extras.putSerializable("type", FilterType.SETTLEMENT_FILTER);
    profileIntent.putExtras(extras);
    // The filter screen receives the current filter and the SETTLEMENT_FILTER type, and its result
    // goes to onFilterResult.
    launcher.launch(profileIntent, result -> onFilterResult(result));
  }

  private void onDetailResult(androidx.activity.result.ActivityResult result) {
    // Only result code 157 from the detail screen counts. It marks this screen RESULT_OK for its
    // own caller and reloads the list.
    if (result.getResultCode() == 157) {
      setResult(Activity.RESULT_OK);
      presenter.refresh();
    }
  }

  @Override
  public void showWarning(String id) {
    Intent i = new Intent(getContext(), SettlementDetailActivity.class);
    Bundle extras = new Bundle();
    extras.putString("id", id);
    i.putExtras(extras);
    launcher.launch(i, result -> onDetailResult(result));
  }

  private void onFilterResult(androidx.activity.result.ActivityResult result) {
    if (result.getResultCode() == Activity.RESULT_OK) {
      Intent data = result.getData();
      if (data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          // A missing "filter" extra passes null, which presenter.showUser stores as no filter
          // before reloading.
          BaseDataHolder filterData = (BaseDataHolder) extras.getSerializable("filter");
          presenter.showUser(filterData);
        }
      }
    }
  }

  @Override
  public void errorService(HappyException exp) {
    handleError(exp);
  }

  @Override
  public void finishLoading() {
    hideLoading();
    if (binding.swipeRefresh.isRefreshing()) {
      binding.swipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public Context getContext() {
    // Returns the application context, which the presenter uses to build its model and which
    // starts the detail screen.
    return getApplicationContext();
  }

  @Override
  public void clearList() {
    // Reverses showAddButton by removing the empty view if present and showing the list again. The
    // presenter calls it after each update that has rows.
    EmptyView emptyView = findEmptyView();
    if (emptyView != null) {
      binding.getRoot().removeView(emptyView);
    }
    binding.recyclerView.setVisibility(View.VISIBLE);
  }
}
