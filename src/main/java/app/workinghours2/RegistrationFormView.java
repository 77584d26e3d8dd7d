/*
 * Screen contract the registration presenter drives: it supplies the form's validated answers and
 * shows the form, a success state or a service error.
 */
package app.workinghours2;

import base.BaseView;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RegistrationFormView extends BaseView {
    GenericFormValidation getFormValidation();

    void showSuccess();

    void errorService(HappyException ex);

    void showForm();
}
