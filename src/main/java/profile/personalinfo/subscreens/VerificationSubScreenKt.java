/*
 * Draws a verification step inside a padded column: a header with the title, then either the given
 * code as centered text, or the description, a code entry field and a save button. Every user
 * input leaves through the single action callback as a DateFieldEvent: Back, ValueChange on each
 * edit, and Save. The field keeps its own remembered text, so typed input survives recomposition
 * without the caller storing it. Both composables follow the Compose restart pattern. Each folds
 * the caller's change flags into a dirty mask, skips when all arguments are unchanged, and
 * registers a restart lambda that calls it again with the force bit set.
 */
package profile.personalinfo.subscreens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.profile.ui.SubScreenHeaderKt;

import designsystem.theme.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.SnapshotStateCalls;
import app.compose.TextAlignCalls;
import app.compose.TextCalls;
import app.compose.ButtonDefaultsCalls;
import app.compose.PaddingCalls;
import app.compose.TextFieldDefaultsCalls;

public abstract class VerificationSubScreenKt {
    /**
     * Renders the code field, and sessionConfig receives a ValueChange event on every edit. In
     * changed, bit 0 forces a redraw, and bits 1-2 say whether sessionConfig is known same (2),
     * different (4) or static (6).
     */
    private static final void codeTextFieldView(final Function1 sessionConfig, final Composer composer, final int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-2022835272);
        // When the caller left these bits at zero, the lambda instance is compared with the last
        // composition here: 4 if it changed, 2 if not.
        if ((changed & 6) == 0) {
            dirty |= restartComposer.changedInstance(sessionConfig) ? 4 : 2;
        }
        // Skips only when the force bit is clear and the lambda is same or static. For example,
        // dirty 2 or 6 skips, while 3 (forced) or 4 (new lambda) redraws.
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2022835272, dirty, -1, "com.examplecorp.features.profile.personalInfo.presentation.components.subScreens.CodeTextFieldView (VerificationSubScreen.kt:76)");
            }
            restartComposer.startReplaceGroup(337962865);
            // Text state of the field, created once and kept across recompositions
            Object rememberedState = restartComposer.rememberedValue();
            if (rememberedState == Composer.Companion.getEmpty()) {
                rememberedState = SnapshotStateCalls.mutableStateOf("", null, 2, null);
                restartComposer.updateRememberedValue(rememberedState);
            }
            final MutableState code2 = (MutableState) rememberedState;
            restartComposer.endReplaceGroup();
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            long focusedContainerColor = ColorPalette.getSwatch30();
            long unfocusedIndicatorColor = ColorPalette.getSwatch26();
            long unfocusedContainerColor = ColorPalette.getSwatch30();
            long cursorColor = ColorPalette.getSwatch26();
            long focusedIndicatorColor = ColorPalette.getSwatch42();
            long focusedTextColor = ColorPalette.getSwatch14();
            // Text color is swatch14, both containers are swatch30, the cursor and unfocused
            // indicator are swatch26, and the focused indicator is swatch42. Every other color
            // slot is passed as 0L or null.
            TextFieldColors colors = TextFieldDefaultsCalls.colors(focusedTextColor, 0L, 0L, 0L, focusedContainerColor, unfocusedContainerColor, 0L, 0L, cursorColor, 0L, null, focusedIndicatorColor, unfocusedIndicatorColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, restartComposer, 0, 0, 0, 0, 3072, 2147477198, 4095);
            // Reading the state during composition subscribes this group to it, so the write in
            // handleCodeChange triggers a redraw showing the new text.
            String readCode = readCode(code2);
            Modifier fillMaxWidth = SizeCalls.fillMaxWidth(Modifier.Companion, 0.0f, 1, null);
            restartComposer.startReplaceGroup(337978126);
            // True only when sessionConfig's bits say different (4). The remembered handler is
            // then rebuilt so it calls the new callback instead of a stale one, while same (2) or
            // static (6) reuses it.
            boolean changed2 = (dirty & 14) == 4;
            Object rememberedValue = restartComposer.rememberedValue();
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                // The handler closes over both the callback and the remembered state object, so
                // that object must stay the same instance across passes, which the remembered slot
                // above provides.
                rememberedValue = (Function1) new Function1() {
                    @Override
                    public final Object invoke(Object given0) {
                        Unit handleCodeChange;
                        handleCodeChange = VerificationSubScreenKt.handleCodeChange(sessionConfig, code2, (String) given0);
                        return handleCodeChange;
                    }
                };
                restartComposer.updateRememberedValue(rememberedValue);
            }
            Function1 sessionConfig2 = (Function1) rememberedValue;
            restartComposer.endReplaceGroup();
            // Passes the current text, the handler and the full-width modifier. 384 is 6 in the
            // third argument's slot, marking the modifier as static.
            OutlinedTextFieldKt.OutlinedTextField(readCode, sessionConfig2, fillMaxWidth, false, false, null, null, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, colors, restartComposer, 384, 0, 0, 4194296);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when the runtime has no need to restart this group, and
        // then no restart lambda is registered.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object given0, Object given1) {
                    Unit rerenderCodeTextField;
                    rerenderCodeTextField = VerificationSubScreenKt.rerenderCodeTextField(sessionConfig, changed, (Composer) given0, ((Integer) given1).intValue());
                    return rerenderCodeTextField;
                }
            });
        }
    }

    /**
     * Stores the new text before forwarding it, so the field shows what was typed even if the
     * callback ignores the event. The event carries the same string wrapped in ValueChange.
     */
    private static final Unit handleCodeChange(Function1 action, MutableState<String> code$delegate, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        writeCode(code$delegate, it);
        action.invoke(new DateFieldEvent.ValueChange(it));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for the field. It ORs in bit 0 so the rerun never takes the skip path,
     * and updateChangedFlags adjusts the stored flags for a restart.
     */
    private static final Unit rerenderCodeTextField(Function1 action, int changed, Composer composer, int force) {
        codeTextFieldView(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Both reading and writing go through the MutableState, so a write reaches every composition
     * that read the value.
     */
    private static final String readCode(MutableState<String> code$delegate) {
        return code$delegate.getValue();
    }

    private static final void writeCode(MutableState<String> code$delegate, String value) {
        code$delegate.setValue(value);
    }

    /**
     * Shows code if it is non-null, otherwise shows description, an input field and a save button.
     * The header's back callback sends Back and the save button sends Save through action. Bit n
     * of changed2 means the caller left parameter n to its default.
     */
    public static final void verificationSubScreen(final String code, final String title, final String description, final Function1 action, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer restartComposer = composer.startRestartGroup(-141933664);
        // Each parameter is handled the same way. If its defaults bit is set, it is marked static
        // (6 shifted into its slot); if the caller gave no information, it is compared with the
        // last pass; otherwise the caller's bits are kept. The slots are three bits apart: code
        // 2-6, title 16-48, description 128-384, action 1024-3072 and modifier 8192-24576.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(code) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(description) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            // action is compared by identity with changedInstance, while the other parameters use
            // changed, which compares by equality.
            dirty |= restartComposer.changedInstance(action) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        }
        Modifier resolvedModifier = modifier;
        // 9363 selects the force bit and the low bit of each slot, and 9362 means all five
        // parameters are same or static with no force. For example, a new title sets 32 instead of
        // 16, the masked value becomes 9346, and the screen redraws.
        if ((dirty & 9363) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if ((defaults & 16) != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-141933664, dirty, -1, "com.examplecorp.features.profile.personalInfo.presentation.components.subScreens.VerificationSubScreen (VerificationSubScreen.kt:35)");
            }
            // Applies the 16 dp padding after the caller's modifier, so the caller's own size or
            // padding comes first in the chain.
            Modifier padding = PaddingCalls.padding(resolvedModifier, DpCalls.Dp(16));
            // This is an inlined Column: children stack from the top and align to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, padding);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            // invalidApplier throws when the composition has no applier to build layout nodes
            // with.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startNode();
            // Creates a new layout node on the first composition; later passes reuse the existing
            // node and only update it.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer nodeComposer = UpdaterCalls.Updater(restartComposer);
            UpdaterCalls.set(nodeComposer, columnMeasurePolicy, companion.getSetMeasurePolicy());
            UpdaterCalls.set(nodeComposer, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // Writes the key hash to the node only when inserting or when it differs from the
            // remembered one, which avoids an apply on every pass.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                nodeComposer.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                nodeComposer.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(nodeComposer, materialized, companion.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            float spacerHeight = 16;
            restartComposer.startReplaceGroup(492676019);
            // Rebuilds the back handler only when the action bits are exactly 2048 (different).
            // With the 7168 mask, 3072 (static) and 1024 (same) both reuse the remembered handler.
            boolean changed3 = (dirty & 7168) == 2048;
            Object rememberedValue = restartComposer.rememberedValue();
            if (changed3 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0) new Function0() {
                    @Override
                    public final Object invoke() {
                        Unit emitPrimaryAction;
                        emitPrimaryAction = VerificationSubScreenKt.emitPrimaryAction(action);
                        return emitPrimaryAction;
                    }
                };
                restartComposer.updateRememberedValue(rememberedValue);
            }
            restartComposer.endReplaceGroup();
            // (dirty >> 3) & 14 moves title's slot down into the header's first slot. For example,
            // 32 (different) becomes 4.
            SubScreenHeaderKt.subScreenHeader(title, (Function0) rememberedValue, restartComposer, (dirty >> 3) & 14);
            SpacerKt.Spacer(SizeCalls.height(Modifier.Companion, DpCalls.Dp(spacerHeight)), restartComposer, 6);
            if (code != null) {
                // Separate group keys for the two branches keep their remembered slots apart. When
                // code switches from null to non-null, the field group and its typed text are
                // dropped.
                restartComposer.startReplaceGroup(-1906774209);
                // (dirty & 14) passes code's own bits through as the text slot. 3072 marks the
                // fourth argument's slot, the 16 sp size, as static.
                TextCalls.Text(code, null, ColorPalette.getSwatch26(), TextUnitKt.getSp(16), null, null, null, 0L, null, TextAlignCalls.box(TextAlignCalls.getCenter()), 0L, 0, false, 0, 0, null, null, restartComposer, (dirty & 14) | 3072, 0, 130546);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1906556248);
                // Same call for description, whose bits sit six places higher: 256 (different) >>
                // 6 & 14 gives 4.
                TextCalls.Text(description, null, ColorPalette.getSwatch26(), TextUnitKt.getSp(16), null, null, null, 0L, null, TextAlignCalls.box(TextAlignCalls.getCenter()), 0L, 0, false, 0, 0, null, null, restartComposer, ((dirty >> 6) & 14) | 3072, 0, 130546);
                SpacerKt.Spacer(SizeCalls.height(Modifier.Companion, DpCalls.Dp(spacerHeight)), restartComposer, 6);
                // Shifts action's slot down by nine into the field's first slot: 2048 becomes 4
                // and 1024 becomes 2.
                codeTextFieldView(action, restartComposer, (dirty >> 9) & 14);
                SpacerKt.Spacer(SizeCalls.height(Modifier.Companion, DpCalls.Dp(spacerHeight)), restartComposer, 6);
                // The button text color is swatch42, and the other color slots are passed as 0L.
                ButtonColors textButtonColors = ButtonDefaultsCalls.textButtonColors(0L, ColorPalette.getSwatch42(), 0L, 0L, restartComposer, ButtonDefaults.$stable << 12, 13);
                // Puts the button at the end edge, overriding the column's start alignment for
                // this child only.
                Modifier align = columnScope.align(Modifier.Companion, Alignment.Companion.getEnd());
                restartComposer.startReplaceGroup(492702404);
                // Uses the same rule as the back handler: the save handler is rebuilt only when
                // action is known to be different.
                boolean changed4 = (dirty & 7168) == 2048;
                Object rememberedValue2 = restartComposer.rememberedValue();
                if (changed4 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = (Function0) new Function0() {
                        @Override
                        public final Object invoke() {
                            Unit emitSecondaryAction;
                            emitSecondaryAction = VerificationSubScreenKt.emitSecondaryAction(action);
                            return emitSecondaryAction;
                        }
                    };
                    restartComposer.updateRememberedValue(rememberedValue2);
                }
                restartComposer.endReplaceGroup();
                // 805306368 sets the static bits in the tenth argument's slot, marking the content
                // lambda from VerificationComposables as static.
                ButtonKt.TextButton((Function0) rememberedValue2, align, false, null, textButtonColors, null, null, null, null, VerificationComposables.Instance.getTextButtonLambda(), restartComposer, 805306368, 492);
                restartComposer.endReplaceGroup();
            }
            // Closes the column node opened by startNode. This must happen before the restart
            // group ends.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Holds the default modifier when the caller left it out. defaults is passed on to the
        // restart as well.
        final Modifier scopeModifier = resolvedModifier;
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object given0, Object given1) {
                    Unit renderVerificationSubScreen;
                    renderVerificationSubScreen = VerificationSubScreenKt.renderVerificationSubScreen(code, title, description, action, scopeModifier, changed, defaults, (Composer) given0, ((Integer) given1).intValue());
                    return renderVerificationSubScreen;
                }
            });
        }
    }

    private static final Unit emitPrimaryAction(Function1 $action) {
        $action.invoke(DateFieldEvent.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    private static final Unit emitSecondaryAction(Function1 $action) {
        $action.invoke(DateFieldEvent.Save.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for the screen. It reruns with the force bit set, the original defaults
     * mask, and the modifier captured when the last pass ended.
     */
    private static final Unit renderVerificationSubScreen(String code, String title, String description, Function1 sessionConfig, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        verificationSubScreen(code, title, description, sessionConfig, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
