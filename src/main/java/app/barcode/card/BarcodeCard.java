/*
 * Holds one barcode card's settings: a name, an image url, a CardStyle, a BarcodeType, a
 * white-text flag, the code contents and two display flags. All fields are fixed in the
 * constructor and read through getters. equals, hashCode and toString each cover all eight fields
 * in the same order, so two cards built from equal values compare equal and hash alike.
 */
package app.barcode.card;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BarcodeCard {
    private final String name;

    private final String imageUrl;

    private final CardStyle style;

    private final BarcodeType codeType;

    private final boolean whiteText;

    private final List<String> codeContents;

    private final boolean codeContentVisible;

    private final boolean hasTimestamp;

    public BarcodeCard(final String name, final String imageUrl, final CardStyle style, final BarcodeType codeType, final boolean whiteText, final List<String> codeContents, final boolean codeContentVisible, final boolean hasTimestamp) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.style = style;
        this.codeType = codeType;
        this.whiteText = whiteText;
        // Keeps the caller's list reference. Changing that list afterward changes what
        // getCodeContents returns and shifts the results of equals and hashCode.
        this.codeContents = codeContents;
        this.codeContentVisible = codeContentVisible;
        this.hasTimestamp = hasTimestamp;
    }

    public final String getName() {
        return name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final CardStyle getStyle() {
        return style;
    }

    public final BarcodeType getCodeType() {
        return codeType;
    }

    public final boolean isWhiteText() {
        return whiteText;
    }

    public final List getCodeContents() {
        return codeContents;
    }

    public final boolean isCodeContentVisible() {
        return codeContentVisible;
    }

    public final boolean hasTimestamp() {
        return hasTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This check also covers null, since null is never an instance, so equals(null) returns
        // false.
        if (!(o instanceof BarcodeCard)) return false;

        final BarcodeCard barcodeCard = (BarcodeCard) o;

        // Strings and the list are compared through Intrinsics.areEqual, which treats two nulls as
        // equal. Enums and booleans are compared with != directly.
        if (!Intrinsics.areEqual(name, barcodeCard.name)) return false;
        if (!Intrinsics.areEqual(imageUrl, barcodeCard.imageUrl)) return false;
        if (style != barcodeCard.style) return false;
        if (codeType != barcodeCard.codeType) return false;
        if (whiteText != barcodeCard.whiteText) return false;
        if (!Intrinsics.areEqual(codeContents, barcodeCard.codeContents)) return false;
        if (codeContentVisible != barcodeCard.codeContentVisible) return false;
        return hasTimestamp == barcodeCard.hasTimestamp;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with multiplier 31, in the same order as equals. Boolean.hashCode
        // adds 1231 for true and 1237 for false.
        int result = name.hashCode();
        result = 31 * result + imageUrl.hashCode();
        result = 31 * result + style.hashCode();
        result = 31 * result + codeType.hashCode();
        result = 31 * result + Boolean.hashCode(whiteText);
        result = 31 * result + codeContents.hashCode();
        result = 31 * result + Boolean.hashCode(codeContentVisible);
        result = 31 * result + Boolean.hashCode(hasTimestamp);
        return result;
    }

    @Override
    public String toString() {
        // The output starts with "Card(" rather than the class name, followed by each field as
        // name=value.
        return "Card(name=" + name + ", imageUrl=" + imageUrl + ", style=" + style + ", codeType=" + codeType + ", whiteText=" + whiteText + ", codeContents=" + codeContents + ", codeContentVisible=" + codeContentVisible + ", hasTimestamp=" + hasTimestamp + ")";
    }
}
