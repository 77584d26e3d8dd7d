/*
 * Presenter contract: attach a list view, then receive loaded data or failures.
 */
package app.settlement;

import java.util.ArrayList;

public interface SettlementPresenter {

    void attachView(SettlementListView view);

    void onDataLoaded(String id, String date, ArrayList items);

    void onFailure(int what, String error);

}
