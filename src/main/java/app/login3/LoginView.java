package app.login3;

import android.content.Context;

/**
 * Contrato que deben implementar las vistas relacionadas al flujo de inicio de sesión.
 */
public interface LoginView {
    /** Muestra el indicador de progreso durante la autenticación. */
    void showLoading();

    /** Oculta el indicador de progreso tras finalizar la operación. */
    void hideLoading();

    /**
     * Called on both success and failure, after any hideLoading.
     */
    void finishLoading();

    /** @return Contexto necesario para iniciar peticiones. */
    Context getContext();
}
