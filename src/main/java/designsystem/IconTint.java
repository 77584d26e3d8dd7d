package designsystem;

import designsystem.theme.ColorPalette;

/**
 * The tint of the design system's plain icons (the close icon of a top bar).
 */
public final class IconTint {

    public static final IconTint INSTANCE = new IconTint();

    private IconTint() {
    }

    public final long getDefaultTint() {
        return ColorPalette.getContentColor();
    }
}
