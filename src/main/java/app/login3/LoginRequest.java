package app.login3;

import android.content.Context;
import android.os.Bundle;

import api.request.BundleRequest2;

import app.storage2.DbHelper;

import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Runs the user identification request and reports progress to the presenter through the bundle
 * callbacks.
 */
public class LoginRequest implements LoginRequestContract, BundleRequest2.BundleCallback {

    /** Contexto de la vista que inicia el proceso de inicio de sesión. */
    private final Context context;

    /** Acceso al almacenamiento local. */
    private final DbHelper cache;

    /** Presentador que recibe las notificaciones de resultado. */
    private LoginPresenter callback;

    public LoginRequest(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    @Override
    public void onBundle(Bundle bundle) {
        // The presenter may not be set yet, so every callback checks it for null.
        if (callback != null) {
            // On success the loading indicator is hidden before loading is marked as finished; on
            // failure only finishLoading runs.
            callback.hideLoading();
            callback.finishLoading();
        }
    }

    /**
     * Registra el presentador que recibirá la respuesta de la petición.
     *
     * @param callback Presentador encargado de actualizar la vista.
     */
    @Override
    public void setCallback(LoginPresenter callback) {
        this.callback = callback;
    }

    /**
     * Envía al backend la identificación del usuario.
     *
     * @param userCode Código del usuario.
     */
    @Override
    public void sendRequest(String userCode) {
        // The session id and user id come from the stored login response, so a session must exist
        // before calling this.
        ResponseLogin session = ResponseLogin.getInstance(context);
        String request = RequestBuilder.buildAreaUserRequest(
                session.getSessionId(),
                userCode,
                session.getId(),
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context));

        // Loading is shown before the request starts, so the reply can never hide it before it
        // appears.
        if (callback != null) {
            callback.showLoading();
        }
        BundleRequest2.requestBundle(request, null, this);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (callback != null) {
            callback.finishLoading();
        }
    }
}
