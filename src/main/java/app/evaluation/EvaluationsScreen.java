package app.evaluation;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Interfaz que define los métodos que debe implementar la vista para mostrar las evaluaciones del usuario.
 */
public interface EvaluationsScreen extends BaseView {

    /**
     * Establece el adaptador que se utilizará para mostrar la lista de evaluaciones.
     * 
     * @param evaluationsAdapter Adaptador que contiene los datos de las evaluaciones
     */
    void setAdapter(EvaluationsAdapter evaluationsAdapter);

    /**
     * Muestra la vista de contenido principal, ocultando estados auxiliares.
     */
    void showContent();

    /**
     * Muestra un estado vacío cuando no hay evaluaciones disponibles.
     */
    void showNoContent();

    /**
     * Muestra un mensaje de error.
     * 
     * @param e Excepción que contiene información sobre el error ocurrido
     */
    void errorService(HappyException e);

    /**
     * Actualiza el contador de elementos hijos de un grupo.
     * 
     * @param idx Índice del grupo
     * @param childrenCount Nuevo número de elementos hijos
     */
    void updateChildCount(int idx, int childrenCount);
    
    /**
     * Indica a la vista que debe seleccionar un grupo específico.
     * 
     * @param themeIdx Índice del grupo a seleccionar
     */
    void selectGroup(int themeIdx);
}
