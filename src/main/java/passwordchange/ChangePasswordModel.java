/*
 * Sends a password change for the logged-in user and, once the request succeeds, stores derived
 * values locally before telling the presenter. changePassword builds the request from MD5 hashes
 * of the old and new passwords plus a token derived from the stored mail and the new password. It
 * packs the values needed later into a Bundle and hands both to UnblockRequest, with itself as
 * callback. onUnblockDone and failureCall report back through the view given to setView, and do
 * nothing while no view is set.
 */
package passwordchange;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.preferences.AppPreferences;
import api.request.UnblockRequest;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class ChangePasswordModel implements ChangePasswordModelContract, UnblockRequest.UnblockCallback {

    private final Context context;
    private final DbHelper session;
    private ChangePasswordView view;

    public ChangePasswordModel(Context context) {
        this.context = context;
        session = DbHelper.getInstance(context);
    }

    @Override
    public void setView(ChangePasswordView view) {
        this.view = view;
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        // With no logged-in user nothing is sent, so neither a loading message nor any callback
        // follows.
        ResponseLogin user = getUserData();
        if (user != null) {
            String deviceTokenId = session.getSubValue(user.getId());
            String oldPassTok1 = AppPreferences.loadString("user_mail" + user.getId());
            // oldPassTok2 is the MD5 of the lowercased stored mail followed by the plain new
            // password; it goes into the request and into the Bundle for saving on success.
            String oldPassTok2 = AppUtils.md5(oldPassTok1.toLowerCase() + newPassword);

            String request = RequestBuilder.buildPasswordChangeRequest(user.getSessionId(), AppUtils.md5(oldPassword), AppUtils.md5(newPassword), deviceTokenId, oldPassTok2, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            // onUnblockDone runs later and sees only this Bundle, so every value it saves has to
            // travel here.
            Bundle data = new Bundle();
            data.putString("user_code", oldPassTok2);
            data.putString("user_id", user.getId());
            data.putString("password", newPassword);

            if (view != null)
                view.showMessage(AppSession.getSessionString("LOADING"));
            UnblockRequest.sendUnblock(request, data, this);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onUnblockDone(Bundle data) {
        if (view != null) {
            view.finishLoading();
            // The new password's hash and the user code are written only while a view is attached,
            // then the view is told of success.
            AppPreferences.saveString("user_pass" + data.getString("user_id", ""), AppUtils.md5(data.getString("password", "")));

            session.putValue(CacheKeys.userCodeKey(data.getString("user_id", "")), data.getString("user_code", ""));
            view.onChangeSuccess();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
            view.finishLoading();
        }
    }
}
