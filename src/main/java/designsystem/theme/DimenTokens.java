/*
 * Holds dp spacing tokens as static floats, each computed once by DpKt.getDp at class load, and
 * exposes the 6, 8, 12, 16 and 24 dp entries through getters on the INSTANCE singleton. The
 * private constructor limits the class to that one instance, and because the getters read static
 * fields, every call returns the same value. The float is Compose's Dp value as Java sees it.
 */
package designsystem.theme;

import androidx.compose.ui.unit.DpKt;

public final class DimenTokens {

    public static final DimenTokens INSTANCE = new DimenTokens();

    private static final float spacing0 = DpKt.getDp(0);

    private static final float spacing2 = DpKt.getDp(2);

    private static final float spacing4 = DpKt.getDp(4);

    private static final float spacing6 = DpKt.getDp(6);

    private static final float spacing8 = DpKt.getDp(8);

    private static final float spacing12 = DpKt.getDp(12);

    private static final float spacing16 = DpKt.getDp(16);

    private static final float spacing24 = DpKt.getDp(24);

    private static final float spacing32 = DpKt.getDp(32);

    private static final float spacing40 = DpKt.getDp(40);

    private static final float spacing48 = DpKt.getDp(48);

    /**
     * The field name gives the dp amount, so spacing52 holds DpKt.getDp(52).
     */
    private static final float spacing52 = DpKt.getDp(52);

    private static final float spacing56 = DpKt.getDp(56);

    private static final float spacing64 = DpKt.getDp(64);

    private DimenTokens() {
    }

    public final float getSpacing6() {
        return this.spacing6;
    }

    public final float getSpacing8() {
        return this.spacing8;
    }

    public final float getSpacing12() {
        return this.spacing12;
    }

    public final float getSpacing16() {
        return this.spacing16;
    }

    public final float getSpacing24() {
        return this.spacing24;
    }

}
