package app.dto

import kotlinx.serialization.Serializable

/**
 * One activity score line of the stored profile; app.mapping2.ClientMappingKt converts it to and
 * from Score2.
 */
@Serializable
data class ClientModel(
    val idScore: Int,
    val total: String,
    val name: String,
)
