/*
 * Draws one changelog row: a full-width column with 8dp padding holding the title in 16sp, a 4dp
 * gap, the subtitle in 12sp, another 4dp gap, and a horizontal divider. Each of these parts uses
 * its own palette color. The change flags for title and subtitle are gathered into $dirty, so the
 * row is skipped when both are unchanged, and the same flags are forwarded to each Text. After the
 * group ends, a restart lambda re-enters ChangelogItem with the same strings.
 */
package app.profile.ui;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.DividerKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.SpacerKt;

import designsystem.theme.ColorPalette;

import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.PaddingCalls;
import app.compose.DividerCalls;
import app.compose.TextStyleCalls;
import app.compose.TextCalls;

public abstract class ChangelogItemKt {
    /**
     * title takes slot 0 (bits 1 to 3) and subtitle takes slot 1 (bits 4 to 6) of $changed.
     */
    public static final void ChangelogItem(final String title, final String subtitle, androidx.compose.runtime.Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        androidx.compose.runtime.Composer composerStartRestartGroup = $composer.startRestartGroup(614421932);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= composerStartRestartGroup.changed(title) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= composerStartRestartGroup.changed(subtitle) ? 32 : 16;
        }
        // 19 is the force bit plus the low bits of both slots (1 + 2 + 16). With title unchanged
        // (2) and subtitle unchanged (16), $dirty & 19 is 18 and the row may be skipped. A changed
        // title sets 4 instead of 2, giving 16, so the body runs.
        if (($dirty & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(614421932, $dirty, -1, "com.example.features.profile.personalInfo.presentation.components.ChangelogItem (ChangelogItem.kt:23)");
            }
            // Mask 1 marks the fraction argument of fillMaxWidth as defaulted.
            Modifier modifierFillMaxWidth$default = SizeCalls.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
            Modifier modifierPadding = PaddingCalls.padding(modifierFillMaxWidth$default, DpCalls.Dp(8));
            // Column measure policy, using the arrangement from androidx.compose.foundation.layout.Arrangement.a.g() and the alignment
            // from Alignment.a.k().
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerStartRestartGroup, 0);
            int compoundKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
            androidx.compose.ui.node.ComposeUiNode.Companion composeUiNode = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = composeUiNode.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The Column node wraps every emission up to endNode, in this order: title, spacer,
            // subtitle, spacer, divider.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            androidx.compose.runtime.Composer composerImpl = UpdaterCalls.Updater(composerStartRestartGroup);
            UpdaterCalls.set(composerImpl, measurePolicy, composeUiNode.getSetMeasurePolicy());
            UpdaterCalls.set(composerImpl, currentCompositionLocalMap, composeUiNode.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = composeUiNode.getSetCompositeKeyHash();
            // The key hash is written only on first insertion or when it differs from the
            // remembered value.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                composerImpl.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                composerImpl.apply(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(composerImpl, modifierMaterialized, composeUiNode.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // $dirty & 14 passes the title's changed flags straight through, since it holds the
            // callee's first slot too. The value 16777181 is the default-mask for the TextStyle style,
            // marking which arguments were left at default.
            TextCalls.Text(title, null, ColorPalette.getSwatch14(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleCalls.TextStyle(0L, TextUnitKt.getSp(16), null, null, null, androidx.compose.ui.text.font.FontFamily.Companion.getDefault(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composerStartRestartGroup, $dirty & 14, 0, 65530);
            // Flags 6 mark the spacer's modifier as static, since it is built only from constants.
            SpacerKt.Spacer(SizeCalls.height(Modifier.Companion, DpCalls.Dp(4)), composerStartRestartGroup, 6);
            // ($dirty >> 3) & 14 shifts the subtitle's bits 4 to 6 into the first slot, so a
            // changed subtitle (32) arrives as 4. Mask 65530 is 65535 minus 1 and 4, so only
            // arguments 0 (text) and 2 (color) are given, and bit 16 is clear, so the style is
            // given too. Its TextStyle mask 16777181 is 2^24 − 1 minus 2 and 32, which leaves only
            // fontSize (position 1) and fontFamily (position 5) as given.
            TextCalls.Text(subtitle, null, ColorPalette.getSwatch26(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleCalls.TextStyle(0L, TextUnitKt.getSp(12), null, null, null, androidx.compose.ui.text.font.FontFamily.Companion.getDefault(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composerStartRestartGroup, ($dirty >> 3) & 14, 0, 65530);
            SpacerKt.Spacer(SizeCalls.height(Modifier.Companion, DpCalls.Dp(4)), composerStartRestartGroup, 6);
            // Mask 3 defaults the divider's modifier and thickness, so only its color is set. Its
            // changed flags are 0.
            DividerCalls.HorizontalDivider(null, 0.0F, ColorPalette.getSwatch27(), composerStartRestartGroup, 0, 3);
            // Closes the Column and must stay paired with startReusableNode above.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previous Column and its children stay as they were.
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object composer, Object force) {
                    // Replays with the caller's original $changed, not $dirty. The force argument
                    // is not used.
                    return ChangelogItemKt.ChangelogItem$lambda$1(title, subtitle, $changed, (androidx.compose.runtime.Composer) composer, ((Integer) force).intValue());
                }
            });
        }
    }

    private static final Unit ChangelogItem$lambda$1(String title, String subtitle, int changed, androidx.compose.runtime.Composer composer, int force) {
        // changed | 1 sets the force bit so the replayed call runs its body.
        ChangelogItem(title, subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
