/*
 * Exposes a singleton of dp spacing values computed once by DpKt.getDp, and only the 4 dp and 8 dp
 * entries have getters. Shared names hold the same amounts as DimenTokens, but in separate fields.
 */
package designsystem.theme;

import androidx.compose.ui.unit.DpKt;

public final class SpacingTokens {

    public static final SpacingTokens INSTANCE = new SpacingTokens();

    private static final float spacing0 = DpKt.getDp(0);

    private static final float spacing2 = DpKt.getDp(2);

    private static final float spacing4 = DpKt.getDp(4);

    private static final float spacing6 = DpKt.getDp(6);

    private static final float spacing8 = DpKt.getDp(8);

    private static final float spacing12 = DpKt.getDp(12);

    private static final float spacing16 = DpKt.getDp(16);

    private static final float spacing24 = DpKt.getDp(24);

    private SpacingTokens() {
    }

    public final float getSpacing4() {
        return this.spacing4;
    }

    public final float getSpacing8() {
        return this.spacing8;
    }

}
