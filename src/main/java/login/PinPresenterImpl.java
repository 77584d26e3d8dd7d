/*
 * Presenter for the PIN change screen. It reads the three PIN fields from PinView and validates
 * them locally. Only when validation produces no error text does it pass them to the
 * PinRemoteDataSource it creates and binds to itself. That source calls back into this presenter,
 * which forwards loading, success and error results to the view. The resetMode flag, restored from
 * saved state, selects which argument slot receives the entered PIN.
 */
package login;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

public class PinPresenterImpl implements PinPresenter {

    private final PinDataSource dataSource;
    private final PinView view;

    /**
     * Set only by restoreState from the "reset_true" key; it stays false when nothing was saved.
     */
    private boolean resetMode = false;

    public PinPresenterImpl(PinView pinView) {
        this.view = pinView;
        this.dataSource = new PinRemoteDataSource(pinView.getContext());
        this.dataSource.setPresenter(this);
    }

    /**
     * Returns an empty string when every check passes, otherwise the localized message for each
     * failed check, concatenated. For example, "123", "1234", "1234" fails only the 4-digit check,
     * while an empty field fails both the missing-field and 4-digit checks.
     */
    private String validatePins(String current,
                                String newPin,
                                String confirmPin) {

        StringBuilder errorBuilder = new StringBuilder();

        if (current.length() == 0 || newPin.length() == 0 || confirmPin.length() == 0) {
            errorBuilder.append(AppSession.getSessionString("ERROR_MISSING_PASSWORD"))
                    .append("\n");
        }

        if (current.length() != 4
                || newPin.length() != 4
                || confirmPin.length() != 4) {
            errorBuilder.append(AppSession.getSessionString("REGISTER_FORM_ERROR_PIN_4DIGITS"))
                    .append("\n");
        }

        if (!newPin.equals(confirmPin)) {
            errorBuilder.append(AppSession.getSessionString("REGISTER_FORM_ERROR_PIN_DIFF"));
        }

        // Rejects a new PIN that equals the current one.
        boolean equalPins = current.equals(newPin) && current.equals(confirmPin);

        if (equalPins) {
            errorBuilder.append(AppSession.getSessionString("REGISTER_FORM_SAME_PIN"));
        }

        return errorBuilder.toString();
    }

    @Override
    public void onStart() {

        view.hideLoading();
        view.hideKeyboard();

        if (resetMode) view.clearFields();
        view.setResetMode(!resetMode);

    }

    @Override
    public void showLoading(String msgLoading) {
        view.showError(msgLoading);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            resetMode = savedInstanceState.getBoolean("reset_true", false);
        }
    }

    @Override
    public void onPinSuccess() {
        view.navigateToNext();
    }

    @Override
    public void onSubmit() {
        String current = view.getPin();
        String newPin = view.getNewPin();
        String confirmPin = view.getConfirmPin();

        String error = validatePins(current, newPin, confirmPin);

        // Any text from validatePins blocks the request and becomes the alert body.
        if (error.length() == 0) {

            if (resetMode) {
                dataSource.registerPin("", view.getPin(), view.getNewPin());
            } else {
                dataSource.registerPin(view.getPin(), "", view.getNewPin());
            }

        } else {

            // The alert title joins the generic form error and error strings with a blank line
            // between them.
            String errorMsg =
                    AppSession.getSessionString("FORM_ERROR_MSG") +
                            "\n\n" +
                            AppSession.getSessionString("ERROR");

            view.showAlert(errorMsg, error);
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void onResetRequested() {
        dataSource.resetPin();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onResetSuccess() {
        view.showRegisterSuccess();
    }

    @Override
    public void onCancel() {
        view.onCancelled();
    }
}
