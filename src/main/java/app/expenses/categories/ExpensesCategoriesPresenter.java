package app.expenses.categories;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks the model uses once a categories request completes or fails.
 */
public interface ExpensesCategoriesPresenter {

    void loadData();

    void showMessage(String message);

    void onCategoriesLoaded(ResponseExpensesCategories responseExpensesCategories);

    void reload();

    void errorService(HappyException exception);

    void finishLoading();
}
