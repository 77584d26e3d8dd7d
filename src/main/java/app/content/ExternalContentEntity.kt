/*
 * Describes one serializable content entry with display and opening options, nesting child entries
 * through sections and carrying an ExternalAppEntity.
 */
package app.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present, even an empty sections
 * list.
 */
@Serializable
@SerialName("com.example.features.profile.main.data.datasource.local.entities.content.ExternalContentEntity")
data class ExternalContentEntity(
    val id: String,
    val name: String,
    val icon: String,
    val url: String,
    // Nested entries of the same type
    val sections: List<ExternalContentEntity>,
    val priority: Int,
    val scroll: Boolean,
    val fullscreenPosition: Int,
    val openInBrowser: Boolean,
    val allowRotation: Boolean,
    val externalApp: ExternalAppEntity
)
