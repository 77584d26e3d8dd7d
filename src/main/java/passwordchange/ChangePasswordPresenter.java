/*
 * Mediates between the change-password screen and its model. The constructor builds the model,
 * registers itself as the model's callback target and keeps the logged-in user for the
 * password-level rule. On submit it validates the three fields and either starts the change or
 * shows an alert listing every problem found. Model callbacks for errors, end of loading and
 * success are forwarded to the screen, and success closes it.
 */
package passwordchange;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

public class ChangePasswordPresenter implements ChangePasswordView {

    private final ChangePasswordFormView view;
    private final ChangePasswordModelContract model;
    private final ResponseLogin user;

    public ChangePasswordPresenter(ChangePasswordFormView view) {
        this.view = view;
        this.model = new ChangePasswordModel(view.getContext());
        this.model.setView(this);
        // The user is read once here and reused by initForm and validateForm for the password
        // level.
        this.user = model.getUserData();
    }

    @Override
    public void initForm() {
        view.clearErrors();
        view.showPasswordRules();
        view.setPasswordLevel(user.getConfig().getPasswordLevel());
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void onSubmit() {
        String errorMessage = validateForm(view.getCurrentPassword(), view.getNewPassword(), view.getRepeatPassword());
        // An empty result means every check passed; any collected text switches to the alert path.
        if (errorMessage.length() == 0) {
            model.changePassword(view.getCurrentPassword(), view.getNewPassword());
        } else {
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), errorMessage);
        }
    }

    /**
     * Adds one line per empty field; the mismatch check runs only when all three are filled, so
     * 'abc' and 'abd' give just the mismatch line. The strength rule is checked on every call, so
     * its bullet can follow the other messages.
     */
    private String validateForm(String oldPassword, String newPassword, String newPasswordRepeat) {
        StringBuilder builder = new StringBuilder();

        if (oldPassword.length() == 0) {
            builder.append(AppSession.getSessionString("ERROR_CURRENT_PASSWORD"));
            builder.append("\n");
        }
        if (newPassword.length() == 0) {
            builder.append(AppSession.getSessionString("ERROR_NEW_PASSWORD"));
            builder.append("\n");
        }
        if (newPasswordRepeat.length() == 0) {
            builder.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_REPEAT"));
            builder.append("\n");
        }
        if (builder.length() == 0 && !newPassword.equals(newPasswordRepeat)) {
            builder.append(AppSession.getSessionString("REGISTER_FORM_ERROR_PASS_DIFF"));
            builder.append("\n");
        }
        boolean result = com.valtevel.woworker.utils.AppUtils.validatePassword(user.getConfig().getPasswordLevel(), view.getNewPassword());
        if (!result)
            builder.append("\u2022 " + AppSession.getSessionString("ERROR_REQUIRED_PASSWORD"));
        return builder.toString();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void onChangeSuccess() {
        view.closeScreen();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
