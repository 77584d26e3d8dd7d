/*
 * Operations a settlement presenter offers: attaching its view, fetching a settlement by folio,
 * and saving or deleting one.
 */
package app.settlements;

import com.valtevel.woworker.dto.response.ResponseSettlementItem;

public interface SettlementPresenter {

    void attachView(SettlementView v);

    ResponseSettlementItem getSettlement(String folio);

    void saveSettlement(String folio, String requestDate, String payrollType);

    void deleteSettlement(String folio, String libquirationId);
}
