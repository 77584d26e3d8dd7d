package designsystem;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Text sizes of the design system; bravoVio.components.HtmlTextScrollableKt sets its body text
 * with the body size.
 */
public final class TextSizes {

    public static final TextSizes INSTANCE = new TextSizes();

    private static final long body = TextUnitKt.getSp(16);

    private TextSizes() {
    }

    /** Body text: 16 sp, as a packed TextUnit. */
    public final long getBody() {
        return body;
    }
}
