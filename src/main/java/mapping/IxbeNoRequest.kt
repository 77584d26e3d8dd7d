package mapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest
import wallmetric.WallMetric

/**
 * Body of POST /api/wall_visualizations: the wall metrics (post views) collected since the last
 * send; HttpClientFactory adds the session, idiom and version. The keys follow the metric's fields.
 */
@Serializable
class IxbeNoRequest(val visualizations: List<Visualization>) : BaseRequest() {
    @Serializable
    class Visualization(
        @SerialName("group_wall") val groupWall: Int,
        @SerialName("timestamp") val timeStamp: Long,
        @SerialName("post_id") val postId: Int,
        val type: Int,
        @SerialName("event_id") val eventId: Int? = null,
        @SerialName("id_event_date") val idEventDate: Int? = null,
    )
}

fun List<WallMetric>.toIxbeNoRequest(): IxbeNoRequest =
    IxbeNoRequest(map { IxbeNoRequest.Visualization(it.groupWall, it.timeStamp, it.postId, it.type, it.eventId, it.idEventDate) })
