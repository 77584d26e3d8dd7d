package designsystem.theme;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * The values are text sizes from SpValues.sp, stored as long; only size16 can be read outside this
 * class.
 */
public final class ShapeTokens {

    public static final ShapeTokens INSTANCE = new ShapeTokens();

    private static final long size2 = SpValues.sp(2);

    private static final long size4 = SpValues.sp(4);

    private static final long size6 = SpValues.sp(6);

    private static final long size8 = SpValues.sp(8);

    private static final long size12 = SpValues.sp(12);

    private static final long size16 = SpValues.sp(16);

    private static final long size24 = SpValues.sp(24);

    private ShapeTokens() {
    }

    public final long getSize16() {
        return this.size16;
    }

}
