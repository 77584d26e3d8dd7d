/*
 * Base for register-screen presenters that holds the RegisterActivity. By default
 * buildVerificationIntent returns null, so callers get no intent unless a subclass overrides it.
 */
package app.login.presenter;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;

public abstract class RegisterPresenterBase {

    protected RegisterActivity activity;

    public RegisterPresenterBase(RegisterActivity activity) {
        this.activity = activity;
    }

    public Intent buildVerificationIntent(String siteId, int userId, ResponseRegisterVerification response) {
        return null;
    }

}
