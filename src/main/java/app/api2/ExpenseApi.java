/*
 * Expense and settlement requests for Retrofit. Every method POSTs a RequestBody built by the
 * caller to a fixed /api/expenses path and returns a Call<String>.
 */
package app.api2;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseApi {
    @POST("/api/expenses/resume")
    Call<String> getResume(@Body RequestBody params);

    @POST("/api/expenses/costcenters")
    Call<String> getCostCenters(@Body RequestBody params);

    @POST("/api/expenses/settlement")
    Call<String> getSettlement(@Body RequestBody params);

    /**
     * User and manager actions have separate paths for expenses and for settlements, four paths in
     * all. Since every one takes the same RequestBody, the role is chosen only by which method is
     * called.
     */
    @POST("/api/expenses/expense_user_action")
    Call<String> performExpenseUserAction(@Body RequestBody params);

    @POST("/api/expenses/remove_expense")
    Call<String> removeExpense(@Body RequestBody params);

    @POST("/api/expenses/expense_manager_action")
    Call<String> performExpenseManagerAction(@Body RequestBody params);

    @POST("/api/expenses/settlement_user_action")
    Call<String> performSettlementUserAction(@Body RequestBody params);

    @POST("/api/expenses/add_settlement")
    Call<String> addSettlement(@Body RequestBody params);

    @POST("/api/expenses/expense")
    Call<String> getExpense(@Body RequestBody params);

    @POST("/api/expenses/add_expense")
    Call<String> addExpense(@Body RequestBody params);

    @POST("/api/expenses/settlement_manager_action")
    Call<String> performSettlementManagerAction(@Body RequestBody params);

    /**
     * On a failed status, response.body() is null and the reply must be read from errorBody().
     */
    @POST("/api/expenses/list_expenses")
    Call<String> listExpenses(@Body RequestBody params);

    @POST("/api/expenses/list_settlements")
    Call<String> listSettlements(@Body RequestBody params);
}
