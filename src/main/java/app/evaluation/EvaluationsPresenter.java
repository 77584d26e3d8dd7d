package app.evaluation;

/**
 * Interfaz para el presentador de evaluaciones.
 * 
 * Define los métodos que debe implementar el presentador para gestionar
 * la lógica de negocio relacionada con las evaluaciones de usuario.
 */
public interface EvaluationsPresenter {

    /**
     * Carga las evaluaciones asociadas al usuario actual.
     */
    void loadEvaluations();

    /**
     * Asocia una vista con el presentador para la interacción entre componentes.
     * 
     * @param view La implementación de EvaluationsView que se conectará con el presentador
     */
    void attachView(EvaluationsView view);

    /**
     * Obtiene el identificador del usuario actual.
     * 
     * @return El ID del usuario como String
     */
    String getUserId();
}
