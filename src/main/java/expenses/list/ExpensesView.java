/*
 * Presenter contract. The screen calls showContent, reload, setFilter and restoreState, and
 * ExpensesRepository calls showMessage, showExpenses, errorService and finishLoading back on the
 * attached instance.
 */
package expenses.list;

import app.filter2.BaseDataHolder;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ExpensesView {
    void showContent();

    void showMessage(String s);

    void restoreState(Bundle savedInstanceState);

    void reload();

    void errorService(HappyException e);

    void refresh();

    void finishLoading();

    void setFilter(BaseDataHolder obj);

    String getEmptyMessage();

    String getTitle();

    void showExpenses(ResponseExpensesList responseExpensesList);

    boolean isPendingTab();
}
