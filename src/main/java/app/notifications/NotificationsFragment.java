package app.notifications;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.IncludedToolbarBinding;
import app.useroption.OptionsDialogDelegate;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.customviews.ColorUtils;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppLogger;
import app.util3.AppSession;
import validation.Validator;
import validation.ValidatorRegistry;

public class NotificationsFragment extends BaseFragment implements
    NotificationsView, NotificationTabsView, Validator {

  private notifications.NotificationsFragment adapter;
  private IncludedToolbarBinding binding;
  private NotificationsPresenter presenter;

  private NotificationsPresenter getPresenter() {
    return presenter;
  }

  private void showListFragment() {
    replaceListFragment();
  }

  private void onFilterClicked(View view) {
    presenter.showFilters();
  }

  private void reloadList() {
    adapter.refresh();
  }

  public static NotificationsFragment newInstance() {
    return new NotificationsFragment();
  }

  private void replaceListFragment() {
    adapter = notifications.NotificationsFragment.newInstance(getSelectedTab());
    adapter.setAdapterListener(this);
    if (isAdded()) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.replace(R.id.fragment_event, adapter);
      try {
        if (resumed) {
          transaction.commit();
        } else {
          transaction.commitAllowingStateLoss();
        }
      } catch (IllegalStateException ex) {
        AppLogger.logException("NotificationsFragment", "transaction", ex);
      }
    }
  }

  private void addTab(int id, String title, int position) {
    TabLayout.Tab tab = binding.tabLayout.newTab();
    tab.setTag(id);
    tab.setText(title);
    binding.tabLayout.addTab(tab, position, false);
  }

  @Override
  public int getSelectedTab() {
    return this.presenter.getSelectedTab();
  }

  @Override
  public boolean check(String tag, String action, int state) {
    new Handler(Looper.getMainLooper()).post(this::reloadList);
    return false;
  }

  @Override
  public int getOrderType() {
    return presenter.getOrderType();
  }

  @Override
  public void setFilterVisible(boolean visible) {
    if (visible) {
      binding.filterButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
      binding.filterButton.setVisibility(View.VISIBLE);
      binding.filterButton.setOnClickListener(this::onFilterClicked);
    } else {
      binding.filterButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void showError(String msg) {
    super.setLoadingMessage(msg);
    super.showLoading();
  }

  @Override
  public void loadData() {
    presenter.loadData();
  }

  @Override
  public void setupTabs() {
    binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);

    int gray = ColorUtils.getColor(requireContext(), R.color.gray);
    int primary = AppUtils.primaryColor;
    binding.tabLayout.setTabTextColors(gray, primary);
    binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getTag() != null) {
          int position = (int) tab.getTag();
          getPresenter().setSelectedTab(position);
          showListFragment();
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  public void errorService(HappyException exception) {
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).handleError(exception);
    }
  }

  @Override
  public void finishLoading() {
    super.hideLoading();
  }

  @Override
  public void setUnreadCount(int unreads) {
    TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
    if (tab != null) {
      String text = AppSession.getSessionString("ALERTS_COUNT_UNREAD");
      text = AppUtils.replaceXxxPlaceholder(text, String.valueOf(unreads));
      tab.setText(text);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.menu_options, menu);

    Drawable drawable = menu.getItem(0).getIcon();
    drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

    String options = AppSession.getSessionString("OPTIONS");
    menu.getItem(0).setTitle(options);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    binding = IncludedToolbarBinding.inflate(inflater, container, false);

    super.setHasOptionsMenu(true);
    presenter = new NotificationsPresenterImpl(this);
    presenter.loadInitialState();

    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.fragment_back_bar_item_options && getActivity() != null) {
      View view = getActivity().findViewById(R.id.fragment_back_bar_item_options);
      presenter.showOrderMenu(view);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onStop() {
    super.onStop();
    ValidatorRegistry.unregisterValidator(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.restoreCache();
  }

  @Override
  public void onStart() {
    super.onStart();
    ValidatorRegistry.registerValidator(this);
  }

  @Override
  public void showPopupOptions(ArrayList options, View v) {
    new OptionsDialogDelegate((Activity) getContext(), v).showListDefault(options);
  }

  @Override
  public void addTabs() {
    String unreadTitle = AppSession.getSessionString("ALERTS_COUNT_UNREAD");
    unreadTitle = AppUtils.replaceXxxPlaceholder(unreadTitle, "0");
    addTab(1, unreadTitle, 0);

    String allTitle = AppSession.getSessionString("ALERTS_ALL");
    addTab(0, allTitle, 1);

    TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
    if (tab != null) {
      tab.select();
    }
  }

  @Override
  public void refreshList() {
    adapter.reload();
  }
}
