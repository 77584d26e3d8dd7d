/*
 * Presenter operations called by the change-password screen and by the model reporting results.
 */
package passwordchange;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ChangePasswordView {

    void initForm();

    void showMessage(String message);

    void onSubmit();

    void errorService(HappyException ex);

    void onChangeSuccess();

    void finishLoading();
}
