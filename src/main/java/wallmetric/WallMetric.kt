package wallmetric

/**
 * A wall metric (a post or event of a wall group seen at a time), as the app records it before
 * sending; app.model.ModelMappersKt maps it to and from its Room entity.
 */
data class WallMetric(
    val groupWall: Int,
    val timeStamp: Long,
    val postId: Int,
    val type: Int,
    val eventId: Int? = null,
    val idEventDate: Int? = null
)
