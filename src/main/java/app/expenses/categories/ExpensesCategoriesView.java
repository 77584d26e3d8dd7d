/*
 * Screen operations the expenses menu presenter drives beyond the base view: showing content, the
 * help prompt or its absence, opening settlement or expense lists in a mode, errors and the menu
 * adapter.
 */
package app.expenses.categories;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import expensesmenu.ExpensesMenuAdapter;

public interface ExpensesCategoriesView extends BaseView {

    void showContent();

    void showHelpMessage(String controlCallCenter);

    void showNoHelp();

    void openSettlements(int mode);

    void openExpenses(int mode);

    void errorService(HappyException exception);

    void setAdapter(ExpensesMenuAdapter adapter);
}
