/*
 * Draws a large Material 3 top app bar over a two-colour horizontal gradient, with a one-line
 * title tagged for UI tests and an icon button that calls onNavigateUp. The composable opens a
 * restart group and folds each argument's change state into a bit mask. It then either skips its
 * body when nothing changed, or builds the gradient background, the colour set and the bar. After
 * the group ends it registers a restart callback that re-enters through recompose and
 * recomposeGroup with the same arguments.
 */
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
import app.compose.BackgroundCalls;
import app.compose.TextCalls;

public abstract class ExpandableTopBarKt {

    // Entry point used by the recompose scope to run the composable again.
    public static Unit recompose(TopAppBarScrollBehavior scrollBehavior, String title, long gradientStart, long gradientEnd, String testTag, Function0 onNavigateUp, Modifier modifier, int $changed, int $default, androidx.compose.runtime.Composer composer, int changed) {
        return recomposeGroup(scrollBehavior, title, gradientStart, gradientEnd, testTag, onNavigateUp, modifier, $changed, $default, composer, changed);
    }

    /**
     * Callers set bit i of $default when argument i was left out; only bit 64, the modifier, gets
     * a substitute value, while the other default bits only mark their slot as unchanged.
     */
    public static final void expandableTopBarContent(TopAppBarScrollBehavior scrollBehavior, final String title, long gradientStart, long gradientEnd, final String testTag, final Function0 onNavigateUp, Modifier modifier, androidx.compose.runtime.Composer composer, final int $changed, final int $default) {
        int dirty;
        Modifier modifier4;
        // The four object parameters are checked before the group opens, so a null passed from
        // Java fails with an exception naming the parameter; the modifier is not checked.
        Intrinsics.checkNotNullParameter(scrollBehavior, "scrollBehavior");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(testTag, "testTag");
        Intrinsics.checkNotNullParameter(onNavigateUp, "onNavigateUp");
        // Every startRestartGroup must be matched by endRestartGroup, which is why both the skip
        // path and the compose path fall through to the end of the group below.
        androidx.compose.runtime.Composer composer2 = composer.startRestartGroup(532545037);
        // Each parameter gets a bit slot telling whether it changed since the last composition.
        if (($default & 1) != 0) {
            // Slot i uses bits 3i+1 to 3i+3: in the low pair, 4 means changed and 2 means same,
            // and a defaulted argument sets both (6), which the skip test counts as unchanged.
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = $changed | (composer2.changed(scrollBehavior) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= composer2.changed(title) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= composer2.changed(gradientStart) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            dirty |= composer2.changed(gradientEnd) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            dirty |= composer2.changed(testTag) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            // The navigation lambda is compared by instance rather than by equality.
            dirty |= composer2.changedInstance(onNavigateUp) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            dirty |= 1572864;
            // The modifier is copied into modifier4 in every branch, so the later code and the
            // restart scope read one variable.
            modifier4 = modifier;
        } else if (($changed & 1572864) == 0) {
            modifier4 = modifier;
            dirty |= composer2.changed(modifier4) ? 1048576 : 524288;
        } else {
            modifier4 = modifier;
        }
        // 599187 selects the force bit 0 plus the "same" bit of each of the seven slots, so the
        // body is skipped only when nothing forces it and every slot reads same or defaulted; for
        // example a new title sets 32 but not 16, the masked value falls short of 599186 and the
        // bar recomposes.
        if (((599187 & dirty) == 599186) && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The default is applied only after the skip test, and the resolved value is what the
            // restart scope later receives.
            if (($default & 64) != 0) {
                modifier4 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(532545037, dirty, -1, "com.exampleapp.core.presentation.designsystem.components.ExpandableTopBar (ExpandableTopBar.kt:31)");
            }
            // The caller's modifier gets a background brush running from gradientStart to
            // gradientEnd; the packed colours are boxed into Color objects for the list, and the
            // other gradient settings take their defaults.
            Modifier backgroundModifier = BackgroundCalls.background(modifier4, BrushCalls.horizontalGradient(Brush.Companion, CollectionsKt.listOf(new Color[]{ColorCalls.box(gradientStart), ColorCalls.box(gradientEnd)}), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null);
            // The container is transparent so the gradient shows through, the scrolled container
            // uses gradientStart, and the navigation icon and title use swatch30; dirty >> 3 &
            // 0x70 moves gradientStart's slot (bits 7-9) to slot 1 (bits 4-6), its position in
            // this call.
            TopAppBarColors topAppBarColors = TopAppBarDefaultsCalls.topAppBarColors(ColorCalls.getTransparent(), gradientStart, ColorPalette.getSwatch30(), ColorPalette.getSwatch30(), 0L, composer2, dirty >> 3 & 0x70 | 0xd86 | TopAppBarDefaults.$stable << 15, 16);
            // Title and navigation icon are remembered composable lambdas with fixed keys; in the
            // flags at the end of the call, dirty << 24 & 0xe000000 moves scrollBehavior from slot
            // 0 (bits 1-3) to slot 8 (bits 25-27), its position in LargeTopAppBar, and mask 120
            // leaves actions, heights and window insets at their defaults.
            AppBarCalls.LargeTopAppBar((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-840567244, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(androidx.compose.runtime.Composer composer3, int changed) {
                    // The lambda body is skipped only when its flags are not forced, report no
                    // change, and the composer allows skipping.
                    if ((changed & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-840567244, changed, -1, "com.exampleapp.core.presentation.designsystem.components.ExpandableTopBar.<anonymous> (ExpandableTopBar.kt:49)");
                        }
                        // The title is 30 sp in swatch30, limited to one line and cut with an
                        // ellipsis, and carries testTag so UI tests can find it.
                        TextCalls.Text(title, TestTagKt.testTag(Modifier.Companion, testTag), ColorPalette.getSwatch30(), TextUnitKt.getSp(30), null, null, null, 0L, null, null, 0L, TextOverflowCalls.getEllipsis(), false, 1, 0, null, null, composer3, 3456, 3120, 120816);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                // This generic bridge unboxes the int flag and returns Unit so the object fits
                // Function2.
                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((androidx.compose.runtime.Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }, composer2, 54), backgroundModifier, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1712977806, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(androidx.compose.runtime.Composer composer3, int changed) {
                    if ((changed & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1712977806, changed, -1, "com.exampleapp.core.presentation.designsystem.components.ExpandableTopBar.<anonymous> (ExpandableTopBar.kt:59)");
                        }
                        // Clicks go to onNavigateUp; the icon content comes from the shared lambda
                        // holder.
                        IconButtonKt.IconButton(onNavigateUp, null, false, null, null, ExpandableTopBarSingletons.INSTANCE.getLambda1(), composer3, 196608, 30);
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
            }, composer2, 54), null, 0.0F, 0.0F, null, topAppBarColors, scrollBehavior, composer2, dirty << 24 & 0xe000000 | 0x186, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when no restart scope is needed; otherwise the scope gets
        // an object built from the same arguments and the resolved modifier, so the runtime can
        // rerun this function on its own.
        androidx.compose.runtime.ScopeUpdateScope recomposeScopeEndRestartGroup = composer2.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.updateScope(new BoundComposableLambda(scrollBehavior, title, gradientStart, gradientEnd, testTag, onNavigateUp, modifier4, $changed, $default));
        }
    }

    /**
     * The scope's own changed value is ignored, and bit 0 of $changed, the force flag, is set so a
     * rerun never takes the skip path; the original $default is passed back, so an omitted
     * modifier is defaulted again.
     */
    private static final Unit recomposeGroup(TopAppBarScrollBehavior scrollBehavior, String title, long gradientStart, long gradientEnd, String testTag, Function0 onNavigateUp, Modifier modifier, int $changed, int $default, androidx.compose.runtime.Composer composer, int changed) {
        expandableTopBarContent(scrollBehavior, title, gradientStart, gradientEnd, testTag, onNavigateUp, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
