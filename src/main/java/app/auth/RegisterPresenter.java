package app.auth;

import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;

import app.login.presenter.RegisterPresenterBase;

public class RegisterPresenter extends RegisterPresenterBase
{
    public RegisterPresenter(RegisterActivity activity)
    {
        super(activity);
    }
}
