package app.evaluation;

import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Interfaz que define los métodos que debe implementar la vista para mostrar las evaluaciones del usuario.
 */
public interface EvaluationsView {

    /**
     * Obtiene el número total de elementos en la lista de evaluaciones.
     * 
     * @return Número de elementos en la lista.
     */
    int getItemCount();
    
    /**
     * Inicia el proceso de loading con un mensaje específico.
     * 
     * @param message Mensaje a mostrar durante la carga.
     * @param cancellable Indica si el proceso de carga puede ser cancelado.
     */
    void startLoading(String message, boolean cancellable);
    
    /**
     * Finaliza el proceso de carga.
     */
    void finishLoading();

    /**
     * Muestra un estado vacío cuando no hay evaluaciones disponibles.
     */
    void showEmptyState();

    /**
     * Muestra la respuesta con las evaluaciones del usuario.
     * 
     * @param response Objeto con la respuesta que contiene los datos de las evaluaciones.
     */
    void showEvaluations(ResponseUserEvaluations response);

    /**
     * Maneja los errores provenientes de las llamadas a servicios externos.
     * 
     * @param e Excepción que contiene información sobre el error ocurrido.
     */
    void errorService(HappyException e);
    
    /**
     * Obtiene la etiqueta correspondiente a un estado de evaluación por su identificador.
     * 
     * @param status Identificador numérico del estado de la evaluación.
     * @return Texto descriptivo del estado de evaluación.
     */
    String getStateLabel(int status);
}
