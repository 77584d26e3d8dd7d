package metrics

import kotlinx.serialization.Serializable

/**
 * One wall metric as it is sent to the server: the wall group, the post, the kind of metric and,
 * for an event, the event and its date.
 */
@Serializable
data class WallMetricItem(
    val groupWall: Int,
    val postId: Int,
    val type: Int,
    val eventId: Int? = null,
    val idEventDate: Int? = null
)
