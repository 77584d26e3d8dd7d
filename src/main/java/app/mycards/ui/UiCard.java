/*
 * Holds what one card needs on screen: names, image URLs, style, barcode type and contents,
 * display flags and an optional rendered code bitmap. Instances are immutable and compared by
 * value: equals, hashCode and toString each cover all eleven fields. The second constructor fills
 * defaults chosen by a bit mask and then delegates to the first.
 */
package app.mycards.ui;

import kotlin.collections.CollectionsKt;

import android.graphics.Bitmap;

import app.barcode.card.BarcodeType;
import app.barcode.card.CardStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UiCard {
    private final String name;
    private final String profileName;
    private final String imageUrl;
    private final String profileImageUrl;
    private final CardStyle style;
    /**
     * codeType and hasTimestamp have no getter here; inside this class they are read only by
     * equals, hashCode and toString.
     */
    private final BarcodeType codeType;
    private final boolean whiteText;
    /**
     * Holds the caller's list reference, so changing that list later also changes the equals and
     * hashCode results for this card.
     */
    private final List codeContents;
    private final boolean codeContentVisible;
    private final boolean hasTimestamp;
    private final Bitmap codeBitmap;

    /**
     * codeBitmap is the only reference argument not passed to Intrinsics.g, and the only field hashCode
     * treats as possibly null.
     */
    public UiCard(String name, String profileName, String imageUrl, String profileImageUrl, CardStyle style, BarcodeType codeType, boolean whiteText, List codeContents, boolean codeContentVisible, boolean hasTimestamp, Bitmap codeBitmap) {
        // A null in any of these seven arguments throws before any field is assigned. Since both
        // constructors end here, a card never holds a null string, style, type or list.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(profileImageUrl, "profileImageUrl");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(codeType, "codeType");
        Intrinsics.checkNotNullParameter(codeContents, "codeContents");
        this.name = name;
        this.profileName = profileName;
        this.imageUrl = imageUrl;
        this.profileImageUrl = profileImageUrl;
        this.style = style;
        this.codeType = codeType;
        this.whiteText = whiteText;
        this.codeContents = codeContents;
        this.codeContentVisible = codeContentVisible;
        this.hasTimestamp = hasTimestamp;
        this.codeBitmap = codeBitmap;
    }






    public final Bitmap getCodeBitmap() {
        return this.codeBitmap;
    }

    public final boolean isCodeContentVisible() {
        return this.codeContentVisible;
    }

    public final List getCodeContents() {
        return this.codeContents;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object p0) {

        // Fields are compared in declaration order, and the first mismatch returns false. The two
        // enum fields are compared by identity and the booleans directly; the rest go through
        // Intrinsics.areEqual, which also copes with a null codeBitmap.
        if (this == p0) {
            return true;
        } else if (!(p0 instanceof UiCard)) {
            return false;
        } else {
            UiCard other = (UiCard)p0;
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profileName, other.profileName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profileImageUrl, other.profileImageUrl)) {
                return false;
            } else if (this.style != other.style) {
                return false;
            } else if (this.codeType != other.codeType) {
                return false;
            } else if (this.whiteText != other.whiteText) {
                return false;
            } else if (!Intrinsics.areEqual(this.codeContents, other.codeContents)) {
                return false;
            } else if (this.codeContentVisible != other.codeContentVisible) {
                return false;
            } else if (this.hasTimestamp != other.hasTimestamp) {
                return false;
            } else {
                return Intrinsics.areEqual(this.codeBitmap, other.codeBitmap);
            }
        }
    }

    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public final String getProfileName() {
        return this.profileName;
    }

    public final CardStyle getStyle() {
        return this.style;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals, so equal cards give
        // equal hashes. Booleans use Boolean.hashCode, i.e. 1231 for true and 1237 for false.
        int head = (this.name.hashCode() * 31 + this.profileName.hashCode()) * 31;
        int bitmapHash = 0;
        int result = ((((((((head + this.imageUrl.hashCode()) * 31 + this.profileImageUrl.hashCode()) * 31 + this.style.hashCode()) * 31 + this.codeType.hashCode()) * 31 + Boolean.hashCode(this.whiteText)) * 31 + this.codeContents.hashCode()) * 31 + Boolean.hashCode(this.codeContentVisible)) * 31 + Boolean.hashCode(this.hasTimestamp)) * 31;
        Bitmap bitmap = this.codeBitmap;
        if (bitmap != null) {
            bitmapHash = bitmap.hashCode();
        }

        return result + bitmapHash;
    }

    public final boolean isWhiteText() {
        return this.whiteText;
    }

    public String toString() {
        // A null codeBitmap appears as "codeBitmap=null", because StringBuilder.append writes
        // "null" for a null reference.
        StringBuilder builder = new StringBuilder();
        builder.append("UiCard(name=");
        builder.append(this.name);
        builder.append(", profileName=");
        builder.append(this.profileName);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", profileImageUrl=");
        builder.append(this.profileImageUrl);
        builder.append(", style=");
        builder.append(this.style);
        builder.append(", codeType=");
        builder.append(this.codeType);
        builder.append(", whiteText=");
        builder.append(this.whiteText);
        builder.append(", codeContents=");
        builder.append(this.codeContents);
        builder.append(", codeContentVisible=");
        builder.append(this.codeContentVisible);
        builder.append(", hasTimestamp=");
        builder.append(this.hasTimestamp);
        builder.append(", codeBitmap=");
        builder.append(this.codeBitmap);
        builder.append(")");
        return builder.toString();
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public UiCard(String name, String profileName, String imageUrl, String profileImageUrl, CardStyle style, BarcodeType codeType, boolean whiteText, List codeContents, boolean codeContentVisible, boolean hasTimestamp, Bitmap codeBitmap, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x480 sets the 0x80 and 0x400 bits, so codeContents becomes an empty list
        // and codeBitmap becomes null, while every other argument is kept. The defaults are "" for
        // the four strings, CardStyle.START, BarcodeType.QR, true for whiteText and false for the
        // two other flags. The defaulted values then pass the first constructor's null checks, and
        // marker is never read.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : profileName, (mask & 4) != 0 ? "" : imageUrl, (mask & 8) != 0 ? "" : profileImageUrl,
                (mask & 0x10) != 0 ? CardStyle.START : style, (mask & 0x20) != 0 ? BarcodeType.QR : codeType, (mask & 0x40) != 0 ? true : whiteText,
                (mask & 0x80) != 0 ? CollectionsKt.emptyList() : codeContents, (mask & 0x100) != 0 ? false : codeContentVisible, (mask & 0x200) != 0 ? false : hasTimestamp,
                (mask & 0x400) != 0 ? null : codeBitmap);
    }
}
