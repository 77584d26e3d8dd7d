package app.designsystem.components;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;
import app.compose.ColorCalls;
import app.compose.TextOverflowCalls;
import app.compose.AppBarCalls;
import app.compose.TopAppBarDefaultsCalls;
import app.compose.BrushCalls;
import app.compose.TextCalls;
import app.compose.BackgroundCalls;

public abstract class ProfileSectionTopBarKt {

    // Entry point used by the recompose scope to run the composable again.
    public static Unit recompose(Function0 onNavigateUp, TopAppBarScrollBehavior scrollBehavior, String title, long gradientStart, long gradientEnd, String tesTag, Modifier modifier, int $changed, int $default, androidx.compose.runtime.Composer composer, int changed) {
        return recomposeGroup(onNavigateUp, scrollBehavior, title, gradientStart, gradientEnd, tesTag, modifier, $changed, $default, composer, changed);
    }

    /**
     * Only the modifier, bit 64 of $default, gets a substitute value; null checks run first for
     * the four object parameters and throw with the parameter's name.
     */
    public static final void profileSectionTopBar(final Function0 onNavigateUp, TopAppBarScrollBehavior scrollBehavior, final String title, long gradientStart, long gradientEnd, final String tesTag, Modifier modifier, androidx.compose.runtime.Composer composer, final int $changed, final int $default) {
        Modifier resolvedModifier;
        int dirty = $changed;
        Intrinsics.checkNotNullParameter(onNavigateUp, "onNavigateUp");
        Intrinsics.checkNotNullParameter(scrollBehavior, "scrollBehavior");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tesTag, "tesTag");
        // Every startRestartGroup must be matched by the endRestartGroup below, so both the skip
        // path and the compose path fall through to it.
        androidx.compose.runtime.Composer groupComposer = composer.startRestartGroup(-1032385011);
        // Each parameter gets a bit slot telling whether it changed since the last composition.
        int onNavigateUpDefaulted = $default & 1;
        if (onNavigateUpDefaulted != 0) {
            dirty |= 6;
        } else if (($changed & 6) == 0) {
            // The lambda is compared by instance; with onNavigateUp in slot 0, scrollBehavior uses
            // the 48 bits, title the 384 bits, and so on up to the modifier.
            dirty |= groupComposer.changedInstance(onNavigateUp) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= groupComposer.changed(scrollBehavior) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= groupComposer.changed(title) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            dirty |= groupComposer.changed(gradientStart) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            dirty |= groupComposer.changed(gradientEnd) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            dirty |= groupComposer.changed(tesTag) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            dirty |= 1572864;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            if (($changed & 1572864) == 0) {
                dirty |= groupComposer.changed(resolvedModifier) ? 1048576 : 524288;
            }
        }
        // 599187 tests the force bit and the "same" bit of all seven slots; for example a new
        // tesTag sets 131072 rather than 65536, the masked value falls short of 599186 and the
        // body runs.
        if (((599187 & dirty) == 599186) && groupComposer.getSkipping()) {
            groupComposer.skipToGroupEnd();
        } else {
            // Modifier.Companion is substituted only after the skip test, so the restart lambda
            // captures the resolved value.
            if (($default & 64) != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1032385011, dirty, -1, "com.exampleapp.core.presentation.designsystem.components.ProfileSectionTopBar (ProfileSectionTopBar.kt:31)");
            }
            // The gradient is given only the colour list, boxed into Color objects, so its start
            // and end offsets and tile mode take the library defaults.
            Modifier backgroundModifier = BackgroundCalls.background(resolvedModifier, BrushCalls.linearGradient(Brush.Companion, CollectionsKt.listOf(new Color[]{ColorCalls.box(gradientStart), ColorCalls.box(gradientEnd)}), 0L, 0L, 0, 14, null), null, 0.0F, 6, null);
            // dirty >> 6 & 0x70 moves gradientStart's slot (bits 10-12) into slot 1 (bits 4-6),
            // its position as the scrolled container colour; the container itself is transparent
            // over the gradient, and the title and icon use swatch30.
            TopAppBarColors topAppBarColors = TopAppBarDefaultsCalls.topAppBarColors(ColorCalls.getTransparent(), gradientStart, ColorPalette.getSwatch30(), ColorPalette.getSwatch30(), 0L, groupComposer, dirty >> 6 & 0x70 | 0xd86 | TopAppBarDefaults.$stable << 15, 16);
            // Both bar slots are remembered composable lambdas with fixed keys; dirty << 21 &
            // 0xe000000 carries scrollBehavior from slot 1 (bits 4-6) to slot 8 (bits 25-27), its
            // position in LargeTopAppBar, and mask 120 leaves actions, heights and window insets
            // at their defaults.
            AppBarCalls.LargeTopAppBar((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(999550772, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(androidx.compose.runtime.Composer contentComposer, int contentChanged) {
                    // The body is skipped only when the flags are not forced, show no change, and
                    // the composer allows skipping.
                    if ((contentChanged & 3) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(999550772, contentChanged, -1, "com.exampleapp.core.presentation.designsystem.components.ProfileSectionTopBar.<anonymous> (ProfileSectionTopBar.kt:49)");
                        }
                        // The title is one line with an ellipsis at 30 sp in swatch30, and tesTag
                        // becomes its test tag.
                        TextCalls.Text(title, TestTagKt.testTag(Modifier.Companion, tesTag), ColorPalette.getSwatch30(), TextUnitKt.getSp(30), null, null, null, 0L, null, null, 0L, TextOverflowCalls.getEllipsis(), false, 1, 0, null, null, contentComposer, 3456, 3120, 120816);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    // This bridge unboxes the int flag and returns Unit so the object satisfies
                    // Function2.
                    invoke((androidx.compose.runtime.Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }, groupComposer, 54), backgroundModifier, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1074470030, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(androidx.compose.runtime.Composer contentComposer, int contentChanged) {
                    if ((contentChanged & 3) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1074470030, contentChanged, -1, "com.exampleapp.core.presentation.designsystem.components.ProfileSectionTopBar.<anonymous> (ProfileSectionTopBar.kt:59)");
                        }
                        // Clicks go to onNavigateUp; the icon content is the shared lambda from
                        // the holder.
                        IconButtonKt.IconButton(onNavigateUp, null, false, null, null, ProfileSectionTopBarSingletons.INSTANCE.getLambda1(), contentComposer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((androidx.compose.runtime.Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }, groupComposer, 54), null, 0.0F, 0.0F, null, topAppBarColors, scrollBehavior, groupComposer, dirty << 21 & 0xe000000 | 0x186, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        androidx.compose.runtime.ScopeUpdateScope recomposeScopeEndRestartGroup = groupComposer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // A null scope means nothing will restart this group; the modifier is copied because
            // resolvedModifier is reassigned, and a lambda may capture only effectively final
            // locals.
            Modifier capturedModifier = resolvedModifier;
            recomposeScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> recompose(onNavigateUp, scrollBehavior, title, gradientStart, gradientEnd, tesTag, capturedModifier, $changed, $default, restartComposer, restartChanged));
        }
    }

    private static final Unit recomposeGroup(Function0 onNavigateUp, TopAppBarScrollBehavior scrollBehavior, String title, long gradientStart, long gradientEnd, String tesTag, Modifier modifier, int $changed, int $default, androidx.compose.runtime.Composer composer, int changed) {
        // Bit 0 is added to $changed as the force flag and the scope's own changed value is
        // ignored, so a restart always runs the body; the original $default goes back in, so an
        // omitted modifier is defaulted again.
        profileSectionTopBar(onNavigateUp, scrollBehavior, title, gradientStart, gradientEnd, tesTag, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
