/*
 * Extends BaseView with settlement screen states: profile, warnings, service errors, an
 * adapter-backed list, content or empty states, an add button, hiding the bottom bar, and clearing
 * the list.
 */
package ui.expenses.settlements;

import app.filter2.BaseDataHolder;

import base.BaseView;

import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SettlementsView extends BaseView {
    void showProfile(BaseDataHolder userData);

    void showWarning(String message);

    void errorService(HappyException ex);
    void showSettlementList(SettlementListAdapter adapter);
    void showContent();
    void showEmpty();
    void showAddButton();
    void hideBottomBar();
    void clearList();
}
