/*
 * Serializable record of a stored document: container, file name, category, access flags and
 * timestamp text.
 */
package entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import domain.TermsCategory

/**
 * The explicit SerialName keeps the encoded type name fixed if the class moves; input may omit
 * securityPin.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.local.entities.document.DocumentProfileEntity")
data class DocumentProfileEntity(
    val container: String,
    val fileName: String,
    val type: TermsCategory,
    val privateAccess: Boolean,
    val dateTime: String,
    val external: Boolean,
    val securityPin: String = "",
)
