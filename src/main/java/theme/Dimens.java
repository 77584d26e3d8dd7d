/*
 * Each size is built once as a Dp and stored as its raw float in a static field. Callers read the
 * sizes through the accessors of the INSTANCE singleton.
 */
package theme;

import androidx.compose.ui.unit.DpKt;

/**
 * Sizes of the legal texts' collapsible sections (bravoVio.components.SectionCollapseList).
 */
public final class Dimens {

    /**
     * This is the only instance, since the constructor is private.
     */
    public static final Dimens INSTANCE = new Dimens();

    /**
     * getDp(16) gives 16 dp, held here as the Dp's underlying float.
     */
    private static final float horizontalPadding = DpKt.getDp(16);

    private static final float headerVerticalPadding = DpKt.getDp(12);

    private static final float itemVerticalPadding = DpKt.getDp(10);

    private static final float iconBoxSize = DpKt.getDp(24);

    private static final float iconPadding = DpKt.getDp(4);

    private Dimens() {
    }

    public final float horizontalPadding() {
        return horizontalPadding;
    }

    public final float headerVerticalPadding() {
        return headerVerticalPadding;
    }

    public final float itemVerticalPadding() {
        return itemVerticalPadding;
    }

    public final float iconBoxSize() {
        return iconBoxSize;
    }

    public final float iconPadding() {
        return iconPadding;
    }
}
