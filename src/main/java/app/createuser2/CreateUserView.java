/*
 * Screen operations the presenter calls to show results, confirm or alert, read the validated form
 * and close; getFormValidation supplies the answers that buildAnswers reads.
 */
package app.createuser2;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.BaseView;

public interface CreateUserView extends BaseView {
    void finishScreen();
    void showToast(String message);
    void clearForm();
    void hideLoading();
    GenericFormValidation getFormValidation();
    void showDialog(String title, String message);
    void showConfirmation(String title, String message, CreateUserAnswers answers);
    void errorService(HappyException ex);
}
