package app.ixbeno;

import kotlin.coroutines.Continuation;

/**
 * Contrato para gestionar y consultar la marca de tiempo de los muros de grupo.
 */
public interface GroupWallRepository {

    /**
     * Consulta la marca de tiempo del muro del grupo indicado.
     *
     * @param groupId Identificador del grupo.
     */
    Object getGroupTimestamp(int groupId, Continuation<? super Long> continuation);

    /**
     * Actualiza la marca de tiempo asociada al grupo especificado.
     *
     * @param groupId   Identificador del grupo.
     * @param timestamp Marca de tiempo a persistir.
     */
    Object setGroupTimestamp(int groupId, long timestamp, Continuation<? super kotlin.Unit> continuation);

    /**
     * Obtiene el muro de grupo actual.
     */
    Object getCurrentGroupWall(Continuation<? super Integer> continuation);
}
