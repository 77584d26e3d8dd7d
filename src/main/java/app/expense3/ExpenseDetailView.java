/*
 * Presenter contract with two sides: requests such as readArguments, loadData, reload,
 * deleteExpense and onStatusChanged, and the callbacks ExpenseInteractorImpl uses to report
 * loading, errors, and loaded, updated or deleted expenses.
 */
package app.expense3;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ExpenseDetailView {

    void showLoading(String message);

    void readArguments(Bundle arguments);

    void reload();

    void onStatusChanged(String comment, boolean isApproved);

    void finishLoading();

    void onExpenseLoaded(ResponseExpenseItem responseExpenseItem);

    void onDeleted();

    void errorService(HappyException e);

    boolean isEditable();

    void onExpenseUpdated(ResponseExpenseItem responseExpenseItem);

    void loadData();

    void deleteExpense();

}
