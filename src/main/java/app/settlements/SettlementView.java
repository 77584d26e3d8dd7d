/*
 * View callbacks for settlement loading: showing and hiding progress, messages, dialogs, a
 * settlement or its detail, the empty state, service errors and restoring saved instance state.
 */
package app.settlements;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SettlementView {
    void showLoading();

    void showMessage(String mensaje);

    void restoreState(Bundle savedInstanceState);

    void hideLoading();

    void showSettlement(ResponseSettlementItem settlementItem);

    void errorService(HappyException e);

    void showSettlementDetail(ResponseSettlementItem settlementItem);

    void finishLoading();

    void showDialog(String title, String message);

    void showEmptyState();
}
