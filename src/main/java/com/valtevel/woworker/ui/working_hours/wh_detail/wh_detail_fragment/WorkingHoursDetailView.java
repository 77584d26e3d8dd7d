/*
 * Callbacks that WorkingHoursDetailActivity and WorkingHoursDetailFragment implement. Each passes
 * itself as the first argument when constructing WorkingHoursDetailPresenter. The callbacks cover
 * the list, paging flag, empty state, errors, title, refresh spinner and interval selection.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursDetailView extends BaseView {
    void setHasMorePages(boolean b);

    void openPlannedRegister();

    void setToolbarTitle(String registry);

    RecyclerView getRecyclerView();

    void errorService(HappyException exception);

    void showEmptyState(boolean b);

    void onIntervalSelected(Interval interval);

    void hideRefreshing();
}
