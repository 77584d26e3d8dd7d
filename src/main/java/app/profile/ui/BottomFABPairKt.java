/*
 * When showFab is true, emits a single Box node that holds up to two circular buttons, each shown
 * only when its own flag is set. Each button takes its click handler, icon content and test tag
 * from the arguments. The change state of every argument is packed into $dirty, three bits per
 * argument. The whole body is skipped when every argument reads as unchanged and the composer
 * allows skipping. After the body, a restart lambda is registered that calls BottomFABPair again
 * with the same arguments.
 */
package app.profile.ui;

import androidx.compose.material3.FloatingActionButtonKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.PaddingCalls;
import app.compose.FloatingActionButtonCalls;

/**
 * Shows up to two floating buttons along the bottom edge: a 42dp one at the bottom start and one
 * at the bottom end, inside a full-width box with 32dp start padding. Nothing at all is laid out
 * when showFab is false.
 */
public abstract class BottomFABPairKt {
    /**
     * $changed holds a force bit at bit 0, then three bits per argument in parameter order
     * starting at bit 1. In each slot, 2 means unchanged, 4 means changed and 6 means static.
     */
    public static final void BottomFABPair(boolean showFab, boolean showLeft, boolean showRight, Function0 onLeftClick, Function0 onRightClick, Function2 leftIcon, Function2 rightIcon, String leftTag, String rightTag, androidx.compose.runtime.Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(onLeftClick, "onLeftClick");
        Intrinsics.checkNotNullParameter(onRightClick, "onRightClick");
        Intrinsics.checkNotNullParameter(leftIcon, "leftIcon");
        Intrinsics.checkNotNullParameter(rightIcon, "rightIcon");
        Intrinsics.checkNotNullParameter(leftTag, "leftTag");
        Intrinsics.checkNotNullParameter(rightTag, "rightTag");
        // Opens the restart group under a fixed key. endRestartGroup below closes it on every
        // path, including the skip path.
        androidx.compose.runtime.Composer composerStartRestartGroup = $composer.startRestartGroup(-231050058);
        int $dirty = $changed;
        // A slot the caller left at 0 is unknown, so the composer is asked. The booleans and tags
        // use changed, which compares by value.
        if (($changed & 6) == 0) {
            $dirty |= composerStartRestartGroup.changed(showFab) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= composerStartRestartGroup.changed(showLeft) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= composerStartRestartGroup.changed(showRight) ? 256 : 128;
        }
        // Lambdas use changedInstance, which compares by identity, so a new lambda object counts
        // as changed even if it does the same thing.
        if (($changed & 3072) == 0) {
            $dirty |= composerStartRestartGroup.changedInstance(onLeftClick) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= composerStartRestartGroup.changedInstance(onRightClick) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= composerStartRestartGroup.changedInstance(leftIcon) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= composerStartRestartGroup.changedInstance(rightIcon) ? 1048576 : 524288;
        }
        if (($changed & 12582912) == 0) {
            $dirty |= composerStartRestartGroup.changed(leftTag) ? 8388608 : 4194304;
        }
        if (($changed & 100663296) == 0) {
            $dirty |= composerStartRestartGroup.changed(rightTag) ? 67108864 : 33554432;
        }
        // 38347922 is the sum of the low bit of each of the nine slots (2 + 16 + 128 + 1024 + 8192
        // + 65536 + 524288 + 4194304 + 33554432), and the mask adds the force bit 1. The body is
        // skipped only when the force bit is clear, every argument is same or static, and the
        // composer may skip. For example, if showLeft changed, its slot holds 32 instead of 16,
        // the 16 bit is missing, and the body runs.
        if (($dirty & 38347923) != 38347922 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-231050058, $dirty, -1, "com.example.features.profile.personalInfo.presentation.components.BottomFABPair (BottomFABPair.kt:26)");
            }
            // With showFab false, neither the node nor the buttons are emitted, but tracing and
            // the restart group are still closed below.
            if (showFab) {
                // Padding (32, 0, 0, 0) with default mask 14 sets only the start padding and leaves
                // the other three sides at their defaults.
                Modifier modifierFillMaxWidth$default = SizeCalls.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                Modifier modifierPadding = PaddingCalls.padding(modifierFillMaxWidth$default, DpCalls.Dp(32), 0.0F, 0.0F, 0.0F, 14, null);
                // TopStart is only the fallback alignment, since each button sets its own corner
                // through BoxScope.align.
                MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                // The composite key hash identifies this position in the composition and is
                // written to the node below.
                int compoundKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
                CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
                // Resolves any composed modifier elements in the padded chain against this
                // composer before they are attached to the node.
                Modifier modifierMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
                androidx.compose.ui.node.ComposeUiNode.Companion composeUiNode = androidx.compose.ui.node.ComposeUiNode.Companion;
                Function0 constructor = composeUiNode.getConstructor();
                // Node emission needs an applier, and ComposablesKt.invalidApplier() is called when none is present.
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // Everything emitted up to endNode becomes a child of this Box. A new node is
                // created only while inserting; otherwise the existing one is reused.
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(constructor);
                } else {
                    composerStartRestartGroup.useNode();
                }
                // Node properties are written in a fixed order: measure policy, composition
                // locals, key hash, then the modifier.
                androidx.compose.runtime.Composer composerImpl = UpdaterCalls.Updater(composerStartRestartGroup);
                UpdaterCalls.set(composerImpl, measurePolicy, composeUiNode.getSetMeasurePolicy());
                UpdaterCalls.set(composerImpl, currentCompositionLocalMap, composeUiNode.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash = composeUiNode.getSetCompositeKeyHash();
                // The hash is written on first insertion or when it differs from the remembered
                // value, so an unchanged hash costs no node update.
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                    composerImpl.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                    composerImpl.apply(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
                }
                UpdaterCalls.set(composerImpl, modifierMaterialized, composeUiNode.getSetModifier());
                // BoxScopeInstance supplies the align modifier that pins each button to a bottom
                // corner.
                androidx.compose.foundation.layout.BoxScope boxScopeInstance = BoxScopeInstance.INSTANCE;
                // Each optional button sits in its own replace group, so showing or hiding the
                // left button does not shift the groups that follow it.
                composerStartRestartGroup.startReplaceGroup(-192050133);
                if (showLeft) {
                    // The changed flags for onLeftClick sit at bits 9 to 11 and are shifted into
                    // the callee's first slot: ($dirty >> 9) & 14. 12582912 marks the content lambda as
                    // static.
                    FloatingActionButtonCalls.FloatingActionButton(onLeftClick, TestTagKt.testTag(boxScopeInstance.align(SizeCalls.size(Modifier.Companion, DpCalls.Dp(42)), Alignment.Companion.getBottomStart()), leftTag), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape(), ColorPalette.getSwatch42(), 0L, null, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(293707380, true, new Function2() {
                        @Override
                        public Object invoke(Object composer, Object changed) {
                            invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
                            return Unit.INSTANCE;
                        }

                        // The icon content has no parameters, so only bits 0 and 1 matter.
                        // (changed & 3) == 2 means not forced and unchanged, and the icon is then
                        // skipped if the composer allows.
                        public final void invoke(androidx.compose.runtime.Composer $composer2, int changed) {
                            if ((changed & 3) == 2 && $composer2.getSkipping()) {
                                $composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(293707380, changed, -1, "com.example.features.profile.personalInfo.presentation.components.BottomFABPair.<anonymous>.<anonymous> (BottomFABPair.kt:45)");
                            }
                            // The icon gets 0 as its changed flags, so it checks its own inputs
                            // each time this content runs.
                            leftIcon.invoke($composer2, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }, composerStartRestartGroup, 54), composerStartRestartGroup, (($dirty >> 9) & 14) | 12582912, 112);
                }
                composerStartRestartGroup.endReplaceGroup();
                composerStartRestartGroup.startReplaceGroup(-192034044);
                if (showRight) {
                    // Unlike the left button, this one gets no size modifier. Its click flags sit
                    // in the fifth slot, bits 13 to 15, so ($dirty >> 12) & 14 moves them into the
                    // callee's first slot. The final 112 sets bits 4 to 6, marking the arguments
                    // 0L, null, null as defaulted.
                    FloatingActionButtonCalls.FloatingActionButton(onRightClick, TestTagKt.testTag(boxScopeInstance.align(Modifier.Companion, Alignment.Companion.getBottomEnd()), rightTag), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape(), ColorPalette.getSwatch42(), 0L, null, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1179067221, true, new Function2() {
                        @Override
                        public Object invoke(Object composer, Object changed) {
                            invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(androidx.compose.runtime.Composer $composer2, int changed) {
                            if ((changed & 3) == 2 && $composer2.getSkipping()) {
                                $composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1179067221, changed, -1, "com.example.features.profile.personalInfo.presentation.components.BottomFABPair.<anonymous>.<anonymous> (BottomFABPair.kt:59)");
                            }
                            // As on the left, rightIcon is called with 0 flags whenever this
                            // content is not skipped.
                            rightIcon.invoke($composer2, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }, composerStartRestartGroup, 54), composerStartRestartGroup, (($dirty >> 12) & 14) | 12582912, 112);
                }
                composerStartRestartGroup.endReplaceGroup();
                // Closes the Box opened by startReusableNode. Both replace groups are already
                // closed, so group and node nesting match.
                composerStartRestartGroup.endNode();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previous Box and its buttons in place.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // Registers how to recompose this function with the same arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // endRestartGroup returns null when no restart scope is kept for this group, and then
        // nothing is registered.
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object composer, Object force) {
                    // Passes the caller's original $changed rather than $dirty. The force argument
                    // from the composer is not used.
                    return BottomFABPair$lambda$0(showFab, showLeft, showRight, onLeftClick, onRightClick, leftIcon, rightIcon, leftTag, rightTag, $changed, (androidx.compose.runtime.Composer) composer, ((Integer) force).intValue());
                }
            });
        }
    }

    /**
     * changed | 1 sets the force bit so the replayed call runs its body instead of skipping.
     * updateChangedFlags adjusts the other slots for a call made from recomposition.
     */
    private static final Unit BottomFABPair$lambda$0(boolean showFab, boolean showLeft, boolean showRight, Function0 onLeftClick, Function0 onRightClick, Function2 leftIcon, Function2 rightIcon, String leftTag, String rightTag, int changed, androidx.compose.runtime.Composer composer, int force) {
        BottomFABPair(showFab, showLeft, showRight, onLeftClick, onRightClick, leftIcon, rightIcon, leftTag, rightTag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
