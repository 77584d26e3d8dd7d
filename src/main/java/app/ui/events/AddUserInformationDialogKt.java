/*
 * Draws the add-user-information dialog in Compose from a state object and sends every user
 * interaction as a UiEvent through one action callback. AddUserInfoDialogRoot hands an init
 * callback to launchEffectOnStart and then calls AddUserInfoDialog. AddUserInfoDialog wraps a
 * modal and picks exactly one body from the state. UserInfoOptionsList lays out a title above a
 * lazy list, whose rows userInfoItems builds with the key, content-type and renderer helper
 * classes. Callbacks are remembered in composer slots and rebuilt only when action or their other
 * inputs change, and each composable registers itself to restart later with the same arguments.
 */
package app.ui.events;

import kotlin.Unit;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.TestTagKt;
import app.collections.ReadOnlyStringMap;
import app.designsystem.components.DatePickerModalKt;
import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.LoadingSpinnerKt;
import app.designsystem.modal.ModalKt;
import lazycolumn.LazyColumnWithScrollbarKt;
import app.messages.MessageKey;
import app.presentation.state.LaunchEffectOnStartKt;
import designsystem.theme.ColorPalette;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import profile.personalinfo.subscreens.DateFieldEvent;
import profile.personalinfo.subscreens.ModifyFieldSubScreenKt;
import profile.userinfo2.UserInfo2;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.ArrangementCalls;
import app.compose.ColumnScopeCalls;
import app.compose.PaddingCalls;
import app.compose.TextCalls;

public abstract class AddUserInformationDialogKt {

    /**
     * Shows the modal and picks one body from the state, in priority order: spinner, error, date
     * picker, field editor, options list, otherwise nothing. Bit 2 of defaults means modifier was
     * omitted and falls back to Modifier.a_7.
     */
    public static final void AddUserInfoDialog(final AddUserInformationUIState state, final kotlin.jvm.functions.Function1 action, Modifier modifier, androidx.compose.runtime.Composer composer, final int changed, final int defaults) {
        // dirty gives each parameter a 3-bit slot, masked by 6 for state, 48 for action and 384
        // for modifier. Within a slot, 4, 32 or 256 means the composer saw a change, and 2, 16 or
        // 128 means it saw none. Bit 0 is the force flag.
        int dirty;
        Modifier currentModifier;

        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        androidx.compose.runtime.Composer composerStartRestartGroup = composer.startRestartGroup(1484801674);
        int defaultsState = defaults & 1;
        if (defaultsState != 0) {
            // With the state's default bit set, the slot is filled as 6 without asking the
            // composer, which counts as unchanged for skipping.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(action) ? 32 : 16;
        }
        int defaultsModifier = defaults & 4;
        // The defaults value 4 marks modifier as omitted. Its slot is then filled as 384, and
        // resolvedModifier below becomes Modifier.Companion.
        if (defaultsModifier != 0) {
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changed & 384) == 0) {
            currentModifier = modifier;
            dirty |= composerStartRestartGroup.changed(currentModifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // Skip recomposition when no input changed
        if ((dirty & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            // Reaching this point means the force bit was set or some slot lacked its low bit. For
            // example, a changed state gives 4|16|128 = 148, and 148 & 147 = 144, not 146. With
            // nothing changed, 146 & 147 = 146 and the body is skipped.
            Modifier resolvedModifier = defaultsModifier != 0 ? Modifier.Companion : currentModifier;
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1484801674, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.AddUserInfoDialog (AddUserInformationDialog.kt:56)");
            }
            composerStartRestartGroup.startReplaceGroup(1654749941);
            // Only a changed action, which puts 32 in the 112 mask, or an empty slot rebuilds
            // onDismiss. With 16 (unchanged), the lambda remembered earlier is reused.
            boolean invalid = (dirty & 112) == 32;
            Object rememberedValue = composerStartRestartGroup.rememberedValue();
            if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = (kotlin.jvm.functions.Function0) () -> onCancel(action);
                composerStartRestartGroup.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) rememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // The modal takes 90% of the available width, is at most 450 dp tall and wraps its
            // content height. The trailing ints are the default-argument masks for these helpers.
            Modifier dialogModifier = SizeCalls.wrapContentHeight(SizeCalls.heightIn(SizeKt.fillMaxWidth(resolvedModifier, 0.9f), 0.0f, DpCalls.Dp(450), 1, null), null, false, 3, null);
            // The content lambda is remembered under a fixed key and reads the state and action
            // captured from this call, so a new state recomposes it.
            ModalKt.modal(onDismiss, dialogModifier, ComposableLambdaKt.rememberComposableLambda(224998218, true, new Function2() {
                public final void content(androidx.compose.runtime.Composer modalComposer, int modalChanged) {
                    // Mask 3 covers the force bit and the one unchanged bit. The value 2 with a
                    // skipping composer means nothing here needs redrawing.
                    if ((modalChanged & 3) != 2 || !modalComposer.getSkipping()) {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(224998218, modalChanged, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.AddUserInfoDialog.<anonymous> (AddUserInformationDialog.kt:65)");
                        }
                        // The branches are checked in order and the first match wins. A ready
                        // state shows the spinner even if it also has an error, and an error hides
                        // the date picker, the field editor and the options list.
                        if (state.isReady()) {
                            modalComposer.startReplaceGroup(2011540662);
                            LoadingSpinnerKt.loadingSpinner(null, 0L, modalComposer, 0, 3);
                            modalComposer.endReplaceGroup();
                        } else if (state.getError() != null) {
                            modalComposer.startReplaceGroup(2011542343);
                            ErrorMessageKt.errorMessage(state.getError(), null, modalComposer, 0, 2);
                            modalComposer.endReplaceGroup();
                        } else if (state.isShowDateField()) {
                            modalComposer.startReplaceGroup(2011545543);
                            // Button labels are looked up in the route string map by message key.
                            String acceptLabel = state.getRoute().get(MessageKey.ACCEPT);
                            String cancelLabel = state.getRoute().get(MessageKey.CANCEL);
                            modalComposer.startReplaceGroup(2011551280);
                            // Inside this nested scope there are no dirty bits for action, so the
                            // composer compares it directly to decide whether to rebuild the date
                            // callback.
                            boolean zChangedInstance = modalComposer.changed(action);
                            Object rememberedValue2 = modalComposer.rememberedValue();
                            if (zChangedInstance || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                // A null date from the picker sends nothing. A value v sends
                                // OnDatePickerSelection(v).
                                rememberedValue2 = (kotlin.jvm.functions.Function1) given0 -> onDateSelected(action, (Long) given0);
                                modalComposer.updateRememberedValue(rememberedValue2);
                            }
                            kotlin.jvm.functions.Function1 dateSelectedCallback = (kotlin.jvm.functions.Function1) rememberedValue2;
                            modalComposer.endReplaceGroup();
                            modalComposer.startReplaceGroup(2011557738);
                            boolean zChangedInstance2 = modalComposer.changed(action);
                            Object rememberedValue3 = modalComposer.rememberedValue();
                            if (zChangedInstance2 || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                rememberedValue3 = (kotlin.jvm.functions.Function0) () -> onDatePickerDismiss(action);
                                modalComposer.updateRememberedValue(rememberedValue3);
                            }
                            kotlin.jvm.functions.Function0 pickerDismissCallback = (kotlin.jvm.functions.Function0) rememberedValue3;
                            modalComposer.endReplaceGroup();
                            DatePickerModalKt.datePickerModal(acceptLabel, cancelLabel, dateSelectedCallback, pickerDismissCallback, null, 0L, modalComposer, 0, 48);
                            // This closes the outer branch group. Each branch opens and closes its
                            // own group with a distinct key, so switching branches replaces the
                            // slots instead of reusing those of another body.
                            modalComposer.endReplaceGroup();
                        } else if (state.getSelectedUserInfoType() != null) {
                            modalComposer.startReplaceGroup(-2066012108);
                            ReadOnlyStringMap strings = state.getRoute();
                            boolean isShowPhoneField = state.isShowPhoneField();
                            String title = state.getSelectedUserInfoType().getTitle();
                            List spinnerOptions = state.getSpinnerOptions();
                            modalComposer.startReplaceGroup(2011572719);
                            boolean zChangedInstance3 = modalComposer.changed(action);
                            Object rememberedValue4 = modalComposer.rememberedValue();
                            if (zChangedInstance3 || rememberedValue4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                // The field editor emits DateFieldEvent values, and
                                // onDateFieldEvent translates each one into a UiEvent.
                                rememberedValue4 = (kotlin.jvm.functions.Function1) given0 -> onDateFieldEvent(action, (DateFieldEvent) given0);
                                modalComposer.updateRememberedValue(rememberedValue4);
                            }
                            kotlin.jvm.functions.Function1 fieldEventCallback = (kotlin.jvm.functions.Function1) rememberedValue4;
                            modalComposer.endReplaceGroup();
                            ModifyFieldSubScreenKt.FieldSubScreen(strings, title, fieldEventCallback, null, isShowPhoneField, spinnerOptions, null, modalComposer, 0, 72);
                            modalComposer.endReplaceGroup();
                        } else if (state.getUserInformationTypes() != null) {
                            modalComposer.startReplaceGroup(2011591845);
                            // The list title is the SELECT message. action is passed down so that
                            // each row can send OnOptionSelected for its item.
                            AddUserInformationDialogKt.UserInfoOptionsList(state.getRoute().get(MessageKey.SELECT), state.getUserInformationTypes().getItems(), action, modalComposer, 0);
                            modalComposer.endReplaceGroup();
                        } else {
                            // An empty group keeps the group structure balanced when the state
                            // matches no branch and nothing is drawn.
                            modalComposer.startReplaceGroup(-2064968772);
                            modalComposer.endReplaceGroup();
                        }
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    modalComposer.skipToGroupEnd();
                }

                @Override
                public Object invoke(Object modalComposer, Object modalChanged) {
                    content((androidx.compose.runtime.Composer) modalComposer, ((Number) modalChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, composerStartRestartGroup, 54), composerStartRestartGroup, 384, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
            // Storing the resolved modifier means the restart closure below replays with
            // Modifier.Companion rather than the omitted argument.
            currentModifier = resolvedModifier;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final Modifier scopeModifier = currentModifier;
        ScopeUpdateScope recomposeScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // Compose calls this lambda to recompose only this function later. ORing 1 into
            // changed sets the force bit so the replay is not skipped, and defaults is passed as
            // it came.
            recomposeScopeEndRestartGroup.updateScope((scopeComposer, bitmask0) -> {
                AddUserInformationDialogKt.AddUserInfoDialog(state, action, scopeModifier, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The modal's dismiss request becomes a single OnDismiss event.
     */
    private static final Unit onCancel(kotlin.jvm.functions.Function1 action) {
        action.invoke(UiEvent.OnDismiss.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Null is ignored, so dismissing the picker without a choice produces no selection event.
     */
    private static final Unit onDateSelected(kotlin.jvm.functions.Function1 action, Long date) {
        if (date != null) {
            long longValue = date.longValue();
            action.invoke(new UiEvent.OnDatePickerSelection(longValue));
        }
        return Unit.INSTANCE;
    }

    private static final Unit onDatePickerDismiss(kotlin.jvm.functions.Function1 action) {
        action.invoke(UiEvent.OnDatePickerDismiss.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Back maps to OnBackToOptions, ValueChange maps to OnFieldValueChange carrying its value, and
     * Save maps to OnSaveClick. Any other DateFieldEvent throws NoWhenBranchMatchedException.
     */
    private static final Unit onDateFieldEvent(kotlin.jvm.functions.Function1 action, DateFieldEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (Intrinsics.areEqual(it, DateFieldEvent.Back.INSTANCE)) {
            action.invoke(UiEvent.OnBackToOptions.INSTANCE);
        } else if (it instanceof DateFieldEvent.ValueChange) {
            action.invoke(new UiEvent.OnFieldValueChange(((DateFieldEvent.ValueChange) it).getValue()));
        } else {
            if (!Intrinsics.areEqual(it, DateFieldEvent.Save.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            action.invoke(UiEvent.OnSaveClick.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry composable with no optional parameters. It only has the state and action slots to
     * track, and it always lets the dialog use the default modifier.
     */
    public static final void AddUserInfoDialogRoot(final AddUserInformationUIState state, final kotlin.jvm.functions.Function1 action, androidx.compose.runtime.Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        androidx.compose.runtime.Composer composerStartRestartGroup = composer.startRestartGroup(1589792533);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(action) ? 32 : 16;
        }
        // The 19 mask covers the force bit plus the two low bits. With both inputs unchanged, 2|16
        // = 18 matches and the body can be skipped.
        if ((dirty & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1589792533, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.AddUserInfoDialogRoot (AddUserInformationDialog.kt:40)");
            }
            composerStartRestartGroup.startReplaceGroup(-596406133);
            boolean invalid = (dirty & 112) == 32;
            Object rememberedValue = composerStartRestartGroup.rememberedValue();
            if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Despite its target's name, this callback sends OnAddUserInfoInit and is handed
                // to launchEffectOnStart. It is rebuilt only when action's slot reports a change
                // (32).
                rememberedValue = (kotlin.jvm.functions.Function0) () -> onBack(action);
                composerStartRestartGroup.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 onStart = (kotlin.jvm.functions.Function0) rememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, composerStartRestartGroup, 0);
            // dirty & 126 keeps the state and action slots (bits 1–6) and drops the force bit.
            // Passing defaults as 4 makes the dialog fall back to Modifier.Companion.
            AddUserInfoDialog(state, action, null, composerStartRestartGroup, dirty & 126, 4);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.updateScope((scopeComposer, bitmask0) -> {
                AddUserInformationDialogKt.AddUserInfoDialogRoot(state, action, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Sends the init event. This is the only event the root itself produces.
     */
    private static final Unit onBack(kotlin.jvm.functions.Function1 action) {
        action.invoke(UiEvent.OnAddUserInfoInit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * A full-size column with 16 dp padding: a bold title, then a scrollable list of options under
     * it that takes up the remaining height.
     */
    public static final void UserInfoOptionsList(final String title, final List list, final kotlin.jvm.functions.Function1 action, androidx.compose.runtime.Composer composer, final int changed) {
        int dirty;
        androidx.compose.runtime.Composer groupComposer;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(action, "action");
        androidx.compose.runtime.Composer composerStartRestartGroup = composer.startRestartGroup(1591276080);
        if ((changed & 6) == 0) {
            // title is compared by equality, while list and action are compared by instance. A new
            // list with equal contents therefore still counts as changed.
            dirty = (composerStartRestartGroup.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(list) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(action) ? 256 : 128;
        }
        if ((dirty & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1591276080, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.UserInfoOptionsList (AddUserInformationDialog.kt:117)");
            }
            Modifier paddedModifier = PaddingCalls.padding(SizeCalls.fillMaxSize(Modifier.Companion, 0.0f, 1, null), DpCalls.Dp(16));
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            // From here to endNode is an inlined Column. It builds a top-aligned, start-aligned
            // measure policy and then creates or reuses one layout node.
            MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composerStartRestartGroup, 0);
            int iHashOfCurrentCompositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            androidx.compose.runtime.CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerStartRestartGroup, paddedModifier);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Requires a node applier; androidx.compose.runtime.ComposablesKt.invalidApplier() is called when none is present.
            if (composerStartRestartGroup.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // On first composition the node is created. Afterwards the existing node is reused and
            // only its properties are updated.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            androidx.compose.runtime.Composer composerCreate = UpdaterCalls.Updater(composerStartRestartGroup);
            UpdaterCalls.set(composerCreate, columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterCalls.set(composerCreate, compositionLocalMapCurrentCompositionLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is pushed to the node only on insert or when the remembered
            // hash differs, which avoids redundant node updates.
            if (composerCreate.getInserting() || !Intrinsics.areEqual(composerCreate.rememberedValue(), Integer.valueOf(iHashOfCurrentCompositeKeyHash))) {
                composerCreate.updateRememberedValue(Integer.valueOf(iHashOfCurrentCompositeKeyHash));
                composerCreate.apply(Integer.valueOf(iHashOfCurrentCompositeKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(composerCreate, modifierMaterialize, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // Title text: 18 sp, bold, in the palette text colour, with 16 dp of bottom padding
            // only (mask 7 leaves start, top and end at their defaults) and a test tag. dirty & 14
            // forwards title's change slot.
            TextCalls.Text(title, TestTagKt.testTag(PaddingCalls.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, DpCalls.Dp(16), 7, null), "add_user_information_dialog"), ColorPalette.getTextColor(), TextUnitKt.getSp(18), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, (dirty & 14) | 199728, 0, 131024);
            // Weight 1 without fill makes the list take the height left after the title, so a long
            // list scrolls instead of pushing the column past its bounds.
            Modifier weightModifier = ColumnScopeCalls.weight(columnScopeInstance, Modifier.Companion, 1.0f, false, 2, null);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy = ArrangementCalls.spacedBy(DpCalls.Dp(12));
            composerStartRestartGroup.startReplaceGroup(1512553365);
            // The list builder is rebuilt when action's slot reports a change (256 inside mask
            // 896) or a different list instance arrives, so the rows always see the current list
            // and action.
            boolean invalid = ((dirty & 896) == 256) | composerStartRestartGroup.changedInstance(list);
            Object rememberedValue = composerStartRestartGroup.rememberedValue();
            if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = (kotlin.jvm.functions.Function1) given0 -> userInfoItems(list, action, (LazyListScope) given0);
                composerStartRestartGroup.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function1 listContent = (kotlin.jvm.functions.Function1) rememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            androidx.compose.runtime.Composer contentComposer = composerStartRestartGroup;
            LazyColumnWithScrollbarKt.LazyColumnWithScrollbar(weightModifier, null, null, false, spacedBy, null, null, false, listContent, contentComposer, 24576, 238);
            // Closes the column node started above. The title and the lazy list are its children.
            contentComposer.endNode();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
            groupComposer = contentComposer;
        } else {
            groupComposer = composerStartRestartGroup;
            // groupComposer is the same composer in both branches and gives the restart-group
            // close below a single reference.
            groupComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeEndRestartGroup = groupComposer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.updateScope((scopeComposer, bitmask0) -> {
                AddUserInformationDialogKt.UserInfoOptionsList(title, list, action, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Registers list.size() rows with the lazy list. Keys come from each item's id, every content
     * type is null, and ItemContentRenderer draws the rows. Lazy lists require distinct keys, so
     * ids must not repeat within the list.
     */
    private static final Unit userInfoItems(List list, kotlin.jvm.functions.Function1 action, LazyListScope $this$LazyColumnWithScrollbar) {
        Intrinsics.checkNotNullParameter($this$LazyColumnWithScrollbar, "$this$LazyColumnWithScrollbar");
        kotlin.jvm.functions.Function1 keySelector = given0 -> userInfoKey((UserInfo2) given0);
        NullKeyFunction contentType = NullKeyFunction.INSTANCE;
        $this$LazyColumnWithScrollbar.items(list.size(), new ItemKeyFunction(keySelector, list), new ItemContentTypeFunction(contentType, list),
                (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContentRenderer(list, action)));
        return Unit.INSTANCE;
    }

    /**
     * The item's id serves as its lazy-list key, so a row keeps its identity when items move.
     */
    private static final Object userInfoKey(UserInfo2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId();
    }
}
