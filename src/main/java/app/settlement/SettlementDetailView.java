/*
 * View contract for a single settlement: it receives its presenter, then shows the detail, an
 * empty state or a service error, and closes its dialog.
 */
package app.settlement;

import base.BaseView;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.SettlementAdapter;

public interface SettlementDetailView extends BaseView {

    void setPresenter(SettlementAdapter presenter);

    void showSettlementDetail(Settlement settlement);

    void showEmptyState();

    void errorService(HappyException e);

    void dismissDialog();

}
