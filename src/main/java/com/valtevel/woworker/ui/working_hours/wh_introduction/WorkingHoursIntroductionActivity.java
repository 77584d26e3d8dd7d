/*
 * Shows an introduction as pages in a ViewPager, with a row of points marking the current page.
 * The presenter, created in onCreate and given the Intent extras, drives the screen: it supplies
 * the pager adapter, the button text, page jumps and the decision to finish, while the activity
 * reports page changes and next clicks back. presenter.isDismissAllowed() decides whether the
 * toolbar with its up arrow is shown and whether Back closes the screen.
 */
package com.valtevel.woworker.ui.working_hours.wh_introduction;

import app.base.BaseActivity;

import app.binding.PointsPagerBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import app.introduction.WorkingHoursIntroductionItem;
import app.introduction.WorkingHoursIntroductionPresenter;
import app.introduction.WorkingHoursIntroductionPresenterImpl;
import app.introduction.WorkingHoursIntroductionView;

public class WorkingHoursIntroductionActivity extends BaseActivity implements WorkingHoursIntroductionView
{
  private WorkingHoursIntroductionPresenter presenter;
  private PointsPagerBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = PointsPagerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    presenter = new WorkingHoursIntroductionPresenterImpl(this);
    // State is restored before onStart, and setupToolbar runs after both because it asks the
    // presenter whether dismissal is allowed.
    if(getIntent() != null) presenter.restoreState(getIntent().getExtras());
    presenter.onStart();
    setupToolbar();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the page listener added in setPagerAdapter.
    unregisterPageListener();
  }

  @Override
  public void setNextButtonText(String buttonTitle) {
    // Both texts get the button title, but only titleText reacts to clicks.
    binding.subtitleText.setText(buttonTitle);
    binding.titleText.setText(buttonTitle);

    binding.titleText.setOnClickListener(this::onNextClick);
  }

  private void onNextClick(View v) {
    presenter.onNextClicked();
  }

  private void unregisterPageListener() {
    binding.viewPager.removeOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void setPagerAdapter(WorkingHoursIntroductionItem introductionItem) {
    binding.viewPager.setAdapter(introductionItem);
    binding.viewPager.addOnPageChangeListener(pageChangeListener);
    binding.pointsView.setPointsColor(AppUtils.primaryColor);
    binding.pointsView.setTotalPoints(introductionItem.getCount());
    // The page listener is not called for the initial page, so the presenter is told about page 0
    // directly.
    presenter.onPageSelected(0);
  }

  @Override
  public void finishLoading() {
  }

  @Override
  public void finishIntroduction() {
    finish();
  }

  public void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // When dismissal is not allowed, the toolbar is hidden and onBackPressed ignores Back.
      if(presenter.isDismissAllowed()) {
        actionBar.show();
        actionBar.setTitle(AppSession.getSessionString("HELP"));
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
        if (upArrow != null) {
          upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
          actionBar.setHomeAsUpIndicator(upArrow);
        }
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
      } else {
        actionBar.hide();
      }
    }
  }

  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      binding.viewPager.setCurrentItem(position);
      // The points row is kept in step with the pager, and then the presenter is told.
      binding.pointsView.setSelectedPoint(position);
      presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
  };

  @Override
  public void goToPage(int position) {
    binding.viewPager.setCurrentItem(position);
  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void errorService(HappyException ex) { finish(); }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public Context getContext() {
    // Returns the application context; getActivity supplies the activity itself.
    return getApplicationContext();
  }

  @Override
  public void onBackPressed() {
    if(presenter.isDismissAllowed()) super.onBackPressed();
  }
}
