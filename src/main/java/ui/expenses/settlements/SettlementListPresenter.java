/*
 * Presenter contract for the settlement list: attach a view, then load settlements for a count and
 * a data holder.
 */
package ui.expenses.settlements;

import app.filter2.BaseDataHolder;

import com.valtevel.woworker.dto.response.ResponseSettlementList;

public interface SettlementListPresenter {
    void attachView(SettlementListView view);

    ResponseSettlementList loadSettlements(int count, BaseDataHolder dataHolder);
}
