package app.login3;

import android.text.TextUtils;

/**
 * Implementación del presentador utilizada para manejar el flujo de inicio de sesión.
 */
public class LoginPresenterImpl implements LoginPresenter {

    /** Vista que recibe las actualizaciones del presentador. */
    private LoginView view;

    /** Componente encargado de enviar las peticiones al backend. */
    private LoginRequestContract request;

    @Override
    public void start() {
        // With no view attached, no request is created and later login calls do nothing.
        if (view != null) {
            request = new LoginRequest(view.getContext());
            request.setCallback(this);
        }
    }

    @Override
    public void showLoading() {
        // Calls the view without a null check, so it throws if no view has been attached.
        view.showLoading();
    }

    @Override
    public void attachView(LoginView loginView) {
        view = loginView;
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    /**
     * Valida el código recibido y solicita el inicio de sesión al backend.
     *
     * @param userCode Código del usuario.
     */
    @Override
    public void login(String userCode) {
        // Empty or null codes are ignored, as are calls made before start has created the request.
        if (!TextUtils.isEmpty(userCode) && request != null) {
            request.sendRequest(userCode);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
