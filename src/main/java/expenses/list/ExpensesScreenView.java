/*
 * Screen operations the expenses presenter drives: showing and hiding the empty state, errors,
 * content and the list; setting the adapter and filter; and opening an expense by id.
 */
package expenses.list;

import app.expense.ExpenseAdapter;

import base.BaseView;

import app.filter2.BaseDataHolder;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ExpensesScreenView extends BaseView {
    void showEmptyState();

    void hideEmptyState();

    void showList();

    void setSelectedFilter(BaseDataHolder filter);

    void showFilters();

    void hideContent();

    void hideError();

    void errorService(HappyException e);

    void setAdapter(ExpenseAdapter adapter);

    void openExpenseDetail(String id);
}
