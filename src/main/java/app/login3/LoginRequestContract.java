package app.login3;

/**
 * The callback must be set before sendRequest, or the progress notifications are lost.
 */
public interface LoginRequestContract {
    /**
     * Asigna el presentador encargado de recibir los callbacks de la petición.
     *
     * @param callback Presentador que recibe el resultado.
     */
    void setCallback(LoginPresenter callback);

    /**
     * Ejecuta la petición con el código de usuario indicado.
     *
     * @param userCode Código del usuario.
     */
    void sendRequest(String userCode);
}
