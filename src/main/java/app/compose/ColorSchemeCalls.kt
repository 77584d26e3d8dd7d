// Java-callable forms of androidx.compose.material3.ColorScheme getters and ColorSchemeKt members (Color values).
@file:JvmName("ColorSchemeCalls")

package app.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Reads the scheme's background colour as a Color value.
 */
@JvmName("getBackground")
fun background(scheme: ColorScheme): Color = scheme.background

/**
 * This is Composable because contentColorFor looks up the current MaterialTheme colour scheme for
 * the colour paired with backgroundColor. When no colour in the scheme matches, it falls back to
 * the current content colour.
 */
@Composable
@JvmName("contentColorFor")
fun contentColor(backgroundColor: Color): Color = contentColorFor(backgroundColor)

/**
 * lightColorScheme-C-Xl9yA$default: the 36 colours in their places; a colour whose bit is set in the two masks
 * keeps Material's baseline light colour (surfaceTint: the primary).
 */
@JvmName("lightColorScheme")
fun lightColorScheme(
    primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, inversePrimary: Color,
    secondary: Color, onSecondary: Color, secondaryContainer: Color, onSecondaryContainer: Color, tertiary: Color,
    onTertiary: Color, tertiaryContainer: Color, onTertiaryContainer: Color, background: Color, onBackground: Color,
    surface: Color, onSurface: Color, surfaceVariant: Color, onSurfaceVariant: Color, surfaceTint: Color,
    inverseSurface: Color, inverseOnSurface: Color, error: Color, onError: Color, errorContainer: Color,
    onErrorContainer: Color, outline: Color, outlineVariant: Color, scrim: Color, surfaceBright: Color,
    surfaceContainer: Color, surfaceContainerHigh: Color, surfaceContainerHighest: Color, surfaceContainerLow: Color,
    surfaceContainerLowest: Color, surfaceDim: Color, mask0: Int, mask1: Int, marker: Any?,
): ColorScheme {
    // Material's baseline light scheme, built with every parameter at its default. It supplies
    // each colour whose mask bit is set.
    val base = androidx.compose.material3.lightColorScheme()
    // Bit i of the 36 lives in mask0 when i is below 32, and in bit i-32 of mask1 otherwise. For
    // example, d(33) tests (mask1 shr 1) and 1, which is the surfaceContainerLow bit.
    fun d(i: Int) = (if (i < 32) mask0 shr i else mask1 shr (i - 32)) and 1 != 0
    // The resolved primary is held separately because it is used twice: as primary, and as the
    // fallback for surfaceTint at bit 19. So a caller who sets primary but leaves surfaceTint
    // unset gets a tint that follows the new primary, not the baseline one.
    val p = if (d(0)) base.primary else primary
    // The arguments are positional, so their order must stay that of lightColorScheme's
    // parameters. Each one is the baseline colour when its bit is set and the passed colour
    // otherwise. For example, mask0 = 0b110 takes onPrimary and primaryContainer from base and
    // keeps the passed primary.
    return androidx.compose.material3.lightColorScheme(
        p, if (d(1)) base.onPrimary else onPrimary, if (d(2)) base.primaryContainer else primaryContainer,
        if (d(3)) base.onPrimaryContainer else onPrimaryContainer, if (d(4)) base.inversePrimary else inversePrimary,
        if (d(5)) base.secondary else secondary, if (d(6)) base.onSecondary else onSecondary,
        if (d(7)) base.secondaryContainer else secondaryContainer, if (d(8)) base.onSecondaryContainer else onSecondaryContainer,
        if (d(9)) base.tertiary else tertiary, if (d(10)) base.onTertiary else onTertiary,
        if (d(11)) base.tertiaryContainer else tertiaryContainer, if (d(12)) base.onTertiaryContainer else onTertiaryContainer,
        if (d(13)) base.background else background, if (d(14)) base.onBackground else onBackground,
        if (d(15)) base.surface else surface, if (d(16)) base.onSurface else onSurface,
        if (d(17)) base.surfaceVariant else surfaceVariant, if (d(18)) base.onSurfaceVariant else onSurfaceVariant,
        if (d(19)) p else surfaceTint, if (d(20)) base.inverseSurface else inverseSurface,
        if (d(21)) base.inverseOnSurface else inverseOnSurface, if (d(22)) base.error else error,
        if (d(23)) base.onError else onError, if (d(24)) base.errorContainer else errorContainer,
        if (d(25)) base.onErrorContainer else onErrorContainer, if (d(26)) base.outline else outline,
        if (d(27)) base.outlineVariant else outlineVariant, if (d(28)) base.scrim else scrim,
        if (d(29)) base.surfaceBright else surfaceBright, if (d(30)) base.surfaceContainer else surfaceContainer,
        if (d(31)) base.surfaceContainerHigh else surfaceContainerHigh,
        if (d(32)) base.surfaceContainerHighest else surfaceContainerHighest,
        if (d(33)) base.surfaceContainerLow else surfaceContainerLow,
        if (d(34)) base.surfaceContainerLowest else surfaceContainerLowest, if (d(35)) base.surfaceDim else surfaceDim,
    )
}
