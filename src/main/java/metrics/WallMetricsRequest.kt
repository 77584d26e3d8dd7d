package metrics

import kotlinx.serialization.Serializable

/**
 * The body that sends a batch of wall metrics, in the order they were recorded.
 */
@Serializable
data class WallMetricsRequest(
    val items: List<WallMetricItem>
)
