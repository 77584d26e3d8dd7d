package app.profile

import app.barcode.card.BarcodeType
import app.barcode.card.CardStyle
import app.content2.DefaultContent2

/**
 * A barcode card of a profile with the names and pictures it is shown with: the card's own and its
 * owner's. Its code contents are the card's key and value pairs.
 */
data class UserProfile(
    val name: String,
    val profileName: String,
    val imageUrl: String,
    val profileImageUrl: String,
    val style: CardStyle,
    val codeType: BarcodeType,
    val whiteText: Boolean,
    val codeContents: List<*>,
    val codeContentVisible: Boolean,
    val hasTimestamp: Boolean,
) {
    fun getBarcodeType(): BarcodeType = codeType

    fun isTimestamped(): Boolean = hasTimestamp

    fun getContents(): List<DefaultContent2> = codeContents.filterIsInstance<DefaultContent2>()
}
