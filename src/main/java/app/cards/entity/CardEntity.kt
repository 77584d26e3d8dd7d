package app.cards.entity

import app.barcode.card.BarcodeType
import app.barcode.card.CardStyle
import app.content.DefaultContentEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Card entity for local persistence.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.local.entities.card.CardEntity")
data class CardEntity(
    /**
     * Card display name.
     */
    val name: String,
    /**
     * URL of the card image.
     */
    val imageUrl: String,
    /**
     * Style of the card.
     */
    val style: CardStyle,
    /**
     * Type of code.
     */
    val codeType: BarcodeType,
    /**
     * Whether the text is white.
     */
    val whiteText: Boolean,
    /**
     * Contents of the card code.
     */
    val codeContents: List<DefaultContentEntity>,
    /**
     * Whether the code contents ([codeContents]) are shown.
     */
    val codeContentVisible: Boolean,
    /**
     * Whether the card has a timestamp.
     */
    val hasTimestamp: Boolean
)
