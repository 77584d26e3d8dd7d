package app.ixbeno;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Contrato responsable de enviar métricas.
 */
public interface MetricsSender {

    /**
     * Envía la lista de métricas indicada.
     *
     * @param metrics Colección de métricas a transmitir.
     */
    Object sendMetrics(List<wallmetric.WallMetric> metrics, Continuation<? super result.AuthResult<kotlin.Unit>> continuation);
}
