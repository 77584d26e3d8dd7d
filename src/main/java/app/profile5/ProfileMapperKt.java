/*
 * Builds a UserProfile from a barcode card. It copies the card's name, image, style and code
 * fields and adds the given profile name and profile image URL.
 */
package app.profile5;

import kotlin.jvm.internal.Intrinsics;

import app.barcode.card.BarcodeCard;
import app.profile.UserProfile;

public abstract class ProfileMapperKt {
    public static final UserProfile toProfile(BarcodeCard barcodeCard, String profileName, String profileImageUrl) {
        // All three arguments must be non-null, or a NullPointerException is thrown here.
        Intrinsics.checkNotNullParameter(barcodeCard, "<this>");
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        Intrinsics.checkNotNullParameter(profileImageUrl, "profileImageUrl");
        return new UserProfile(barcodeCard.getName(), profileName, barcodeCard.getImageUrl(), profileImageUrl, barcodeCard.getStyle(), barcodeCard.getCodeType(), barcodeCard.isWhiteText(), barcodeCard.getCodeContents(), barcodeCard.isCodeContentVisible(), barcodeCard.hasTimestamp());
    }
}
