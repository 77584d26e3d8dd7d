/*
 * Screen side of the expense form, extending BaseView: the presenter reads the form's answers
 * through getFormValidation and notifies it when data arrives or a selection changes.
 */
package app.expense2;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import base.BaseView;

public interface ExpenseFormView extends BaseView {

    GenericFormValidation getFormValidation();

    void errorService(HappyException e);

    void onCostCentersReady();

    void onCountryChanged();

    void setDocuments(ArrayList names);

    void onDocumentsReady();

    void onCategoryChanged();

    void onCostCenterChanged();

    void onDraftLoaded();
}
