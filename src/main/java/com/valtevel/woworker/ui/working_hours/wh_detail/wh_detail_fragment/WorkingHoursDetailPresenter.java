/*
 * Drives a paged list of working-hours intervals, either for one tab or for a single day or week
 * passed in through an Intent. The constructor reads the Bundle in tab mode or the Intent in
 * detail mode, shows any cached intervals, then asks the IntervalsPresenter for the first page.
 * Results come back through showIntervals(ArrayList, boolean), which turns raw Interval objects
 * into typed IntervalItem rows and feeds them to an adapter created on the first non-empty batch.
 * The fields workingHoursStatus, interval, fromIntent, tabType, pageLimit and loadMoreRequested
 * decide the request range, which rows are added, and whether registering or editing is offered;
 * status updates are forwarded to the parent view and the callback.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import workinghours2.IntervalsPresenter;
import workinghours2.IntervalsPresenterImpl;
import workinghours2.IntervalsView;

import app.workinghours.WorkingHoursCallback;

import app.workinghours.adapter.IntervalItem;
import app.workinghours.adapter.IntervalListAdapter;
import app.workinghours.adapter.WorkingHoursAdapter;
import app.workinghours.adapter.WorkingHoursListContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.workinghours3.WorkingHoursView;

import app.util3.AppSession;
import app.util3.DependencyBridge;
import ui.datetext.DateUtils;

public class WorkingHoursDetailPresenter implements IntervalsView, WorkingHoursView {

  /**
   * Page size sent with every request; pageLimit is reset to this value whenever the status is
   * replaced.
   */
  private final int pageSize = 50;
  /**
   * Duration given to the hidden placeholder interval used when there is no editable interval to
   * show.
   */
  private final int defaultDuration = 1000;
  private final IntervalsPresenter interactor;
  private final WorkingHoursDetailView view;
  private final WorkingHoursView parentListener;
  private final WorkingHoursCallback callback;
  private final ResponseLogin userData;
  /**
   * Set from the Bundle or Intent and replaced by onStatusLoaded, setWorkingHoursStatus and
   * updateStatus; isReadOnly and updateCanRegister read it directly, so it must be set before a
   * tab 0 batch arrives.
   */
  private ResponseWorkingHoursStatus workingHoursStatus;
  private ArrayList intervals;
  private int tabType;
  /**
   * Only set in detail mode from the Intent; when non-null, requests cover that interval's day or
   * week and use tab type 0.
   */
  private Interval interval;
  private boolean canRegister;
  /**
   * True when built from an Intent; this switches canEdit, isReadOnly and updateCanRegister to
   * rules tied to the given interval.
   */
  private boolean fromIntent;
  private int pageLimit;
  /**
   * Set by refreshList and cleared by setWorkingHoursStatus; while false, countIntervals returns
   * 0, so requests start at the first page.
   */
  private boolean loadMoreRequested;
  /**
   * Created on the first non-empty batch and kept afterwards; every later use casts it to
   * WorkingHoursListContract.
   */
  private RecyclerView.Adapter adapter;
  private boolean hasMore;
  private String logTag = WorkingHoursDetailPresenter.class.getSimpleName();

  public WorkingHoursDetailPresenter(
      WorkingHoursDetailView wrkHoursView,
      WorkingHoursView parent,
      WorkingHoursCallback callback,
      Bundle data,
      Intent intent) {
    tabType = 0;
    pageLimit = pageSize;
    loadMoreRequested = false;
    hasMore = false;

    String tabTitle = "Unknown";
    this.view = wrkHoursView;
    this.parentListener = parent;
    this.callback = callback;
    if (data != null) {
      tabTitle = data.getString("tab_title", "Unknown");
      // The tab title is appended so log lines from several tabs can be told apart.
      logTag += " " + tabTitle;
    }

    DependencyBridge.launchWork(logTag, "Init interactor");
    interactor = new IntervalsPresenterImpl(wrkHoursView.getContext());
    DependencyBridge.launchWork(logTag, "Interactor created");
    interactor.addLogTag(tabTitle);
    // The view is attached before user data and cached intervals are read, so interactor callbacks
    // reach this presenter.
    interactor.attachView(this);

    userData = interactor.getUserData();

    // The Bundle takes priority; when it is null, the Intent must be non-null because readIntent
    // reads extras from it.
    if (data != null) {
      readBundle(data);
    } else {
      readIntent(intent);
    }

    // Cached rows are shown only in tab mode; a detail screen always waits for its own range.
    if (interval == null) {
      intervals = interactor.loadCachedIntervals(tabType);
      if (intervals != null) {
        showIntervals(intervals, true);
      }
    }
    // A fresh request always follows, with a loader and clearing any cached rows.
    requestIntervals(true, true);
  }

  /**
   * Compares against the adapter's last row, so no second header is added when a new page
   * continues the same day as the previous page ended; with no adapter or no rows it returns true.
   */
  private boolean isNewDay(Interval interval) {

    if (adapter != null && ((WorkingHoursListContract) adapter).getItems().size() > 0) {
      return !((WorkingHoursListContract) adapter)
          .getLastInterval()
          .getDay()
          .equals(interval.getDay());
    }
    return true;
  }

  /**
   * A null status gives false; otherwise the config must allow edition (value 1). In tab mode that
   * is enough, while in detail mode the status interval's id must also equal the given interval's
   * id.
   */
  private boolean canEdit(Interval interval) {
    return workingHoursStatus != null
            && workingHoursStatus.getWorkingHoursConfig().getAllowEdition() == 1
        && (!fromIntent
            || (interval != null
                && Objects.equals(workingHoursStatus.getInterval().getId(), interval.getId())));
  }

  // Number of complete pages of intervals currently shown in the list
  private int countIntervals() {
    int count = 0;
    if (adapter != null
        && adapter instanceof WorkingHoursListContract
        && loadMoreRequested
    ) {
      // Only interval rows (view type 2) are counted; headers (1), the footer (3) and the register
      // row (4) are skipped.
      for (IntervalItem intervalItem : (ArrayList<IntervalItem>) ((WorkingHoursListContract) adapter).getItems()) {
        if (intervalItem.getViewType() == 2) count++;
      }
      // Integer division gives full pages, used as the page offset; for example, 120 interval rows
      // with pageLimit 50 gives 2, and 49 rows gives 0.
      count = count / pageLimit;
    }
    return count;
  }

  /**
   * A checked-in status is never read-only. In tab mode, the screen is read-only unless the status
   * interval's day is today, and always read-only when there is no status interval. In detail day
   * mode, it is read-only unless the status interval's day is today. In week mode it depends on
   * whether the status interval falls in the shown week.
   */
  private boolean isReadOnly(Interval interval) {
    boolean readOnly = false;

    if (!workingHoursStatus.isCheckedIn()) {

      if (fromIntent) {
        if (!TextUtils.isEmpty(this.interval.getDay())) {
          readOnly =
              !DateUtils.isTodayDate(
                  DateUtils.parseDateWithFormat(workingHoursStatus.getInterval().getDay(), "yyyy-MM-dd"));
        } else {

          readOnly =
              DateUtils.getWeekOfYear(
                      DateUtils.parseDateWithFormat(
                          workingHoursStatus.getInterval().getDay(), "yyyy-MM-dd"))
                  == this.interval.getWeek();

          if (readOnly) {
            readOnly =
                interval == null
                    || !DateUtils.isTodayDate(
                        DateUtils.parseDateWithFormat(interval.getDay(), "yyyy-MM-dd"));
          } else {
            readOnly = DateUtils.getWeekOfYear(Calendar.getInstance().getTime()) != this.interval.getWeek();
          }
        }
      } else {

        if (workingHoursStatus.getInterval() != null) {
          readOnly =
              !DateUtils.isTodayDate(
                  DateUtils.parseDateWithFormat(
                      workingHoursStatus.getInterval().getDay(), "yyyy-MM-dd"));
        } else {
          readOnly = true;
        }
      }
    }

    return readOnly;
  }

  /**
   * A hidden register button always gives false. Otherwise registering needs the availability flag
   * or a flexible config, and then tab mode allows it outright. Checked in, detail mode allows it
   * when the status interval is on the shown day or in the shown week. Not checked in, it allows
   * it when the shown day is today or the current week is the shown week.
   */
  private void updateCanRegister(Interval interval) {
      canRegister = false;
      if(workingHoursStatus.getWorkingHoursConfig().isRegisterButtonHidden()) {
          canRegister = false;
      } else if (workingHoursStatus.isUserAvailabilityNotThree()
          || (workingHoursStatus.getWorkingHoursConfig().getType() == WorkingHoursConfig.TYPE_FLEXIBLE)) {

          if (fromIntent) {
              if (workingHoursStatus.isCheckedIn()) {
                  if (!TextUtils.isEmpty(this.interval.getDay())) {
                      if (workingHoursStatus.getInterval().getDay().equals(this.interval.getDay()))
                          canRegister = true;
                  } else {
                      if (DateUtils.getWeekOfYear(
                          DateUtils.parseDateWithFormat(workingHoursStatus.getInterval().getDay(), "yyyy-MM-dd"))
                          == this.interval.getWeek()) {
                          canRegister = true;
                      }
                  }
              } else {
                  if (!TextUtils.isEmpty(this.interval.getDay())) {
                      if (DateUtils.isTodayDate(DateUtils.parseDateWithFormat(this.interval.getDay(), "yyyy-MM-dd"))) {
                          canRegister = true;
                      }
                  } else {
                      if (DateUtils.getWeekOfYear(Calendar.getInstance().getTime()) == this.interval.getWeek())
                          canRegister = true;
                  }
              }
          } else canRegister = true;
      }
  }

  /**
   * The placeholder is marked hidden and carries the default duration, and fills the register row.
   */
  private Interval newEmptyInterval() {
    Interval interval = new Interval();
    interval.setDuration(defaultDuration);
    interval.setHideInterval(true);
    return interval;
  }
  /**
   * Header rows carry only the day and the header flag.
   */
  private Interval createHeaderInterval(String day) {
    Interval interval = new Interval();
    interval.setDay(day);
    interval.setHeader(true);
    return interval;
  }

  /**
   * The same retry listener serves as the load-more listener, so tapping it fetches the next page.
   */
  private View.OnClickListener createClickListener() {
    return v -> onRetryClick(v);
  }

  /**
   * Tab 0 gets an IntervalListAdapter with register, planned and delete actions; other tabs get a
   * WorkingHoursAdapter whose rows report a selected interval. Both receive canRegister and the
   * status as they stand when the adapter is built.
   */
  private RecyclerView.Adapter createAdapter(ArrayList items) {
    if (tabType == 0)
      return new IntervalListAdapter(
          view.getActivity(),
          userData,
          items,
          workingHoursStatus,
          canRegister,
          this,
          createClickListener(),
          new IntervalListAdapter.IntervalActionListener() {
            @Override
            public void onPlannedClick() {
              view.openPlannedRegister();
            }

            @Override
            public void onDeleteClick(Interval interval) {
              // Deletion goes through the interactor, which reports back through
              // onIntervalRemoved, and that reloads the list.
              interactor.removeIntervals(interval.getId());
            }
          });
    else
      return new WorkingHoursAdapter(
          view.getActivity(),
          items,
          tabType,
          workingHoursStatus,
          v -> {
            // Each row view holds its Interval as the tag.
            Interval interval = (Interval) v.getTag();
            view.onIntervalSelected(interval);
          },
          createClickListener());
  }

  private boolean updateHasMore(int count) {
    // The count is raw intervals received, not rows. For example, 30 < 50 gives true and the
    // caller removes the load-more listener, while a full 50 keeps paging.
    hasMore = count < pageLimit;
    return hasMore;
  }

  private void onRetryClick(View v) {
    // A retry does not clear existing rows and shows no loader.
    requestIntervals(false, true);
  }

  private void showIntervals(int count, ArrayList items) {
    //Intervals came?
    if (items.size() > 0) {
      view.showEmptyState(false);

      if (adapter == null) {
        adapter = createAdapter(items);
        // Later batches are appended together with the current status rather than replacing the
        // adapter.
        view.getRecyclerView().setAdapter(adapter);
      } else {
        ((WorkingHoursListContract) adapter).addItems(workingHoursStatus, items);
      }

      if (updateHasMore(count)) ((WorkingHoursListContract) adapter).setLoadMoreListener(null);
    } else {
      //No intervals came and no adapter or items
      if (adapter == null || adapter.getItemCount() == 0) view.showEmptyState(true);
      else if (updateHasMore(count)) ((WorkingHoursListContract) adapter).setLoadMoreListener(null);
    }
  }

  private void readBundle(Bundle data) {
    // Bundle.getInt returns 0 when the key is missing, so tab 0 is the default.
    tabType = data.getInt("tab_type");
    workingHoursStatus = (ResponseWorkingHoursStatus) data.getSerializable("working_hours_status");
    fromIntent = false;
  }

  private void readIntent(Intent intent) {
    interval = (Interval) intent.getSerializableExtra("interval");
    // Login is marked done only when an interval was actually passed.
    if (interval != null) interactor.setLoginDone(true);

    workingHoursStatus =
        (ResponseWorkingHoursStatus) intent.getSerializableExtra("working_hours_status");
    fromIntent = true;
  }

  private void requestIntervals(boolean showLoader, boolean clear) {
    DependencyBridge.launchWork(logTag, "Init requestIntervals");
    if (interval != null) {

      String lastDay = "";
      String firstDay = "";
      if (!TextUtils.isEmpty(interval.getDay())) {
        Date date = DateUtils.parseDateWithFormat(interval.getDay(), "yyyy-MM-dd");
        // Day mode: the title shows the full date, and the range is that single day.
        view.setToolbarTitle(DateUtils.formatDate(date, "EEEE, dd/MM/yyyy"));
        firstDay = DateUtils.formatDate(date, "yyyy-MM-dd");
        lastDay = firstDay;
      } else {
        // Week mode: the range runs from the start of the given week to six days later, seven days
        // inclusive.
        Date date = DateUtils.startOfWeek(interval.getWeek(), interval.getYear());
        view.setToolbarTitle(AppSession.getSessionString("WEEK") + " " + interval.getWeek()+ ", " + DateUtils.formatDate(date, "dd/MM/yyyy"));
        firstDay = DateUtils.formatDate(date, "yyyy-MM-dd");
        lastDay = DateUtils.formatDate(DateUtils.addDays(date, 6), "yyyy-MM-dd");
      }

      // Detail ranges always use tab type 0, with the page offset taken from countIntervals.
      interactor.requestIntervals(
          0, countIntervals(), pageLimit, firstDay, lastDay, clear, showLoader);
    } else {
      interactor.requestIntervals(
          tabType, countIntervals(), pageLimit, "", "", clear, showLoader);
    }
  }

  /**
   * Clearing reinstalls the load-more listener, since an earlier short batch may have removed it.
   */
  private void resetAdapterListeners() {
    if (adapter != null) {
      ((WorkingHoursListContract) adapter).clearItems();
      ((WorkingHoursListContract) adapter).setLoadMoreListener(createClickListener());
    }
  }

  @Override
  public void onStatusLoaded(ResponseWorkingHoursStatus status) {
    workingHoursStatus = status;
    parentListener.onStatusLoaded(status);
    if (callback != null) {
      callback.setStatus(workingHoursStatus);
      callback.onConfigReady();
    }
  }

  @Override
  public void refreshList() {
    // Only the flag is set; the next request then uses the count of pages already loaded as its
    // offset.
    loadMoreRequested = true;
  }

  @Override
  public boolean isListEmpty() {
    return hasMore;
  }

  @Override
  public void clearList() {
    // Fetches the next page with no loader and without clearing rows.
    requestIntervals(false, false);
  }

  @Override
  public void onDialogDismissed() {}

  @Override
  public ResponseWorkingHoursStatus getWorkingHoursStatus() {
    return workingHoursStatus;
  }

  @Override
  public void setWorkingHoursStatus(ResponseWorkingHoursStatus status) {
    this.workingHoursStatus = status;
    // Paging is reset before the full reload so the new status starts from the first page.
    pageLimit = pageSize;
    loadMoreRequested = false;
    requestIntervals(true, true);
  }

  @Override
  public void errorService(HappyException ex) {
    view.errorService(ex);
  }

  @Override
  public void showIntervals(ArrayList items, boolean clear) {
    DependencyBridge.launchWork(logTag, "Interval received");
    // Old rows are cleared before the new batch is added, so the batch replaces them.
    if (clear) resetAdapterListeners();

    if (adapter != null) {
      ((WorkingHoursListContract) adapter).setLoading(false);
    }
    view.setHasMorePages(true);
    view.hideRefreshing();

    if (tabType == 0) {
      ArrayList transformedIntervals = new ArrayList();

      Interval availableInterval = null;
      // The first raw interval is the candidate for the register row and for editing.
      if (items.size() > 0) availableInterval = (Interval) items.get(0);
      updateCanRegister(availableInterval);


      // The register row shows that interval unless it is missing or read-only, in which case the
      // placeholder is used.
      Interval interval = newEmptyInterval();
        if (availableInterval != null && !isReadOnly(availableInterval))
            interval = availableInterval;

      // The register row appears only on the first page.
      if (countIntervals() == 0 && canRegister) {
        IntervalItem intervalItem = new IntervalItem(interval, 4);
        transformedIntervals.add(intervalItem);
      }
      for (int i = 0; i < items.size(); i++) {
        Interval interv = (Interval) items.get(i);
        // The first item is checked only against the adapter's last row; later items also need a
        // day different from the previous raw item.
        if (i == 0) {
          if (isNewDay(interv)) {
            IntervalItem item = new IntervalItem(createHeaderInterval(interv.getDay()), 1);
            transformedIntervals.add(item);
          }
        } else {
          Interval preInterval = (Interval) items.get(i - 1);

          // Days are converted to the date-time form that isDifferentDay compares.
          String preDayString =
              DateUtils.convertDateString(
                  preInterval.getDay(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
          String intDayString =
              DateUtils.convertDateString(interv.getDay(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
          if (isNewDay(interv) && DateUtils.isDifferentDay(preDayString, intDayString)) {
            IntervalItem item = new IntervalItem(createHeaderInterval(interv.getDay()), 1);
            transformedIntervals.add(item);
          }
        }

        // Only the first interval of the first page can be made editable.
        if (i == 0 && countIntervals() == 0 && canEdit(availableInterval)) {
          interv.setAllowEdit(true);
        }

        IntervalItem intervalItem = new IntervalItem(interv, 2);
        transformedIntervals.add(intervalItem);
      }

      // For example, two same-day intervals on a fresh list give register row (if allowed),
      // header, interval, interval, footer.
      if (!transformedIntervals.isEmpty()) {
        IntervalItem footerItem = new IntervalItem(null, 3);
        transformedIntervals.add(footerItem);
      }

      // The raw count is passed so the page check counts intervals, not header or footer rows.
      showIntervals(items.size(), transformedIntervals);
    } else {
      // Other tabs add no headers or register row, only interval rows and a footer.
      ArrayList transformedIntervals = new ArrayList();
      for (Interval interv : (ArrayList<Interval>) items) {

        IntervalItem intervalItem = new IntervalItem(interv, 2);
        transformedIntervals.add(intervalItem);
      }

      if (!transformedIntervals.isEmpty()) {
        IntervalItem footerItem = new IntervalItem(null, 3);
        transformedIntervals.add(footerItem);
      }

      showIntervals(items.size(), transformedIntervals);
    }
  }

  @Override
  public void finishLoading() {
    view.hideRefreshing();
    view.finishLoading();
  }

  @Override
  public void onIntervalRemoved() {
    // Reloads from the first page with the unchanged status.
    setWorkingHoursStatus(workingHoursStatus);
  }

  public void refresh() {
    if (interactor != null) {
      requestIntervals(true, true);
    }
  }

  @Override
  public void startLoading(String message, boolean b) {
    // The message is passed to showError; the flag is ignored.
    view.showError(message);
  }

  /**
   * Unlike onStatusLoaded, this neither calls onConfigReady nor reloads the list, and it needs a
   * non-null callback.
   */
  public void updateStatus(ResponseWorkingHoursStatus status) {
    workingHoursStatus = status;
    parentListener.onStatusLoaded(status);
    callback.setStatus(workingHoursStatus);
  }
}
