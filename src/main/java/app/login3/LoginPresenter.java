package app.login3;

/**
 * attachView must run before start, because start builds the request from the view's context.
 */
public interface LoginPresenter {
    /**
     * Inicializa los componentes necesarios del presentador.
     */
    void start();

    /**
     * Muestra el indicador de carga en la vista.
     */
    void showLoading();

    /**
     * Asocia la vista que será controlada por este presentador.
     */
    void attachView(LoginView view);

    /**
     * Oculta el indicador de carga en la vista.
     */
    void hideLoading();

    /**
     * Inicia el proceso de autenticación.
     */
    void login(String userCode);

    /**
     * Marks the end of loading, whether the request succeeded or failed.
     */
    void finishLoading();
}
