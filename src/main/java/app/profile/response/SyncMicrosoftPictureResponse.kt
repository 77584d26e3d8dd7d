package app.profile.response

import kotlinx.serialization.Serializable

/** The user's picture as the server copied it from their Microsoft account. */
@Serializable
data class SyncMicrosoftPictureResponse(
    val image: String = ""
)
