/*
 * Screen contract for a settlement list: it displays settlements, messages and the user, reports
 * service errors, and supplies the start and end dates of the range.
 */
package ui.expenses.settlements;

import app.filter2.BaseDataHolder;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseSettlementList;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SettlementListView {
    void showMessage(String message);
    void restoreState(Bundle savedInstanceState);
    void refresh();

    void showSettlements(ResponseSettlementList responseSettlementList);
    void errorService(HappyException ex);
    void finishLoading();

    void showUser(BaseDataHolder dataHolder);
    void retry();

    String getStartDate();
    String getEndDate();
}
