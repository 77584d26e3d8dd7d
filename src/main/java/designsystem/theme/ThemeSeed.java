/*
 * Keeps one mutable colour seed, starting at ColorPalette's Swatch01, which ThemeKt reads for the
 * status bar and setSeed overwrites from an ARGB int.
 */
package designsystem.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeSeed {

    public static final ThemeSeed INSTANCE = new ThemeSeed();

    public static final int SLOT_COUNT = 8;

    private ThemeSeed() {
    }

    private static long seed = ColorPalette.getSwatch01();

    public final long getSeed() {
        return this.seed;
    }

    public final void setSeed(int i) {
        this.seed = ColorKt.Color(i);
    }

}
