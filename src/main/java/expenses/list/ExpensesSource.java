package expenses.list;

import app.filter2.BaseDataHolder;

import com.valtevel.woworker.dto.response.ResponseExpensesList;

/**
 * Represents the capabilities required for expenses list related repositories.
 */
public interface ExpensesSource {
    /**
     * Returns cached data immediately; fresh data is delivered later to the attached view.
     */
    ResponseExpensesList loadExpenses(int type, String id, BaseDataHolder dataHolder);

    /**
     * The view receives loading, error and result callbacks.
     */
    void attachView(ExpensesView view);
}
