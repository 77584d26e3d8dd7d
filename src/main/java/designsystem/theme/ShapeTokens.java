package designsystem.theme;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * The values are text sizes from TextUnitKt.sp, stored as long; only size16 can be read outside this
 * class.
 */
public final class ShapeTokens {

    public static final ShapeTokens INSTANCE = new ShapeTokens();

    private static final long size2 = TextUnitKt.getSp(2);

    private static final long size4 = TextUnitKt.getSp(4);

    private static final long size6 = TextUnitKt.getSp(6);

    private static final long size8 = TextUnitKt.getSp(8);

    private static final long size12 = TextUnitKt.getSp(12);

    private static final long size16 = TextUnitKt.getSp(16);

    private static final long size24 = TextUnitKt.getSp(24);

    private ShapeTokens() {
    }

    public final long getSize16() {
        return this.size16;
    }

}
