/*
 * Declares the screen operations the user form presenter drives, from view setup and edit mode to
 * alerts, warnings and validation results.
 */
package app.createuser;

import base.BaseView;

import com.valtevel.woworker.beans.GenericFormValidation;

public interface CreateUserView extends BaseView {
    void setupViews();

    void showUserData(UserFormData userData);

    void showEditMode();

    GenericFormValidation getFormValidation();

    void hideKeyboard();

    void showWarning(String title, String message);
}
