package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colours of the legal texts' collapsible sections (bravoVio.components.SectionCollapseList):
 * header and item rows, the round icon box, and the accepted / rejected status.
 */
public abstract class AppColors {

    private static final long headerBackground = ColorKt.Color(4293454056L);

    private static final long iconBackground = ColorKt.Color(4282679983L);

    private static final long itemBackground = ColorKt.Color(4294967295L);

    private static final long itemText = ColorKt.Color(4280295456L);

    private static final long acceptedColor = ColorKt.Color(4281236786L);

    private static final long rejectedColor = ColorKt.Color(4292423984L);

    /** Light grey of a section header and of the dividers. */
    public static final long getHeaderBackground() {
        return headerBackground;
    }

    /** Blue of the round box behind the header's chevron and of the item mark. */
    public static final long getIconBackground() {
        return iconBackground;
    }

    /** White of an item row, also the chevron's tint on the blue box. */
    public static final long getItemBackground() {
        return itemBackground;
    }

    /** Near-black item text. */
    public static final long getItemText() {
        return itemText;
    }

    /** Green of an accepted text. */
    public static final long getAcceptedColor() {
        return acceptedColor;
    }

    /** Red of a rejected text. */
    public static final long getRejectedColor() {
        return rejectedColor;
    }
}
