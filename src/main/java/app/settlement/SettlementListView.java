/*
 * View contract for a settlement screen, covering loading indicators, state restoration, the
 * settlement itself, its expenses with an int state, errors and plain messages.
 */
package app.settlement;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SettlementListView {

    void showLoading();

    void hideLoading();

    void finishLoading();

    void restoreState(Bundle savedInstanceState);

    void showSettlement(Settlement settlement);

    void showExpenses(ResponseExpensesList response, int state);

    void errorService(HappyException e);

    void showMessage(String message);

}
