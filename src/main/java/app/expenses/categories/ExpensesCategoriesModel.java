/*
 * Data source for the expenses menu: a presenter back-link and a categories lookup.
 */
package app.expenses.categories;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;

public interface ExpensesCategoriesModel {

    void setPresenter(ExpensesCategoriesPresenter presenter);

    ResponseExpensesCategories getCategories();

}
