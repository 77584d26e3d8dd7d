/*
 * Keeps the period list for the search screen and decides what the activity shows.
 * userPeriodResponse holds the last full response, from cache or server. userPeriods is the
 * working list, which updateList replaces each time it shows something; refreshList and
 * onDataUpdated reset it from the full response before filtering, so an earlier, narrower result
 * does not limit later ones. The interactor fetches the data and calls back into showPeriods,
 * startLoading, errorService, hideEmptyState and finishLoading. restoreState must run first,
 * because clearList, showEmptyState and openPeriod read the period it sets.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util3.AppLogger;
import app.util3.JsonResponseParser;
import app.userperiod.PeriodFilterView;
import app.userperiod.PeriodListView;
import app.userperiod.PeriodScreenView;
import app.userperiod.UserPeriodAdapter;

import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

class SearchPeriodPresenter implements PeriodListView {
    private final PeriodScreenView screen;
    private final PeriodFilterView filter;
    /**
     * Replaced by updateList with whatever list was last shown; the filters run over it.
     */
    private ArrayList userPeriods = new ArrayList();
    private ResponseUserPeriod userPeriodResponse;
    private Period period;
    /**
     * Passed unchanged to the detail screen; 0 when the extras lack it.
     */
    private int originType;
    private UserPeriodAdapter adapter;

    public SearchPeriodPresenter(PeriodScreenView screen) {
        this.screen = screen;
        this.filter = new SearchPeriodInteractor(screen.getContext());
        this.filter.attachView(this);
    }

    private void openPeriod(UserPeriod userPeriod) {
        Bundle extras = new Bundle();
        extras.putInt("user_period_id", userPeriod.getId());
        // without a user period id the detail screen needs the period and the evaluated user
        if (userPeriod.getId() == -1) {
            extras.putInt("period_id", this.period.getId());
            extras.putInt("evaluated_id", Integer.valueOf(userPeriod.getEvaluatedId()));
        }

        extras.putInt("origin_type", this.originType);
        // The screen launches the detail activity with these extras.
        this.screen.restoreScreenState(extras);
    }

    private void updateList(ArrayList userPeriodList) {
        this.userPeriods = userPeriodList;
        // A non-empty list shows the recycler and reuses a single adapter created on first use; an
        // empty one hides the list and shows the header instead.
        if (userPeriodList.size() > 0) {
            this.screen.showLoadingIndicator();
            if (this.adapter == null) {
                this.adapter = new UserPeriodAdapter(this.screen.getActivity(), userPeriodList, v -> this.onItemClick(v));
                this.screen.setAdapter(this.adapter);
            } else {
                this.adapter.setData(userPeriodList);
            }
        } else {
            this.screen.hideLoadingIndicator();
        }

    }

    private ArrayList filterPeriods(String search) {
        ArrayList userPeriodArrayList = new ArrayList();
        Iterator iterator = this.userPeriods.iterator();

        while (iterator.hasNext()) {
            UserPeriod userPeriod = (UserPeriod) iterator.next();
            // Case-insensitive substring match on the evaluated user's name or the state name; an
            // empty search matches every row, since contains("") is true. For example, "ANA" keeps
            // a row named "Mariana".
            if (userPeriod.getEvaluatedName().toLowerCase().contains(search.toLowerCase()) || userPeriod.getStateName().toLowerCase().contains(search.toLowerCase())) {
                userPeriodArrayList.add(userPeriod);
            }
        }

        return userPeriodArrayList;
    }

    private void onItemClick(View view) {
        UserPeriod userPeriod = (UserPeriod) view.getTag();
        this.openPeriod(userPeriod);
    }

    @Override
    public void clearList() {
        // The cache key is the period id; the interactor adds the user id.
        String cache = this.filter.resolveText(String.valueOf(this.period.getId()));
        if (!TextUtils.isEmpty(cache)) {
            try {
                this.userPeriodResponse = JsonResponseParser.parseUserPeriod(cache);
            } catch (HappyException ex) {
                // A parse failure is logged and leaves userPeriodResponse as it was, so the list
                // stays empty until the server answers.
                AppLogger.logException("SearchPeriodPresenter", "json parse", ex);
            }

            // Only a status of 1 fills the list from the cache.
            if (this.userPeriodResponse != null && this.userPeriodResponse.getStatus() == 1) {
                this.updateList(this.userPeriodResponse.getUserPeriods());
            }
        }

        // Always asks the server for the current list, even when the cache was shown.
        this.showEmptyState();
        this.screen.showSearch();
    }

    @Override
    public void showMessage(String search) {
        ArrayList filteredUserPeriods = this.filterPeriods(search);
        this.updateList(filteredUserPeriods);
        // A single match opens its detail screen directly.
        if (filteredUserPeriods.size() == 1) {
            this.openPeriod((UserPeriod) filteredUserPeriods.get(0));
        }

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.period = (Period) savedInstanceState.getSerializable("period");
            String evaluationName = savedInstanceState.getString("evaluation_title");
            this.originType = savedInstanceState.getInt("origin_type", 0);
            // The title reads as "period title (evaluation title)".
            this.screen.showStatus(this.period.getTitle() + " (" + evaluationName + ")");
        }

    }

    @Override
    public void refreshList() {
        // Called when the state filter is turned off.
        this.userPeriods = this.userPeriodResponse.getUserPeriods();
        this.updateList(this.filterPeriods(this.screen.getSearchField().getText().toString()));
    }

    @Override
    public void showEmptyState() {
        this.filter.setPeriodFilter(this.period.getId());
    }

    @Override
    public void errorService(HappyException ex) {
        this.screen.errorService(ex);
    }

    @Override
    public void hideEmptyState() {
        this.screen.getRefreshLayout().setRefreshing(false);
    }

    @Override
    public void finishLoading() {
        this.screen.finishLoading();
    }

    @Override
    public void onDataUpdated() {
        this.userPeriods = this.userPeriodResponse.getUserPeriods();
        // With the state filter on, getPeriods narrows the full list to states 0, 1 or 3 before
        // the text filter runs.
        if (this.screen.isSearchVisible()) {
            this.userPeriods = this.getPeriods();
        }

        // Both branches yield the field text; an empty field gives "".
        String search = this.screen.getSearchField().getText().toString().length() == 0 ? "" : this.screen.getSearchField().getText().toString();
        ArrayList filteredUserPeriods = this.filterPeriods(search);
        this.updateList(filteredUserPeriods);
    }

    @Override
    public ArrayList getPeriods() {
        ArrayList filteredPeriodList = new ArrayList();
        Iterator iterator = this.userPeriods.iterator();

        while (iterator.hasNext()) {
            UserPeriod userPeriod = (UserPeriod) iterator.next();
            // Keeps only states 0, 1 and 3.
            if (userPeriod.getState() == 0 || userPeriod.getState() == 1 || userPeriod.getState() == 3) {
                filteredPeriodList.add(userPeriod);
            }
        }

        // Also shows the result and makes it the working list, so a caller that filters further
        // starts from it.
        this.updateList(filteredPeriodList);
        return filteredPeriodList;
    }

    @Override
    public void showPeriods(ResponseUserPeriod response) {
        // A fresh server response replaces the full list and is shown unfiltered, whatever the
        // current search text or state filter.
        this.userPeriodResponse = response;
        this.updateList(response.getUserPeriods());
    }

    @Override
    public void startLoading(String message, boolean isRefreshing) {
        // isRefreshing is ignored; the screen shows the message in its loading UI.
        this.screen.showError(message);
    }
}
