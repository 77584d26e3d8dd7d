/*
 * Ties RegisterPresenterBase to a RegisterActivity; all registration behaviour comes from that
 * base class, given the activity.
 */
package app.auth;

import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;

import app.login.presenter.RegisterPresenterBase;

public class RegisterNavigator extends RegisterPresenterBase
{
    public RegisterNavigator(RegisterActivity activity)
    {
        super(activity);
    }
}
