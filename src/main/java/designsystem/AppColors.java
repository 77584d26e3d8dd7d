package designsystem;

import androidx.compose.ui.graphics.ColorKt;

import designsystem.theme.ColorPalette;

/**
 * Colours of the personal cards screen (profile.mycards): the card and its text, the grey labels
 * under a card, and the container of a card row.
 */
public abstract class AppColors {

    private static final long labelColor = ColorKt.Color(4285887861L);

    private static final long cardContainerColor = ColorKt.Color(4294111986L);

    /** White of the QR card, also the text on a card that asks for white text. */
    public static final long getCardColor() {
        return ColorPalette.getBackground();
    }

    /** Dark text on a light card. */
    public static final long getCardTextColor() {
        return ColorPalette.getTextColor();
    }

    /** Grey of the labels: the card's name and the time under it. */
    public static final long getLabelColor() {
        return labelColor;
    }

    /** Light grey behind a card. */
    public static final long getCardContainerColor() {
        return cardContainerColor;
    }
}
