/*
 * Builds a client-code response for the login screen without sending any request. Apart from one
 * colour read from the activity's resources, every value passed to ResponseClientCode is a
 * constant.
 */
package app.auth;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import app.login.presenter.LoginPresenterBase;
import app.storage2.DbHelper;

import com.valtevel.woworker.customviews.ColorUtils;

public class LoginClientPresenter extends LoginPresenterBase
{
    public LoginClientPresenter(LoginActivity activity)
    {
        super(activity);
    }

    public ResponseClientCode createClientCode(DbHelper db)
    {
        int status = 1;
        int isDemo = 0;
        int isNew = 1;
        // Masking to the low 24 bits drops alpha, so %06x gives #rrggbb; for example, 0xFF12AB34
        // becomes #12ab34.
        int color = ColorUtils.getColor(activity, 2131099725) & 0xffffff;
        String colorHex = String.format("#%06x", color);
        return new ResponseClientCode(665, "", 2131231457, status, isNew, isDemo, colorHex);
    }
}
