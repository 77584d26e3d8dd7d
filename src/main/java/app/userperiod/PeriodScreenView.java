/*
 * Screen-level view contract, extending BaseView, that exposes the search field, swipe-refresh
 * layout and loading indicator. It also accepts the UserPeriodAdapter and receives status text,
 * saved state and service errors.
 */
package app.userperiod;

import base.BaseView;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface PeriodScreenView extends BaseView {

    boolean isSearchVisible();

    ClearableEditText getSearchField();

    void setAdapter(UserPeriodAdapter adapter);

    SwipeRefreshLayout getRefreshLayout();

    void showStatus(String status);

    void restoreScreenState(Bundle state);

    void errorService(HappyException exception);

    void showSearch();

    void showLoadingIndicator();

    void hideLoadingIndicator();
}
