@file:JvmName("MyCardsMappers")

package mapper

import android.graphics.Bitmap
import app.barcode.card.BarcodeType
import app.mycards.ui.UiCard
import app.profile.UserProfile
import barcode.BarcodeFormat

/** The generator's format for a card's code type. */
fun BarcodeType.toBarcodeFormat(): BarcodeFormat = when (this) {
    BarcodeType.CODE39 -> BarcodeFormat.CODE_39
    BarcodeType.QR -> BarcodeFormat.QR_CODE
}

/** The card as the my-cards screen shows it, with its code drawn. */
fun UserProfile.toCardUi(codeBitmap: Bitmap?): UiCard = UiCard(
    name, profileName, imageUrl, profileImageUrl, style, codeType, whiteText, codeContents,
    codeContentVisible, hasTimestamp, codeBitmap,
)
