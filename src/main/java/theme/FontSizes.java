package theme;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Text sizes of the legal texts' collapsible sections (bravoVio.components.SectionCollapseList).
 */
public final class FontSizes {

    public static final FontSizes INSTANCE = new FontSizes();

    private static final long itemTextSize = TextUnitKt.getSp(14);

    private FontSizes() {
    }

    /** An item's title and status: 14 sp, as a packed TextUnit. */
    public final long itemTextSize() {
        return itemTextSize;
    }
}
