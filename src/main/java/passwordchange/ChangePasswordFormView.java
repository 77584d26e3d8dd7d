/*
 * Screen operations the change-password presenter drives: read the three password fields, show
 * rules, strength level and errors, and close on success.
 */
package passwordchange;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ChangePasswordFormView extends BaseView {

    void setPasswordLevel(int level);

    void showPasswordRules();

    void clearErrors();

    String getCurrentPassword();

    String getNewPassword();

    String getRepeatPassword();

    void closeScreen();

    void errorService(HappyException ex);

}
