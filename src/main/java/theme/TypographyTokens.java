package theme;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Text sizes of the design system's dialogs; belvoro.DefaultDialog reads the title size.
 */
public final class TypographyTokens {

    public static final TypographyTokens INSTANCE = new TypographyTokens();

    private static final long titleFontSize = TextUnitKt.getSp(20);

    private TypographyTokens() {
    }

    /** Title of a dialog: 20 sp, as a packed TextUnit. */
    public final long titleFontSize() {
        return titleFontSize;
    }
}
