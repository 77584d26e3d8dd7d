package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for expenses and settlements; each call posts one params body and returns the
 * raw String.
 */
public interface ExpenseApi {
    @o_2("/api/expenses/resume")
    d_2<String> getResume(@a_2 C_2 params);

    /**
     * The path segment is spelled costcenters with no separator and must stay that way.
     */
    @o_2("/api/expenses/costcenters")
    d_2<String> getCostCenters(@a_2 C_2 params);

    @o_2("/api/expenses/settlement")
    d_2<String> getSettlement(@a_2 C_2 params);

    /**
     * User and manager actions are split by endpoint for both expenses and settlements, so the
     * caller's role selects the method.
     */
    @o_2("/api/expenses/expense_user_action")
    d_2<String> performExpenseUserAction(@a_2 C_2 params);

    @o_2("/api/expenses/remove_expense")
    d_2<String> removeExpense(@a_2 C_2 params);

    @o_2("/api/expenses/expense_manager_action")
    d_2<String> performExpenseManagerAction(@a_2 C_2 params);

    @o_2("/api/expenses/settlement_user_action")
    d_2<String> performSettlementUserAction(@a_2 C_2 params);

    @o_2("/api/expenses/add_settlement")
    d_2<String> addSettlement(@a_2 C_2 params);

    @o_2("/api/expenses/expense")
    d_2<String> getExpense(@a_2 C_2 params);

    @o_2("/api/expenses/add_expense")
    d_2<String> addExpense(@a_2 C_2 params);

    @o_2("/api/expenses/settlement_manager_action")
    d_2<String> performSettlementManagerAction(@a_2 C_2 params);

    @o_2("/api/expenses/list_expenses")
    d_2<String> listExpenses(@a_2 C_2 params);

    @o_2("/api/expenses/list_settlements")
    d_2<String> listSettlements(@a_2 C_2 params);
}
