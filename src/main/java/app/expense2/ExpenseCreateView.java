/*
 * Declares the callbacks the repository makes (data loaded, loading message, finish loading,
 * service error), plus the queries and actions that supply form fields, prefilled answers, labels
 * and edit rights and that trigger saving; ExpenseCreatePresenter implements it.
 */
package app.expense2;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ExpenseCreateView {

    void onCostCentersLoaded(ResponseExpenseCostcenter costcenter);

    void onDocumentsLoaded(ResponseExpenseItem response);

    void start();

    void showLoadingMessage(String message);

    void finishLoading();

    void errorService(HappyException e);

    ResponseLogin getUserData();

    ArrayList getDateFields();

    String getUnitName();

    /**
     * Returns the formatted currency value for a unit count.
     */
    String formatAmount(int amount);

    void restoreState(Bundle savedInstanceState);

    ArrayList getCostCenterAnswers();

    ArrayList getCategoryAnswers();

    ArrayList getObservationAnswers();

    ArrayList getImageAnswers();

    ArrayList getDocumentAnswers();

    ArrayList getCategoryFields();

    /**
     * Re-reads the form's choices and updates dependent selections.
     */
    void updateSelections();

    ArrayList getDateAnswers();

    boolean hasCostCenter();

    ArrayList getUnitsAnswers();

    ArrayList getLocationAnswers();

    ArrayList getCountryFields();

    String getFinalAmountLabel();

    boolean isAmountByUnit();

    String getAmountLabel();

    ArrayList getCountryAnswers(ArrayList answers);

    ArrayList getCostCenterFields();

    ArrayList getTotalCurrencyAnswers();

    ArrayList getConversionAnswers();

    ArrayList getTotalAnswers();

    int getStatusFlag();

    /**
     * Tells whether the current user may edit fields of the given type.
     */
    boolean canEditField(int type);

    void saveExpense();
}
