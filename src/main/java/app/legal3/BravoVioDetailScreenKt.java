/*
 * Renders the detail screen for one Legal2 text with Jetpack Compose: a top bar, then a loading
 * spinner, an error message or the loaded content, plus warning dialogs drawn on top. The loaded
 * content is the title, a scrollable HTML body, the answer options and a send button.
 * BravoVioDetailScreenRoot is the entry point: it obtains a LegalViewModel (from Koin when none is
 * passed), hands it a load callback for start, turns its NavigateUp events into onNavigate calls
 * and passes its current BravoVioDetailState down. The composables below draw from that state, and
 * every click handler defined here sends a BravoVioDetailAction back through the view model's
 * bound onAction reference. Each composable packs per-parameter change bits into $changed, skips
 * its body when nothing changed, and registers itself to be re-run with bit 0 set.
 */
package app.legal3;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import androidx.compose.runtime.State;

import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.FilledRoundedButtonKt;
import app.designsystem.components.LoadingSpinnerKt;
import app.legal.model.Legal2;
import app.messages.MessageKey;
import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.NavEvent;
import app.presentation.state.ObserveAsEventsKt;
import app.scaffold.ScaffoldState;

import designsystem.theme.ColorPalette;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.flow.Flow;

import bravoVio.components.AdditionalInformationKt;
import bravoVio.components.OptionBoxKt;

import belvoro.DefaultDialog;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.ColumnScopeCalls;
import app.compose.LazyListScopeCalls;
import app.compose.PaddingCalls;
import app.compose.AppBarCalls;
import app.compose.BackgroundCalls;
import app.compose.TopAppBarDefaultsCalls;

/**
 * Abstract holder for the screen's static composables, their click helpers and their restart
 * entries.
 */
public abstract class BravoVioDetailScreenKt {
    /**
     * Stateless screen body. It draws the top bar, then one main area chosen from state, then the
     * document-warning dialog and the other dialogs. The three parameters take change slots 0 to 2
     * (bits 1-3, 4-6 and 7-9 of $changed). For each slot the caller left undecided (two low bits
     * zero), the composer compares the argument with the last composition and stores 4 for
     * different or 2 for same. scaffoldState is compared by equality; state and action are
     * compared by identity through changedInstance.
     */
    public static final void BravoVioDetailScreen(ScaffoldState scaffoldState, BravoVioDetailState state, Function1 action, Composer $composer, int $changed) {
        int $changed2;
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        // The fixed key identifies this function's restart group; the group must be closed by
        // endRestartGroup on every path, including the skip path.
        Composer $composer3 = $composer.startRestartGroup(-404404614);
        if (($changed & 6) == 0) {
            $changed2 = $changed | ($composer3.changed(scaffoldState) ? 4 : 2);
        } else {
            $changed2 = $changed;
        }
        if (($changed & 48) == 0) {
            $changed2 |= $composer3.changedInstance(state) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $changed2 |= $composer3.changedInstance(action) ? 256 : 128;
        }
        // Bit 0 clear and bits 1, 4 and 7 set means no forced restart and all three arguments
        // unchanged; only then, and only if the composer allows skipping, is the stored body
        // reused. Example: 2|16|128 = 146 skips. If state differed, its slot holds 32, giving 162
        // & 147 = 130, so the body runs.
        if (($changed2 & 147) == 146 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-404404614, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailScreen (BravoVioDetailScreen.kt:91)");
            }
            // Slot 2 holds action's change state; 256 means a different action instance, which
            // rebuilds the three document-dialog callbacks below so none of them keeps calling an
            // old action.
            int actionChanged = $changed2 & 896;
            // The top bar takes the same parameters in the same order, so the mask 1022 passes all
            // three slots on unchanged and only drops bit 0.
            BravoVioDetailTopbar(scaffoldState, state, action, $composer3, $changed2 & 1022);
            // Branches are tried in order. isReady() true shows only the spinner; otherwise a
            // non-null error shows the error message; otherwise a non-null legal shows the
            // content; when all three fail the main area is empty. An error is therefore not shown
            // while isReady() is true.
            boolean ready = state.isReady();
            if (ready) {
                // Each branch has its own replace-group key, so switching branches replaces that
                // part of the tree instead of updating the old branch in place.
                $composer3.startReplaceGroup(-1939769767);
                // Default mask 3 leaves both of the spinner's optional arguments at their
                // defaults, so the null and 0L passed here are not used.
                LoadingSpinnerKt.loadingSpinner(null, 0L, $composer3, 0, 3);
                $composer3.endReplaceGroup();
            } else if (state.getError() != null) {
                $composer3.startReplaceGroup(-1939768222);
                ErrorMessageKt.errorMessage(state.getError(), null, $composer3, 0, 2);
                $composer3.endReplaceGroup();
            } else if (state.getLegal() != null) {
                $composer3.startReplaceGroup(-1939765778);
                Legal2 legal = state.getLegal();
                // The send label is looked up under MessageKey.SEND in the route's messages;
                // BravoVioDetailContent checks it for null and throws a NullPointerException if
                // the lookup returns none.
                String sendLabel = state.getRoute().get(MessageKey.SEND);
                // Shifting right by 3 moves the action slot (bits 6-8) into the second slot (bits
                // 3-5), matching action's place in BravoVioDetailContent.
                BravoVioDetailContent(legal, action, sendLabel, state.getSelectedOption(), state.isEditable(), $composer3, ($changed2 >> 3) & 112);
                $composer3.endReplaceGroup();
            } else {
                // An empty group still occupies the position, so moving from here into one of the
                // branches above is seen as a branch change.
                $composer3.startReplaceGroup(-2940199);
                $composer3.endReplaceGroup();
            }
            // Wrapping the optional dialog in a fixed group keeps the slot positions of the calls
            // after it the same whether or not the dialog is shown.
            $composer3.startReplaceGroup(-1939756658);
            // In the required-document dialog, dismissing and the cancel button both send
            // DismissDialog; the open-document button sends OpenDocument.
            if (state.isShowRequiredDocumentDialog()) {
                String warningTitle = state.getRoute().get(MessageKey.WARNING);
                String warningText = state.getRoute().get(MessageKey.WARNING_LEGAL_TEXT_DOCUMENT);
                $composer3.startReplaceGroup(-1939750697);
                Object value$iv2 = $composer3.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                // Each callback is remembered in its own slot and rebuilt only when action is
                // known to differ (256) or nothing is stored yet, as on the dialog's first
                // appearance; otherwise the stored lambda, which holds the same action, is reused.
                if (actionChanged == 256 || value$iv2 == companion.getEmpty()) {
                    value$iv2 = (Function0) () -> onDocumentWarningDismiss(action);
                    $composer3.updateRememberedValue(value$iv2);
                }
                Function0 dismissCallback = (Function0) value$iv2;
                $composer3.endReplaceGroup();
                String cancelLabel = state.getRoute().get(MessageKey.CANCEL);
                $composer3.startReplaceGroup(-1939745257);
                Object value$iv3 = $composer3.rememberedValue();
                if (actionChanged == 256 || value$iv3 == companion.getEmpty()) {
                    value$iv3 = (Function0) () -> onCancelClick(action);
                    $composer3.updateRememberedValue(value$iv3);
                }
                Function0 cancelCallback = (Function0) value$iv3;
                $composer3.endReplaceGroup();
                String openDocumentLabel = state.getRoute().get(MessageKey.OPEN_DOCUMENT);
                $composer3.startReplaceGroup(-1939739594);
                Object value$iv4 = $composer3.rememberedValue();
                if (actionChanged == 256 || value$iv4 == companion.getEmpty()) {
                    value$iv4 = (Function0) () -> onOpenDocumentClick(action);
                    $composer3.updateRememberedValue(value$iv4);
                }
                Function0 openDocumentCallback = (Function0) value$iv4;
                $composer3.endReplaceGroup();
                // Arguments are the title, the text and the dismiss callback, then a label and
                // callback pair for cancel and another for open-document. Flags 0 leave every slot
                // for the dialog to compare itself.
                DefaultDialog.Show(warningTitle, warningText, dismissCallback, cancelLabel, cancelCallback, openDocumentLabel, openDocumentCallback, $composer3, 0);
            }
            $composer3.endReplaceGroup();
            // Shifting by 3 drops the scaffold slot, so state and action land in slots one and
            // two, the order BravoVioDetailDialogs expects.
            BravoVioDetailDialogs(state, action, $composer3, ($changed2 >> 3) & 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this composition can be invalidated. The
        // registered lambda re-runs the function with the captured arguments and the caller's
        // flags with bit 0 set, so the skip check above fails and the body always runs on a
        // restart.
        ScopeUpdateScope it = $composer3.endRestartGroup();
        if (it != null) {
            it.updateScope((composer, changed) -> updateScreen(scaffoldState, state, action, $changed, composer, changed));
        }
    }

    /**
     * Cancel button of the required-document dialog; it sends DismissDialog, the same action as
     * dismissing the dialog.
     */
    private static final Unit onCancelClick(Function1 action) {
        action.invoke(BravoVioDetailAction.DismissDialog.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Open-document button of the required-document dialog; it sends the OpenDocument singleton.
     */
    private static final Unit onOpenDocumentClick(Function1 action) {
        action.invoke(BravoVioDetailAction.OpenDocument.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for BravoVioDetailScreen; it passes the caller's flags with bit 0 set through
     * RecomposeScopeImplKt.updateChangedFlags before calling back in.
     */
    private static final Unit updateScreen(ScaffoldState scaffoldState, BravoVioDetailState state, Function1 action, int $changed, Composer composer, int changed) {
        BravoVioDetailScreen(scaffoldState, state, action, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Dismiss callback of the required-document dialog; it sends DismissDialog.
     */
    private static final Unit onDocumentWarningDismiss(Function1 action) {
        action.invoke(BravoVioDetailAction.DismissDialog.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Installs the top bar into the scaffold through ScaffoldState.initState instead of drawing it
     * in place. The bar is a primary-colored TopAppBar with the LEGAL_TEXTS title and a back
     * button that sends BravoVioDetailAction.Back. The receiver, state and onAction take slots 0
     * to 2, and the skip check matches BravoVioDetailScreen.
     */
    private static final void BravoVioDetailTopbar(ScaffoldState $this$BravoVioDetailTopbar, BravoVioDetailState state, Function1 onAction, Composer $composer, int $changed) {
        int $changed2;
        int callerFlags = $changed;
        Composer $composer3 = $composer.startRestartGroup(1168607624);
        if ((callerFlags & 6) == 0) {
            $changed2 = callerFlags | ($composer3.changed($this$BravoVioDetailTopbar) ? 4 : 2);
        } else {
            $changed2 = callerFlags;
        }
        if ((callerFlags & 48) == 0) {
            $changed2 |= $composer3.changedInstance(state) ? 32 : 16;
        }
        if ((callerFlags & 384) == 0) {
            $changed2 |= $composer3.changedInstance(onAction) ? 256 : 128;
        }
        if (($changed2 & 147) == 146 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1168607624, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailTopbar (BravoVioDetailScreen.kt:134)");
            }
            // The bar content is a remembered, tracked composable lambda, flagged static (6) in
            // slot 0. The receiver's change bits are shifted up by 21, from bits 1-3 into bits
            // 22-24 (slot 7), after initState's seven arguments. Default mask 126 keeps arguments
            // 1 to 6 at their defaults, so the nulls and zeros passed here are not used.
            $this$BravoVioDetailTopbar.initState(ComposableLambdaKt.rememberComposableLambda(-1968797506, true, new Function2() {
                public final void content(Composer $composer4, int $changed3) {
                    // A lambda without parameters skips when bit 1 is set, bit 0 is clear and the
                    // composer allows skipping.
                    if (($changed3 & 3) == 2 && $composer4.getSkipping()) {
                        $composer4.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1968797506, $changed3, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailTopbar.<anonymous> (BravoVioDetailScreen.kt:137)");
                        }
                        TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                        long containerColor = ColorPalette.getPrimary();
                        long titleColor = ColorPalette.getBackground();
                        // The container uses the primary color, and the navigation-icon and title
                        // content use the background color. Default mask 18 (bits 1 and 4) leaves
                        // the second and fifth colors at the library defaults, so the two 0L
                        // values are not used.
                        TopAppBarColors colors = TopAppBarDefaultsCalls.topAppBarColors(containerColor, 0L, ColorPalette.getBackground(), titleColor, 0L, $composer4, TopAppBarDefaults.$stable << 15, 18);
                        // Title and navigation icon are separate remembered lambdas, each wrapping
                        // a new TopbarTitle or TopbarBackButton built with the current state or
                        // onAction.
                        Function2 title = ComposableLambdaKt.rememberComposableLambda(-1162010750, true, new TopbarTitle(state), $composer4, 54);
                        Function2 navigationIcon = ComposableLambdaKt.rememberComposableLambda(691498756, true, new TopbarBackButton(onAction), $composer4, 54);
                        // Flags 390 mark the title lambda (slot 0) and the navigation-icon lambda
                        // (slot 2) static. Default mask 186 keeps the nulls and the 0F at their
                        // defaults, while colors is used as given.
                        AppBarCalls.TopAppBar(title, null, navigationIcon, null, 0.0F, null, colors, null, $composer4, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    // Unpacks the generic two-argument call into content's composer and integer
                    // flags.
                    content((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer3, 54), null, null, null, 0, 0L, 0L, $composer3, $changed2 << 21 & 0x1c00000 | 6, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope it = $composer3.endRestartGroup();
        if (it != null) {
            it.updateScope((composer, changed) -> updateTopbar($this$BravoVioDetailTopbar, state, onAction, $changed, composer, changed));
        }
    }

    /**
     * Restart entry for BravoVioDetailTopbar, re-run with the same captured receiver, state and
     * onAction and bit 0 set.
     */
    private static final Unit updateTopbar(ScaffoldState scaffoldState, BravoVioDetailState state, Function1 onAction, int $changed, Composer composer, int changed) {
        BravoVioDetailTopbar(scaffoldState, state, onAction, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Lays out loaded content as a padded full-size box holding one column. The column contains
     * the bold title, a weighted area with the scrollable body, and the option and send section at
     * the bottom. Five parameters take slots 0 to 4; legal and action are compared by identity,
     * the label, position and flag by equality. legal, action and button must be non-null; a null
     * selectedOptionPosition means no option is selected.
     */
    public static final void BravoVioDetailContent(Legal2 legal, Function1 action, String button, Integer selectedOptionPosition, boolean displayConfirmButton, Composer $composer, int $changed) {
        int $changed2;
        Intrinsics.checkNotNullParameter(legal, "legal");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(button, "button");
        Composer $composer3 = $composer.startRestartGroup(1779493032);
        if (($changed & 6) == 0) {
            $changed2 = $changed | ($composer3.changedInstance(legal) ? 4 : 2);
        } else {
            $changed2 = $changed;
        }
        if (($changed & 48) == 0) {
            $changed2 |= $composer3.changedInstance(action) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $changed2 |= $composer3.changed(button) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $changed2 |= $composer3.changed(selectedOptionPosition) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $changed2 |= $composer3.changed(displayConfirmButton) ? 16384 : 8192;
        }
        // 9363 tests bit 0 plus the low bit of each of the five slots; 9362 (2+16+128+1024+8192)
        // means all five arguments are unchanged and the call is not a forced restart.
        if (($changed2 & 9363) == 9362 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1779493032, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailContent (BravoVioDetailScreen.kt:215)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // Full size on the background color; mask 1 keeps fillMaxSize's default fraction, so
            // the 0F is unused. The padding applied next is 24dp horizontal and 16dp vertical.
            Modifier background = BackgroundCalls.background(SizeCalls.fillMaxSize(modifier, 0.0F, 1, null), ColorPalette.getBackground(), null, 2, null);
            float horizontalPadding = DpCalls.Dp(24);
            // spacing serves both as the vertical padding and as the gap under the title, so
            // changing it moves both.
            float spacing = 16;
            Modifier modifier$iv = PaddingCalls.padding(background, horizontalPadding, DpCalls.Dp(spacing));
            Alignment.Companion alignment = Alignment.Companion;

            // Outer box
            MeasurePolicy measurePolicy$iv = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int compoundKeyHash$iv = ComposablesKt.getCurrentCompositeKeyHash($composer3, 0);
            CompositionLocalMap localMap$iv = $composer3.getCurrentCompositionLocalMap();
            Modifier materializeModifier$iv = ComposedModifierKt.materializeModifier($composer3, modifier$iv);
            Function0 factory$iv = ComposeUiNode.Companion.getConstructor();
            // A layout node can only be created when a UI applier is present; invalidApplier
            // raises an error otherwise.
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // While inserting (first composition at this position) a new node is built from the
            // factory; on recomposition the existing node is reused.
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(factory$iv);
            } else {
                $composer3.useNode();
            }
            // The updater pushes the measure policy, the composition locals, the key hash and the
            // modifier into the node, in that order. The same sequence repeats for every node
            // below.
            Composer updater$iv = UpdaterCalls.Updater($composer3);
            Function2 block$iv = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterCalls.set(updater$iv, measurePolicy$iv, block$iv);
            Function2 block$iv2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterCalls.set(updater$iv, localMap$iv, block$iv2);
            Function2 block$iv3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only when the node is new or the stored hash differs, so an
            // unchanged hash costs nothing on recomposition.
            if (updater$iv.getInserting() || !Intrinsics.areEqual(updater$iv.rememberedValue(), compoundKeyHash$iv)) {
                updater$iv.updateRememberedValue(compoundKeyHash$iv);
                updater$iv.apply(compoundKeyHash$iv, block$iv3);
            }
            Function2 block$iv4 = ComposeUiNode.Companion.getSetModifier();
            UpdaterCalls.set(updater$iv, materializeModifier$iv, block$iv4);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;

            // Full-size column
            Modifier modifier$iv2 = SizeCalls.fillMaxSize(modifier, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Full-size column stacking top to bottom from the start edge; it holds the title
            // column, the weighted body box and the bottom section.
            MeasurePolicy measurePolicy$iv2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer3, 0);
            int compoundKeyHash$iv2 = ComposablesKt.getCurrentCompositeKeyHash($composer3, 0);
            CompositionLocalMap localMap$iv2 = $composer3.getCurrentCompositionLocalMap();
            Modifier materializeModifier$iv2 = ComposedModifierKt.materializeModifier($composer3, modifier$iv2);
            Function0 factory$iv2 = ComposeUiNode.Companion.getConstructor();
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(factory$iv2);
            } else {
                $composer3.useNode();
            }
            Composer updater$iv2 = UpdaterCalls.Updater($composer3);
            Function2 block$iv5 = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterCalls.set(updater$iv2, measurePolicy$iv2, block$iv5);
            Function2 block$iv6 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterCalls.set(updater$iv2, localMap$iv2, block$iv6);
            Function2 block$iv7 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (updater$iv2.getInserting() || !Intrinsics.areEqual(updater$iv2.rememberedValue(), compoundKeyHash$iv2)) {
                updater$iv2.updateRememberedValue(compoundKeyHash$iv2);
                updater$iv2.apply(compoundKeyHash$iv2, block$iv7);
            }
            Function2 block$iv8 = ComposeUiNode.Companion.getSetModifier();
            UpdaterCalls.set(updater$iv2, materializeModifier$iv2, block$iv8);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

            // Title column
            Modifier wrappedModifier = SizeCalls.wrapContentHeight(modifier, null, false, 3, null);
            MeasurePolicy measurePolicy$iv3 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer3, 0);
            int compoundKeyHash$iv3 = ComposablesKt.getCurrentCompositeKeyHash($composer3, 0);
            CompositionLocalMap localMap$iv3 = $composer3.getCurrentCompositionLocalMap();
            Modifier materializeModifier$iv3 = ComposedModifierKt.materializeModifier($composer3, wrappedModifier);
            Function0 factory$iv3 = ComposeUiNode.Companion.getConstructor();
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(factory$iv3);
            } else {
                $composer3.useNode();
            }
            Composer updater$iv3 = UpdaterCalls.Updater($composer3);
            Function2 block$iv9 = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterCalls.set(updater$iv3, measurePolicy$iv3, block$iv9);
            Function2 block$iv10 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterCalls.set(updater$iv3, localMap$iv3, block$iv10);
            Function2 block$iv11 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (updater$iv3.getInserting() || !Intrinsics.areEqual(updater$iv3.rememberedValue(), compoundKeyHash$iv3)) {
                updater$iv3.updateRememberedValue(compoundKeyHash$iv3);
                updater$iv3.apply(compoundKeyHash$iv3, block$iv11);
            }
            Function2 block$iv12 = ComposeUiNode.Companion.getSetModifier();
            UpdaterCalls.set(updater$iv3, materializeModifier$iv3, block$iv12);
            String title = legal.getTitle();
            long titleColor = ColorPalette.getPrimary();
            FontWeight fontWeight = FontWeight.Companion.getBold();
            // Title in the primary color at 16sp bold; flags 199680 mark the font size (slot 3)
            // and font weight (slot 5) static.
            TextCalls.Text(title, null, titleColor, TextUnitKt.getSp(16), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 199680, 0, 131026);
            // 16dp gap between title and body, placed inside the title column.
            SpacerKt.Spacer(SizeCalls.height(modifier, DpCalls.Dp(spacing)), $composer3, 6);
            // Closes the title column.
            $composer3.endNode();

            // Scrollable content box taking the remaining height
            Modifier modifier$iv4 = BackgroundCalls.background(SizeCalls.fillMaxWidth(ColumnScopeCalls.weight(columnScope, modifier, 1.0F, false, 2, null), 0.0F, 1, null), ColorPalette.getBackground(), null, 2, null);
            MeasurePolicy measurePolicy$iv4 = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int compoundKeyHash$iv4 = ComposablesKt.getCurrentCompositeKeyHash($composer3, 0);
            CompositionLocalMap localMap$iv4 = $composer3.getCurrentCompositionLocalMap();
            Modifier materializeModifier$iv4 = ComposedModifierKt.materializeModifier($composer3, modifier$iv4);
            Function0 factory$iv4 = ComposeUiNode.Companion.getConstructor();
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(factory$iv4);
            } else {
                $composer3.useNode();
            }
            Composer updater$iv4 = UpdaterCalls.Updater($composer3);
            Function2 block$iv13 = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterCalls.set(updater$iv4, measurePolicy$iv4, block$iv13);
            Function2 block$iv14 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterCalls.set(updater$iv4, localMap$iv4, block$iv14);
            Function2 block$iv15 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (updater$iv4.getInserting() || !Intrinsics.areEqual(updater$iv4.rememberedValue(), compoundKeyHash$iv4)) {
                updater$iv4.updateRememberedValue(compoundKeyHash$iv4);
                updater$iv4.apply(compoundKeyHash$iv4, block$iv15);
            }
            Function2 block$iv16 = ComposeUiNode.Companion.getSetModifier();
            UpdaterCalls.set(updater$iv4, materializeModifier$iv4, block$iv16);
            Modifier listModifier = SizeCalls.fillMaxSize(modifier, 0.0F, 1, null);
            $composer3.startReplaceGroup(1286810427);
            // The item builder is rebuilt only when a different legal instance arrives, so the
            // list content is the same object across recompositions with the same text.
            boolean invalid$iv = $composer3.changedInstance(legal);
            Object value$iv = $composer3.rememberedValue();
            if (invalid$iv || value$iv == Composer.Companion.getEmpty()) {
                value$iv = (Function1) scope -> addContentItems(legal, (LazyListScope) scope);
                $composer3.updateRememberedValue(value$iv);
            }
            Function1 listContent = (Function1) value$iv;
            $composer3.endReplaceGroup();
            // Flags 6 mark the modifier static; mask 254 keeps every argument between the modifier
            // and the content builder at its default.
            LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, listContent, $composer3, 6, 254);
            // Closes the body box.
            $composer3.endNode();
            // The bottom section takes (legal, selectedOptionPosition, action, button,
            // displayConfirmButton), so each slot is moved. legal stays in bits 1-3, and
            // selectedOptionPosition moves down by 6 from bits 10-12 to 4-6. action moves up by 3
            // from bits 4-6 to 7-9, button up by 3 from 7-9 to 10-12, and displayConfirmButton
            // stays in bits 13-15.
            int shifted = $changed2 << 3;
            BravoVioDetailContentBottom(legal, selectedOptionPosition, action, button, displayConfirmButton, $composer3, $changed2 & 14 | $changed2 >> 6 & 112 | shifted & 896 | shifted & 7168 | 57344 & $changed2);
            // Closes the full-size column and then the outer box; node ends must match node starts
            // in reverse order.
            $composer3.endNode();
            $composer3.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope it = $composer3.endRestartGroup();
        if (it != null) {
            it.updateScope((composer, changed) -> updateContent(legal, action, button, selectedOptionPosition, displayConfirmButton, $changed, composer, changed));
        }
    }

    /**
     * LazyColumn builder: adds exactly one item, with key and content type left at defaults by
     * mask 3. The item's content is a LegalContentItem for this legal, so the whole HTML body is a
     * single list entry.
     */
    private static final Unit addContentItems(Legal2 legal, LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        LazyListScopeCalls.item($this$LazyColumn, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(1459114430, true, new LegalContentItem(legal)), 3, null);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for BravoVioDetailContent with the same five captured arguments and bit 0 set.
     */
    private static final Unit updateContent(Legal2 legal, Function1 action, String button, Integer selectedOptionPosition, boolean displayConfirmButton, int $changed, Composer composer, int changed) {
        BravoVioDetailContent(legal, action, button, selectedOptionPosition, displayConfirmButton, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Bottom section in a wrap-height column: an optional document link, the positive option, an
     * optional negative option and the send button. Option positions are 1 and 2; null or any
     * other value leaves both unselected. displayConfirmButton is passed to both options and to
     * the button. Slots and skip check follow BravoVioDetailContent in this function's own
     * parameter order.
     */
    private static final void BravoVioDetailContentBottom(Legal2 legal, Integer selectedOptionPosition, Function1 action, String button, boolean displayConfirmButton, Composer $composer, int $changed) {
        int $changed2;
        Composer $composer3 = $composer.startRestartGroup(-1546993895);
        if (($changed & 6) == 0) {
            $changed2 = $changed | ($composer3.changedInstance(legal) ? 4 : 2);
        } else {
            $changed2 = $changed;
        }
        if (($changed & 48) == 0) {
            $changed2 |= $composer3.changed(selectedOptionPosition) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $changed2 |= $composer3.changedInstance(action) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $changed2 |= $composer3.changed(button) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $changed2 |= $composer3.changed(displayConfirmButton) ? 16384 : 8192;
        }
        if (($changed2 & 9363) == 9362 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1546993895, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailContentBottom (BravoVioDetailScreen.kt:268)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier wrappedModifier = SizeCalls.wrapContentHeight(modifier, null, false, 3, null);
            MeasurePolicy measurePolicy$iv$iv = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer3, 0);
            int compoundKeyHash$iv$iv$iv = ComposablesKt.getCurrentCompositeKeyHash($composer3, 0);
            CompositionLocalMap localMap$iv$iv$iv = $composer3.getCurrentCompositionLocalMap();
            Modifier materializeModifier$iv$iv$iv = ComposedModifierKt.materializeModifier($composer3, wrappedModifier);
            Function0 factory$iv$iv$iv = ComposeUiNode.Companion.getConstructor();
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(factory$iv$iv$iv);
            } else {
                $composer3.useNode();
            }
            Composer updater$iv$iv$iv = UpdaterCalls.Updater($composer3);
            Function2 block$iv$iv$iv = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterCalls.set(updater$iv$iv$iv, measurePolicy$iv$iv, block$iv$iv$iv);
            Function2 block$iv$iv$iv2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterCalls.set(updater$iv$iv$iv, localMap$iv$iv$iv, block$iv$iv$iv2);
            Function2 block$iv$iv$iv3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (updater$iv$iv$iv.getInserting() || !Intrinsics.areEqual(updater$iv$iv$iv.rememberedValue(), compoundKeyHash$iv$iv$iv)) {
                updater$iv$iv$iv.updateRememberedValue(compoundKeyHash$iv$iv$iv);
                updater$iv$iv$iv.apply(compoundKeyHash$iv$iv$iv, block$iv$iv$iv3);
            }
            Function2 block$iv$iv$iv4 = ComposeUiNode.Companion.getSetModifier();
            UpdaterCalls.set(updater$iv$iv$iv, materializeModifier$iv$iv$iv, block$iv$iv$iv4);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            $composer3.startReplaceGroup(928025624);
            // The document entry is shown only for a non-empty document title, passed as a
            // one-element list of (title, url) pairs.
            if (legal.getDocumentTitle().length() > 0) {
                AdditionalInformationKt.AdditionalInformation(CollectionsKt.listOf(new Pair(legal.getDocumentTitle(), legal.getDocumentUrl())), $composer3, 0);
            }
            $composer3.endReplaceGroup();
            String text = legal.getQuestion();
            // Option 1 is highlighted only when the position is exactly 1; null counts as not
            // selected.
            boolean selected = selectedOptionPosition != null && selectedOptionPosition.intValue() == 1;
            $composer3.startReplaceGroup(928035384);
            // action sits in slot 2 here, so 256 means a different action and rebuilds all three
            // click lambdas below.
            int actionChanged = $changed2 & 896;
            Object value$iv$iv$iv = $composer3.rememberedValue();
            if (actionChanged == 256 || value$iv$iv$iv == Composer.Companion.getEmpty()) {
                value$iv$iv$iv = (Function0) () -> onFirstOptionClick(action);
                $composer3.updateRememberedValue(value$iv$iv$iv);
            }
            Function0 onFirstOption = (Function0) value$iv$iv$iv;
            $composer3.endReplaceGroup();
            int shifted = $changed2 >> 3;
            // displayConfirmButton's bits move down by 3, from bits 13-15 into bits 10-12, the
            // fourth slot of OptionBox, where it is also the fourth argument. The other OptionBox
            // slots are left for it to check.
            int optionFlags = shifted & 7168;
            OptionBoxKt.OptionBox(text, selected, onFirstOption, displayConfirmButton, $composer3, optionFlags);
            // 8dp gap after the first option, drawn even when there is no second option.
            SpacerKt.Spacer(SizeCalls.height(modifier, DpCalls.Dp(8)), $composer3, 6);
            $composer3.startReplaceGroup(928041724);
            // The second option and its 16dp gap appear only for a non-empty negative question;
            // without it the button follows the 8dp gap directly.
            if (legal.getQuestionNegative().length() > 0) {
                String text2 = legal.getQuestionNegative();
                boolean selected2 = selectedOptionPosition != null && selectedOptionPosition.intValue() == 2;
                $composer3.startReplaceGroup(928047680);
                Object value$iv$iv$iv2 = $composer3.rememberedValue();
                if (actionChanged == 256 || value$iv$iv$iv2 == Composer.Companion.getEmpty()) {
                    value$iv$iv$iv2 = (Function0) () -> onSecondOptionClick(action);
                    $composer3.updateRememberedValue(value$iv$iv$iv2);
                }
                Function0 onSecondOption = (Function0) value$iv$iv$iv2;
                $composer3.endReplaceGroup();
                OptionBoxKt.OptionBox(text2, selected2, onSecondOption, displayConfirmButton, $composer3, optionFlags);
                SpacerKt.Spacer(SizeCalls.height(modifier, DpCalls.Dp(16)), $composer3, 6);
            }
            $composer3.endReplaceGroup();
            // 80dp horizontal inset for the button; mask 2 keeps the vertical padding at its
            // default, so the 0F is unused.
            Modifier buttonModifier = PaddingCalls.padding(modifier, DpCalls.Dp(80), 0.0F, 2, null);
            $composer3.startReplaceGroup(928060308);
            Object value$iv$iv$iv3 = $composer3.rememberedValue();
            if (actionChanged == 256 || value$iv$iv$iv3 == Composer.Companion.getEmpty()) {
                value$iv$iv$iv3 = (Function0) () -> onSendClick(action);
                $composer3.updateRememberedValue(value$iv$iv$iv3);
            }
            Function0 onSend = (Function0) value$iv$iv$iv3;
            $composer3.endReplaceGroup();
            // displayConfirmButton moves down by 12 from bits 13-15 into slot 0, the modifier is
            // marked static (3072, slot 3), and the label moves down by 3 from bits 10-12 into
            // slot 2. The click lambda's slot is left for the button to check, and default mask 0
            // uses every argument as given.
            FilledRoundedButtonKt.filledRoundedButton(displayConfirmButton, onSend, button, buttonModifier, $composer3, $changed2 >> 12 & 14 | 3072 | shifted & 896, 0);
            // Closes the bottom column.
            $composer3.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope it = $composer3.endRestartGroup();
        if (it != null) {
            it.updateScope((composer, changed) -> updateContentBottom(legal, selectedOptionPosition, action, button, displayConfirmButton, $changed, composer, changed));
        }
    }

    /**
     * First option click: sends SelectOption(1), creating a new action object on each click.
     */
    private static final Unit onFirstOptionClick(Function1 action) {
        action.invoke(new BravoVioDetailAction.SelectOption(1));
        return Unit.INSTANCE;
    }

    /**
     * Second option click: sends SelectOption(2).
     */
    private static final Unit onSecondOptionClick(Function1 action) {
        action.invoke(new BravoVioDetailAction.SelectOption(2));
        return Unit.INSTANCE;
    }

    /**
     * Send button click: sends the Send singleton.
     */
    private static final Unit onSendClick(Function1 action) {
        action.invoke(BravoVioDetailAction.Send.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for BravoVioDetailContentBottom with its captured arguments and bit 0 set.
     */
    private static final Unit updateContentBottom(Legal2 legal, Integer selectedOptionPosition, Function1 action, String button, boolean displayConfirmButton, int $changed, Composer composer, int changed) {
        BravoVioDetailContentBottom(legal, selectedOptionPosition, action, button, displayConfirmButton, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws up to two warning dialogs from state flags: the reject confirmation and the
     * mandatory-acceptance warning. The two flags are checked independently, so both dialogs are
     * composed when both are true. state and onAction take slots 0 and 1; mask 19 tests bit 0 and
     * their low bits, and 18 means both are unchanged.
     */
    private static final void BravoVioDetailDialogs(BravoVioDetailState state, Function1 onAction, Composer $composer, int $changed) {
        int $changed2;
        Composer $composer3 = $composer.startRestartGroup(1150777090);
        if (($changed & 6) == 0) {
            $changed2 = $changed | ($composer3.changedInstance(state) ? 4 : 2);
        } else {
            $changed2 = $changed;
        }
        if (($changed & 48) == 0) {
            $changed2 |= $composer3.changedInstance(onAction) ? 32 : 16;
        }
        if (($changed2 & 19) == 18 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1150777090, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailDialogs (BravoVioDetailScreen.kt:170)");
            }
            // onAction sits in slot 1 here, so 32 means a different onAction and rebuilds every
            // dialog callback below.
            int onActionChanged = $changed2 & 112;
            Composer.Companion companion = Composer.Companion;
            $composer3.startReplaceGroup(1208997122);
            // In the reject confirmation, dismissing and the read-again button both send
            // DismissDialog; the reject button sends Reject.
            if (state.isShowRejectConfirmation()) {
                String warningTitle = state.getRoute().get(MessageKey.WARNING);
                String rejectQuestion = state.getRoute().get(MessageKey.SURE_TO_REJECT);
                $composer3.startReplaceGroup(1209002556);
                Object value$iv = $composer3.rememberedValue();
                if (onActionChanged == 32 || value$iv == companion.getEmpty()) {
                    value$iv = (Function0) () -> onWarningDismiss(onAction);
                    $composer3.updateRememberedValue(value$iv);
                }
                Function0 onConfirm = (Function0) value$iv;
                $composer3.endReplaceGroup();
                String readAgainLabel = state.getRoute().get(MessageKey.READ_AGAIN);
                $composer3.startReplaceGroup(1209008124);
                Object value$iv2 = $composer3.rememberedValue();
                if (onActionChanged == 32 || value$iv2 == companion.getEmpty()) {
                    value$iv2 = (Function0) () -> onReadAgainClick(onAction);
                    $composer3.updateRememberedValue(value$iv2);
                }
                Function0 onReadAgain = (Function0) value$iv2;
                $composer3.endReplaceGroup();
                String rejectLabel = state.getRoute().get(MessageKey.REJECT);
                $composer3.startReplaceGroup(1209013566);
                Object value$iv3 = $composer3.rememberedValue();
                if (onActionChanged == 32 || value$iv3 == companion.getEmpty()) {
                    value$iv3 = (Function0) () -> onRejectClick(onAction);
                    $composer3.updateRememberedValue(value$iv3);
                }
                Function0 onAccept = (Function0) value$iv3;
                $composer3.endReplaceGroup();
                // Same argument order as the document dialog: title, text, dismiss callback, then
                // the read-again and reject label and callback pairs.
                DefaultDialog.Show(warningTitle, rejectQuestion, onConfirm, readAgainLabel, onReadAgain, rejectLabel, onAccept, $composer3, 0);
            }
            $composer3.endReplaceGroup();
            // The mandatory warning has the same title and button labels as the reject
            // confirmation but its own text, and its reject button sends RejectMandatory instead
            // of Reject.
            if (state.isShowMandatoryAcceptance()) {
                String mandatoryWarningTitle = state.getRoute().get(MessageKey.WARNING);
                String mandatoryRejectText = state.getRoute().get(MessageKey.MANDATORY_LEGAL_REJECT);
                $composer3.startReplaceGroup(1209023132);
                Object value$iv4 = $composer3.rememberedValue();
                if (onActionChanged == 32 || value$iv4 == companion.getEmpty()) {
                    value$iv4 = (Function0) () -> onMandatoryWarningDismiss(onAction);
                    $composer3.updateRememberedValue(value$iv4);
                }
                Function0 onConfirm2 = (Function0) value$iv4;
                $composer3.endReplaceGroup();
                String mandatoryReadAgainLabel = state.getRoute().get(MessageKey.READ_AGAIN);
                $composer3.startReplaceGroup(1209028700);
                Object value$iv5 = $composer3.rememberedValue();
                if (onActionChanged == 32 || value$iv5 == companion.getEmpty()) {
                    value$iv5 = (Function0) () -> onMandatoryReadAgainClick(onAction);
                    $composer3.updateRememberedValue(value$iv5);
                }
                Function0 onReadAgain2 = (Function0) value$iv5;
                $composer3.endReplaceGroup();
                String mandatoryRejectLabel = state.getRoute().get(MessageKey.REJECT);
                $composer3.startReplaceGroup(1209034142);
                Object value$iv6 = $composer3.rememberedValue();
                if (onActionChanged == 32 || value$iv6 == companion.getEmpty()) {
                    value$iv6 = (Function0) () -> onMandatoryRejectClick(onAction);
                    $composer3.updateRememberedValue(value$iv6);
                }
                Function0 onAccept2 = (Function0) value$iv6;
                $composer3.endReplaceGroup();
                DefaultDialog.Show(mandatoryWarningTitle, mandatoryRejectText, onConfirm2, mandatoryReadAgainLabel, onReadAgain2, mandatoryRejectLabel, onAccept2, $composer3, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope it = $composer3.endRestartGroup();
        if (it != null) {
            it.updateScope((composer, changed) -> updateDialogs(state, onAction, $changed, composer, changed));
        }
    }

    /**
     * Dismiss callback of the reject confirmation; it sends DismissDialog.
     */
    private static final Unit onWarningDismiss(Function1 onAction) {
        onAction.invoke(BravoVioDetailAction.DismissDialog.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Read-again button of the reject confirmation; it sends DismissDialog, the same action as
     * dismissing.
     */
    private static final Unit onReadAgainClick(Function1 onAction) {
        onAction.invoke(BravoVioDetailAction.DismissDialog.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Reject button of the reject confirmation; it sends Reject.
     */
    private static final Unit onRejectClick(Function1 onAction) {
        onAction.invoke(BravoVioDetailAction.Reject.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Dismiss callback of the mandatory warning; it sends DismissDialog.
     */
    private static final Unit onMandatoryWarningDismiss(Function1 onAction) {
        onAction.invoke(BravoVioDetailAction.DismissDialog.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Read-again button of the mandatory warning; it sends DismissDialog, like its dismiss
     * callback.
     */
    private static final Unit onMandatoryReadAgainClick(Function1 onAction) {
        onAction.invoke(BravoVioDetailAction.DismissDialog.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Reject button of the mandatory warning; it sends RejectMandatory.
     */
    private static final Unit onMandatoryRejectClick(Function1 onAction) {
        onAction.invoke(BravoVioDetailAction.RejectMandatory.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for BravoVioDetailDialogs with the captured state and onAction and bit 0 set.
     */
    private static final Unit updateDialogs(BravoVioDetailState state, Function1 onAction, int $changed, Composer composer, int changed) {
        BravoVioDetailDialogs(state, onAction, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point: resolves the view model when none is passed, loads data on start, forwards
     * navigation events and renders the screen. Bit 2 of $default means legalViewModel was left as its
     * default.
     */
    public static final void BravoVioDetailScreenRoot(Function1 onNavigate, ScaffoldState scaffoldState, LegalViewModel legalViewModel, Composer $composer, int $changed, int $default) {
        int $dirty;
        Intrinsics.checkNotNullParameter(onNavigate, "onNavigate");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Composer $composer5 = $composer.startRestartGroup(1143471717);
        // $default bit 1 covers onNavigate and bit 2 covers scaffoldState. A defaulted parameter
        // has no caller value to compare, so its slot is marked static (6 or 48) instead of being
        // checked.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            if (($changed & 6) == 0) {
                $dirty = $changed | ($composer5.changedInstance(onNavigate) ? 4 : 2);
            } else {
                $dirty = $changed;
            }
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else {
            if (($changed & 48) == 0) {
                $dirty |= $composer5.changed(scaffoldState) ? 32 : 16;
            }
        }
        // The view model slot is compared only when the caller left it undecided. When it was
        // defaulted, it is first recorded as unchanged (128) and cleared again once the default is
        // settled.
        if (($changed & 384) == 0) {
            if (($default & 4) == 0) {
                $dirty |= $composer5.changedInstance(legalViewModel) ? 256 : 128;
            } else {
                $dirty |= 128;
            }
        }
        LegalViewModel legalViewModel2 = legalViewModel;
        if (($dirty & 147) == 146 && $composer5.getSkipping()) {
            $composer5.skipToGroupEnd();
        } else {
            // Defaults are settled inside their own group, and that group must be closed by
            // endDefaults on every path.
            $composer5.startDefaults();
            // On a restart (bit 0) with defaults still valid, the group is skipped and
            // legalViewModel keeps the instance captured by the restart lambda, so Koin is not
            // asked again. Clearing with -897 removes bits 7-9, leaving the view model's change
            // state undecided.
            if (($changed & 1) != 0 && !$composer5.getDefaultsInvalid()) {
                $composer5.skipToGroupEnd();
                if (($default & 4) != 0) {
                    $dirty &= -897;
                }
            } else if (($default & 4) != 0) {
                // No view model passed: resolve it through Koin for the current ViewModelStoreOwner
                $composer5.startReplaceableGroup(-1614864554);
                ViewModelStoreOwner owner$iv = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer5, LocalViewModelStoreOwner.$stable);
                if (owner$iv == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // The view model is looked up in, or created in, the owner's ViewModelStore using
                // the current Koin scope, with no key, qualifier or parameters.
                CreationExtras extras$iv = CreationExtrasExtKt.defaultExtras(owner$iv);
                Scope scope$iv = KoinApplicationKt.currentKoinScope($composer5, 0);
                ViewModel viewModel$iv = GetViewModelKt.resolveViewModel(
                        Reflection.getOrCreateKotlinClass(LegalViewModel.class), owner$iv.getViewModelStore(), null, extras$iv,
                        null, scope$iv, null);
                $composer5.endReplaceableGroup();
                legalViewModel2 = (LegalViewModel) viewModel$iv;
                $dirty &= -897;
            }
            $composer5.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1143471717, $dirty, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailScreenRoot (BravoVioDetailScreen.kt:66)");
            }
            // Reading this State's value during composition, in invokeState, ties it to this
            // restart scope. A new state from the view model therefore recomposes the root and
            // passes the new value down.
            State state$iv = legalViewModel2.getState();
            $composer5.startReplaceGroup(-559170867);
            boolean invalid$iv = $composer5.changedInstance(legalViewModel2);
            Object value$iv$iv = $composer5.rememberedValue();
            // onLoad is rebuilt only for a different view model instance, so launchEffectOnStart
            // receives a stable callback that calls loadData on the current view model.
            if (invalid$iv || value$iv$iv == Composer.Companion.getEmpty()) {
                LegalViewModel viewModel = legalViewModel2;
                value$iv$iv = (Function0) () -> reloadState(viewModel);
                $composer5.updateRememberedValue(value$iv$iv);
            }
            Function0 onLoad = (Function0) value$iv$iv;
            $composer5.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(onLoad, $composer5, 0);
            Flow events = legalViewModel2.getUiState();
            $composer5.startReplaceGroup(-559168373);
            // onNavigate is slot 0; 4 means it differs, so the event handler is rebuilt around the
            // new callback.
            boolean navigateChanged = ($dirty & 14) == 4;
            Object value$iv$iv2 = $composer5.rememberedValue();
            if (navigateChanged || value$iv$iv2 == Composer.Companion.getEmpty()) {
                value$iv$iv2 = (Function1) event -> handleEvent(onNavigate, (BravoVioEvent) event);
                $composer5.updateRememberedValue(value$iv$iv2);
            }
            Function1 handler = (Function1) value$iv$iv2;
            $composer5.endReplaceGroup();
            // The view model's event flow and the handler are passed to ObserveAsEvents; mask 6
            // keeps its second and third arguments at their defaults.
            ObserveAsEventsKt.ObserveAsEvents(events, null, null, handler, $composer5, 0, 6);
            $composer5.startReplaceGroup(-559161634);
            boolean invalid$iv2 = $composer5.changedInstance(legalViewModel2);
            Object value$iv$iv3 = $composer5.rememberedValue();
            // The bound onAction reference is kept per view model instance. Recompositions
            // therefore pass the same object, and BravoVioDetailScreen's identity check on action
            // sees no change; a different view model yields a new reference.
            if (invalid$iv2 || value$iv$iv3 == Composer.Companion.getEmpty()) {
                // Function reference bound to one LegalViewModel: invoke casts its argument to
                // BravoVioDetailAction and forwards it to onAction, throwing a
                // NullPointerException for null.
                final class ActionReference extends FunctionReferenceImpl implements Function1 {
                    ActionReference(Object receiver) {
                        super(1, receiver, LegalViewModel.class, "onAction",
                                "onAction(Lcom/melnenix/features/bravoVio/presentation/detail/BravoVioDetailAction;)V",
                                0);
                    }

                    public final void onAction(BravoVioDetailAction p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((LegalViewModel) this.receiver).onAction(p0);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onAction((BravoVioDetailAction) o);
                        return Unit.INSTANCE;
                    }
                }
                value$iv$iv3 = new ActionReference(legalViewModel2);
                $composer5.updateRememberedValue(value$iv$iv3);
            }
            KFunction actionReference = (KFunction) value$iv$iv3;
            $composer5.endReplaceGroup();
            // scaffoldState's bits move down by 3 from slot 1 to slot 0. state and action are
            // passed undecided, so BravoVioDetailScreen compares them itself.
            BravoVioDetailScreen(scaffoldState, invokeState(state$iv), (Function1) actionReference, $composer5, ($dirty >> 3) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope it = $composer5.endRestartGroup();
        if (it != null) {
            LegalViewModel viewModel = legalViewModel2;
            // The restart reuses the resolved view model together with the original $default; with
            // the defaults group skipped, the same instance is kept.
            it.updateScope((composer, changed) -> updateScreenRoot(onNavigate, scaffoldState, viewModel, $changed, $default, composer, changed));
        }
    }

    /**
     * Returns the State's current value cast to BravoVioDetailState; the cast throws if the view
     * model holds a value of another type.
     */
    private static final BravoVioDetailState invokeState(State state) {
        return (BravoVioDetailState) state.getValue();
    }

    /**
     * On-start callback: asks the view model to load its data.
     */
    private static final Unit reloadState(LegalViewModel legalViewModel) {
        legalViewModel.loadData();
        return Unit.INSTANCE;
    }

    /**
     * Maps the view model's navigation event to the caller's callback: NavigateUp becomes
     * NavEvent.NavigateUp.instance.
     */
    private static final Unit handleEvent(Function1 onNavigate, BravoVioEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // NavigateUp is the only event handled; any other event type throws.
        if (!Intrinsics.areEqual(event, BravoVioEvent.NavigateUp.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        onNavigate.invoke(NavEvent.NavigateUp.instance);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for BravoVioDetailScreenRoot with the captured arguments, bit 0 set and the
     * original $default.
     */
    private static final Unit updateScreenRoot(Function1 onNavigate, ScaffoldState scaffoldState, LegalViewModel legalViewModel, int $changed, int $default, Composer composer, int changed) {
        BravoVioDetailScreenRoot(onNavigate, scaffoldState, legalViewModel, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
