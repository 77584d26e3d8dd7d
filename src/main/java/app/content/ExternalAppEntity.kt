/*
 * Pairs an identifier with a store URL; ExternalContentEntity embeds one in each entry.
 */
package app.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("com.example.features.profile.main.data.datasource.local.entities.content.ExternalAppEntity")
data class ExternalAppEntity(
    val identifier: String,
    val urlStore: String
)
