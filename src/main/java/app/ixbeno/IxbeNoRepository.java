package app.ixbeno;

import kotlin.coroutines.Continuation;

import wallmetric.WallMetric;

import java.util.List;

/**
 * Define las operaciones necesarias para persistir y recuperar métricas del muro.
 */
public interface IxbeNoRepository {

    /**
     * Guarda una métrica de muro.
     *
     * @param item Métrica que debe guardarse.
     */
    Object addWallMetric(WallMetric item, Continuation continuation);

    /**
     * Recupera las métricas almacenadas.
     */
    Object getIxbeNo(Continuation<? super List<WallMetric>> continuation);

    /**
     * Marca como enviadas las métricas indicadas.
     *
     * @param items Colección de métricas enviadas.
     */
    Object updateSentIxbeNo(List<WallMetric> items, Continuation<? super kotlin.Unit> continuation);
}
