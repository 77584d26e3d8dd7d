package designsystem.theme;

import androidx.compose.ui.unit.DpKt;

/**
 * Overlaps DimenTokens for 0 to 24 dp; only spacing4 and spacing8 can be read outside this class.
 */
public final class SpacingTokens {

    public static final SpacingTokens INSTANCE = new SpacingTokens();

    private static final float spacing0 = DpValues.dp(0);

    private static final float spacing2 = DpValues.dp(2);

    private static final float spacing4 = DpValues.dp(4);

    private static final float spacing6 = DpValues.dp(6);

    private static final float spacing8 = DpValues.dp(8);

    private static final float spacing12 = DpValues.dp(12);

    private static final float spacing16 = DpValues.dp(16);

    private static final float spacing24 = DpValues.dp(24);

    private SpacingTokens() {
    }

    public final float getSpacing4() {
        return this.spacing4;
    }

    public final float getSpacing8() {
        return this.spacing8;
    }

}
