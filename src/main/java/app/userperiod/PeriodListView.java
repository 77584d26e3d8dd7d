/*
 * Callbacks a period list implements: loading and empty-state toggles, delivery of a
 * ResponseUserPeriod or a HappyException, list clearing and refreshing, state restoration and
 * messages.
 */
package app.userperiod;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface PeriodListView {

    void startLoading(String message, boolean showEmpty);

    void finishLoading();

    void showPeriods(ResponseUserPeriod response);

    void errorService(HappyException exception);

    void showEmptyState();

    void hideEmptyState();

    void clearList();

    void refreshList();

    ArrayList getPeriods();

    void restoreState(Bundle state);

    void onDataUpdated();

    void showMessage(String message);
}
