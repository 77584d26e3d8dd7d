/*
 * Data access for the expense form: callback registration, cost-center fetch, draft read, expense
 * send and current user.
 */
package app.expense2;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.profile.data2.CardInfo;

public interface ExpenseDataSource {

    void setView(ExpenseCreateView view);

    void requestExpenseData();

    CardInfo getDraft();

    void sendExpense(String id, CardInfo data);

    ResponseLogin getUserData();
}
