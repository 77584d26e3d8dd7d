/*
 * Wraps content in MaterialTheme with either a fixed light scheme built once from ColorPalette or,
 * when asked for on API 31 and later, the wallpaper-based dynamic light scheme, after setting the
 * status bar to ThemeSeed's current seed. WoworkerTheme follows Compose's restartable protocol: it
 * packs per-parameter change bits into a dirty mask, skips its body when nothing changed, resolves
 * omitted arguments inside a defaults group, and registers a restart lambda that re-enters through
 * recomposeWoworkerTheme and WoworkerTheme$lambda$0.
 */
package designsystem.theme;

import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.google.accompanist.systemuicontroller.SystemUiController;
import com.google.accompanist.systemuicontroller.SystemUiControllerKt;

import kotlin.Unit;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import functions.DefinitionFunction;

import kotlin.jvm.internal.Intrinsics;
import app.compose.ColorSchemeCalls;
import app.compose.SystemUiControllerCalls;

public abstract class ThemeKt
{

    /**
     * Built once at class load from positional arguments; the non-zero slots take palette
     * swatches, with Swatch30 and Swatch14 each appearing twice, and every call without dynamic
     * colour shares this one scheme.
     */
    private static final ColorScheme colorScheme = ColorSchemeCalls.lightColorScheme(
        ColorPalette.getSwatch01(),
        ColorPalette.getSwatch30(),
        0L,
        0L,
        0L,
        ColorPalette.getSwatch02(),
        0L,
        0L,
        0L,
        ColorPalette.getSwatch14(),
        0L,
        0L,
        0L,
        ColorPalette.getSwatch30(),
        ColorPalette.getSwatch14(),
        0L,
        ColorPalette.getSwatch27(),
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        ColorPalette.getSwatch10(),
        0L,
        0L,
        0L,
        0L,
        0L,
        -1073832484,
        15,
        null
    );

    /**
     * Target of the restart lambda; forwards unchanged to WoworkerTheme$lambda$0.
     */
    public static Unit recomposeWoworkerTheme(SystemUiController systemBarsController, boolean dynamicColor, DefinitionFunction content, int changed, int defaults, Composer composer, int force)
    {
        return WoworkerTheme$lambda$0(systemBarsController, dynamicColor, content, changed, defaults, composer, force);
    }

    /**
     * changed holds the caller's change state in a slot per parameter (masks 6, 0x30 and 0x180 for
     * controller, dynamicColor and content) plus bit 0 as a force flag; defaults has bit 1, 2 or 4
     * set when the matching argument was omitted.
     */
    public static final void WoworkerTheme(SystemUiController systemBarsController, boolean dynamicColor, DefinitionFunction content, Composer composer, int changed, int defaults)
    {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(content, "content");

        composer = composer.startRestartGroup(1279688259);

        SystemUiController controller;
        // Zero means the caller gave no change state, so the composer compares: 4 marks changed, 2
        // unchanged; an omitted controller is marked 2 without comparing because the defaults step
        // replaces it.
        if ((changed & 6) == 0)
        {
            int flag;
            if ((defaults & 1) == 0)
            {
                controller = systemBarsController;
                if (composer.changed(systemBarsController))
                    flag = 4;
                else
                    flag = 2;
            }
            else
            {
                controller = systemBarsController;
                flag = 2;
            }
            dirty = flag | changed;
        }
        else
        {
            controller = systemBarsController;
        }

        // An omitted dynamicColor gets both bits, 0x30; otherwise 0x20 marks changed and 0x10
        // unchanged. content follows the same scheme at 0x180, 0x100 and 0x80, compared by
        // instance.
        int dynamicColorDefault = defaults & 2;
        if (dynamicColorDefault != 0)
            dirty |= 0x30;
        else
            if ((changed & 0x30) == 0)
                dirty |= composer.changed(dynamicColor) ? 0x0020 : 0x0010;

        if ((defaults & 4) != 0)
            dirty |= 0x0180;
        else
            if ((changed & 0x0180) == 0)
                dirty |= composer.changedInstance(content) ? 0x0100 : 0x0080;

        // Example: all three unchanged gives 2|0x10|0x80 = 146, and with bit 0 clear 146 & 147 =
        // 146, so the body is skipped if the composer allows; an omitted dynamicColor's 0x30 masks
        // to 0x10 and also counts as unchanged.
        if ((dirty & 147) == 146 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
        }
        else
        {
            composer.startDefaults();

            // On a forced restart with valid defaults the arguments already carry their resolved
            // values from the lambda, so defaults are not recomputed; -15 clears bits 1 to 3, the
            // controller's slot.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid())
            {
                composer.skipToGroupEnd();
                if ((defaults & 1) != 0)
                    dirty &= -15;
            }
            else
            {
                if ((defaults & 1) != 0)
                {
                    controller = SystemUiControllerKt.rememberSystemUiController(null, composer, 0, 1);
                    dirty &= -15;
                }
                // An omitted dynamicColor means false, so the fixed scheme is chosen.
                if (dynamicColorDefault != 0)
                    dynamicColor = false;
            }

            composer.endDefaults();

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1279688259, dirty, -1, "com.example.core.presentation.designsystem.theme.WoworkerTheme (Theme.kt:28)");

            // Reads the seed on each pass through the body; seed is a plain static field that
            // Compose does not observe, so a setSeed call shows only after this body runs again.
            SystemUiControllerCalls.setStatusBarColor(controller, ThemeSeed.INSTANCE.getSeed(), false, null, 6, null);

            // Brackets the branch that may read LocalContext so the group layout stays consistent
            // whichever branch a pass takes.
            composer.startReplaceGroup(1056871216);
            // Dynamic colors from the wallpaper are only available on Android 12 (API 31) and later
            ColorScheme scheme = dynamicColor && Build.VERSION.SDK_INT >= 31
                    ? DynamicTonalPaletteKt.dynamicLightColorScheme(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                    : colorScheme;
            composer.endReplaceGroup();

            // Shifting by 3 moves content's bits 7 to 9 into MaterialTheme's fourth slot (0x1c00),
            // e.g. unchanged 0x80 becomes 0x400; 0x180 marks typography fixed, and the final 2
            // marks shapes omitted, matching the null.
            MaterialThemeKt.MaterialTheme(scheme, null, TypeKt.getTypography(), content, composer, dirty << 3 & 0x1c00 | 0x180, 2);

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        }

        // A null result means this scope needs no restart, so no lambda is registered.
        ScopeUpdateScope scopeUpdateBlock = composer.endRestartGroup();
        if (scopeUpdateBlock != null)
        {
            SystemUiController resolvedController = controller;
            boolean resolvedDynamicColor = dynamicColor;
            // Captures the resolved controller and dynamicColor with the original changed and
            // defaults, so a restart reuses them.
            scopeUpdateBlock.updateScope((composerArg, forceArg) -> recomposeWoworkerTheme(resolvedController, resolvedDynamicColor, content, changed, defaults, composerArg, forceArg));
        }
    }

    private static final Unit WoworkerTheme$lambda$0(SystemUiController systemBarsController, boolean dynamicColor, DefinitionFunction content, int changed, int defaults, Composer composer, int force)
    {
        // Setting bit 0 forces the body to run on restart; the flags pass through
        // updateChangedFlags before re-entry.
        WoworkerTheme(systemBarsController, dynamicColor, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

}
