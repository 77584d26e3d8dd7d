/*
 * Default base for login-screen presenters tied to a LoginActivity. It implements
 * ClientFieldsBinder with no field binding and an exit-client text that calls
 * activity.exitClientCode. It builds the registration and password-recovery intents, preferring a
 * web URL from the client-code response and falling back to in-app screens. The remaining hooks
 * return neutral defaults that subclasses can override.
 */
package app.login.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public abstract class LoginPresenterBase implements ClientFieldsBinder {

    protected LoginActivity activity;

    public LoginPresenterBase(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindFields(EditText userEditText, EditText passwordEditText) { }

    @Override
    public void setupClientCodeButton(boolean show, TextView exitText) {
        // When hidden, the text uses INVISIBLE rather than GONE, so it still takes up layout
        // space. The text, colour and click handler are set in both cases.
        if (show) {
            exitText.setVisibility(View.VISIBLE);
        } else {
            exitText.setVisibility(View.INVISIBLE);
        }

        exitText.setText(AppSession.getSessionString("EXIT_CLIENT"));
        exitText.setTextColor(AppUtils.primaryColor);
        exitText.setOnClickListener(v -> activity.exitClientCode());
    }


    public boolean canRegister() {
        return true;
    }

    /**
     * There are three outcomes. A non-empty registration URL that passes hasHttpRegistrationUrl
     * gives an ACTION_VIEW intent. A non-empty URL that fails the check shows an error dialog and
     * returns null, so the caller must handle null. A missing club or URL gives RegisterActivity,
     * with the club under "client" when it isn't null.
     */
    public Intent registerIntent(ResponseClientCode club) {
        Intent intent = null;
        if (club != null && !TextUtils.isEmpty(club.getRegistrationUrl())) {
            if (club.hasHttpRegistrationUrl()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(club.getRegistrationUrl()));
            } else {
                DialogHelper.showErrorDialog(activity, AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_OPEN_URL"));
            }
        } else {
            intent = new Intent(activity, RegisterActivity.class);
            if (club != null) {
                intent.putExtra("client", club);
            }
        }
        return intent;
    }

    /**
     * Follows the same three-way rule as registerIntent, but uses the password URL and falls back
     * to ForgotActivity.
     */
    public Intent forgotPasswordIntent(ResponseClientCode club) {
        Intent intent = null;
        if (club != null && !TextUtils.isEmpty(club.getPasswordUrl())) {
            if (club.hasHttpPasswordUrl()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(club.getPasswordUrl()));
            } else {
                DialogHelper.showErrorDialog(activity, AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_OPEN_URL"));
            }
        } else {
            intent = new Intent(activity, ForgotActivity.class);
            if (club != null) {
                intent.putExtra("client", club);
            }
        }
        return intent;
    }

    /**
     * No-op hooks: the subtitle defaults to null and the terms are hidden unless a subclass
     * overrides these.
     */
    public void onLoginResult(String email, String password, String folder) { }

    public String getSubtitle() { return null; }
    public boolean shouldShowTerms() { return false; }
}
