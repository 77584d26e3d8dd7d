/*
 * Requests the expense presenter can make: a cached-then-remote expense lookup, deletion,
 * settlement and status changes, the view to call back, and the logged-in user.
 */
package app.expense3;

import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface ExpenseInteractor {

    ResponseExpenseItem getExpense(String id);

    void setView(ExpenseDetailView presenter);

    ResponseLogin getUserData();

    void deleteExpense(String expenseId);

    void addToSettlement(String expenseId, String type);

    void changeStatus(String expenseId, String statusId, String comment);
}
