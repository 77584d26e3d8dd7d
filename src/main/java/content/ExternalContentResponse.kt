/*
 * Serializable content entry that nests copies of itself through sections, forming a tree; every
 * field has a default, so absent JSON keys decode without error.
 */
package content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake-case JSON keys are mapped by SerialName, and app_android decodes into an
 * ExternalAppResponse.
 */
@Serializable
data class ExternalContentResponse(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val url: String = "",
    val sections: List<ExternalContentResponse> = emptyList(),
    val priority: String = "",
    val scroll: Int = 1,
    @SerialName("fullscreen_position") val fullscreenPosition: Int = 0,
    @SerialName("open_in_browser") val openInBrowser: Int = 0,
    @SerialName("allow_rotation") val allowRotation: Int = 0,
    @SerialName("app_android") val externalApp: ExternalAppResponse = ExternalAppResponse(),
)
