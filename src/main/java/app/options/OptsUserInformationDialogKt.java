/*
 * Renders a modal options dialog for one piece of user profile information with Jetpack Compose,
 * and turns each user gesture into an OptionsEvent passed to the caller-supplied action callback.
 * showOptsDialogRoot remembers a start callback that sends OnDialogInit for the given UserInfo2,
 * hands it to launchEffectOnStart, and then draws showOptsDialog. showOptsDialog wraps a content
 * lambda in a modal and, on each recomposition, picks one body from the
 * OptionsUserInformationUIState: a spinner, an error message, the action list, a date picker, a
 * text field sub-screen or a verification code sub-screen. Each composable follows the same
 * Compose protocol: compare its parameters with the values stored last time, skip when nothing
 * changed, remember its event lambdas, and register a restart lambda that re-enters through a
 * small wrapper.
 */
package app.options;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import profile.personalinfo.subscreens.DateFieldEvent;
import profile.personalinfo.subscreens.ModifyFieldSubScreenKt;
import profile.personalinfo.subscreens.VerificationSubScreenKt;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.TestTagKt;

import app.designsystem.components.DatePickerModalKt;
import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.LoadingSpinnerKt;

import app.designsystem.modal.ModalKt;
import app.designsystem.modal.ModalOptionRowKt;

import app.messages.MessageKey;

import app.collections.ReadOnlyStringMap;

import app.presentation.state.LaunchEffectOnStartKt;

import designsystem.theme.ColorPalette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import profile.userinfo2.UserInfo2;
import profile.userinfo2.UserInfoType;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.DpCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.SizeCalls;
import app.compose.PaddingCalls;

/**
 * Implements the OptsUserInformationDialog component in this file.
 */
public abstract class OptsUserInformationDialogKt {
    /*
     * Restarts the dialog root on recomposition
     */
    private static final Unit invokeRootDialog(UserInfo2 userInfo, OptionsUserInformationUIState state, Function1 action, int changed, Composer composer, int force) {
        // Re-enters the root with bit 0 of the changed flags set. That bit marks the call as
        // forced, so the skip test inside showOptsDialogRoot cannot pass and the body runs again
        // with the original arguments. The extra force argument is ignored.
        showOptsDialogRoot(userInfo, state, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /*
     * Handles user info text field
     */
    private static final void UserInfoTextField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        // Starts from the caller's flags. Each parameter owns a three-bit slot: state at bits 1-3,
        // action at bits 4-6 and modifier at bits 7-9. A slot is filled below only when the caller
        // left it at zero, which means unknown.
        int resetRoutineNodes = changed;
        // The restart group key must stay fixed so the slot table can match this call across
        // recompositions.
        Composer composer = parentComposer.startRestartGroup(-1613383292);
        // Bit 0 of defaults means the state argument was omitted. Its slot is then marked static
        // (6) and never compared.
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            // Compares state by instance with the value stored last time: 4 means different and 2
            // means same.
            resetRoutineNodes = (composer.changedInstance(state) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            // Action uses the same scheme in the second slot: 32 for different and 16 for same.
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.changedInstance(action) ? 32 : 16;
        }
        // Bit 2 of defaults means the caller omitted the modifier. It is replaced by
        // Modifier.Companion only inside the branch that actually draws.
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            // The modifier is compared with changed, which uses equality, while state and action
            // are compared by instance.
            resetRoutineNodes |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // Skips only when the call is not forced (bit 0 clear) and every slot reports same. For
        // example, state same (2), action same (16) and modifier same (128) give 2 | 16 | 128 =
        // 146, which matches the 0x93-masked flags exactly. Any changed argument or a forced run
        // makes the function draw again.
        if ((resetRoutineNodes & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            // The trace event is recorded only while a composition trace is running; the string is
            // just a label.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1613383292, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.TextField (OptsUserInformationDialog.kt:109)");
            }
            // All displayed data come from the UI state. The route supplies localized strings, and
            // value is null when no option is selected; FieldSubScreen receives it as is.
            ReadOnlyStringMap strings = state.getRoute();
            boolean showPhoneField = state.isShowPhoneField();
            String title = state.getTitle();
            List spinnerValues = state.getSpinnerValues();
            UserInfo2 selectedOption = state.getSelectedOption();
            String value = selectedOption != null ? selectedOption.getValue() : null;
            // The replace group gives the remembered event mapper its own slot, so the cached
            // lambda is found again on the next recomposition.
            composer.startReplaceGroup(-648917672);
            // The cached lambda captures only action, so it is rebuilt only when the action slot
            // reads 32 (changed) or nothing has been stored yet.
            int actionChanged = (resetRoutineNodes & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (actionChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) event -> mapTextFieldAction(action, (DateFieldEvent) event);
                composer.updateRememberedValue(remembered);
            }
            Function1 onEvent = (Function1) remembered;
            composer.endReplaceGroup();
            // Shifting the flags left by 3 moves the modifier slot (bits 7-9) to bits 10-12, the
            // slot of FieldSubScreen's fourth argument, which is its modifier. The mask clears
            // every other slot, so those arguments are passed as unknown.
            ModifyFieldSubScreenKt.FieldSubScreen(strings, title, onEvent, currentModifier, showPhoneField, spinnerValues, value, composer, resetRoutineNodes << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope when this group can be recomposed on its own. The lambda
        // stored in it replays the call through the wrapper with the same arguments and flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Copied into a local so the lambda captures the modifier resolved in this pass.
            Modifier finalModifier = currentModifier;
            scope.updateScope((nextComposer, force) -> userInfoTextFieldWrapper(state, action, finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /*
     * Maps text field action
     */
    private static final Unit mapTextFieldAction(Function1 action, DateFieldEvent it) {
        // Translates the text sub-screen's events into dialog events. Back becomes
        // OnBackFieldSubScreenToOptions, ValueChange becomes OnFieldValueChange carrying the new
        // text, and Save becomes OnSaveClickFieldSubScreen. Exactly one event reaches action per
        // call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        OptionsEvent event;
        if (kotlin.jvm.internal.Intrinsics.areEqual(it, DateFieldEvent.Back.INSTANCE)) {
            event = OptionsEvent.OnBackFieldSubScreenToOptions.INSTANCE;
        } else if (it instanceof DateFieldEvent.ValueChange) {
            event = new OptionsEvent.OnFieldValueChange(((DateFieldEvent.ValueChange) it).getValue());
        } else {
            // A DateFieldEvent that matches none of the three cases throws
            // NoWhenBranchMatchedException instead of being dropped, so a new event kind needs its
            // own branch here.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(it, DateFieldEvent.Save.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            event = OptionsEvent.OnSaveClickFieldSubScreen.INSTANCE;
        }
        action.invoke(event);
        return Unit.INSTANCE;
    }

    /*
     * User info text field wrapper
     */
    private static final Unit userInfoTextFieldWrapper(OptionsUserInformationUIState state, Function1 action, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Restart entry. It ORs in bit 0 so the rerun is forced, keeps defaults so omitted
        // arguments are replaced again, and ignores the force argument.
        UserInfoTextField(state, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * Handles user info actions list
     */
    public static final void UserInfoActionsList(Function1 action, ReadOnlyStringMap strings, boolean consum, UserInfo2 userInfo, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        // Five parameter slots are used here: action (bits 1-3), strings (4-6), consum (7-9),
        // userInfo (10-12) and modifier (13-15).
        int resetRoutineNodes = changed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strings, "strings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Composer composer = parentComposer.startRestartGroup(1544017962);
        // Always true. It only lets the action-slot test below decide whether the birthday and
        // visibility lambdas are rebuilt.
        boolean actionFlag = true;
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.changedInstance(action) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.changedInstance(strings) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            resetRoutineNodes |= 0x180;
        } else if ((changed & 0x180) == 0) {
            // consum is a primitive boolean, so it is compared by value with changed rather than
            // by instance.
            resetRoutineNodes |= composer.changed(consum) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            resetRoutineNodes |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            resetRoutineNodes |= composer.changedInstance(userInfo) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x6000;
            currentModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            currentModifier = modifier;
            resetRoutineNodes |= composer.changed(modifier) ? 16384 : 8192;
        } else {
            currentModifier = modifier;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, the same-value marker for all five slots. Because
        // 0x2493 also keeps bit 0, skipping happens only when no argument changed and the call is
        // not forced.
        if ((resetRoutineNodes & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1544017962, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.UserInfoActionsList (OptsUserInformationDialog.kt:171)");
            }
            // The column wraps its content height and gets a 16 dp padding. The same padding value
            // is reused for the heading below.
            Modifier wrapped = SizeCalls.wrapContentHeight(currentModifier, null, false, 3, null);
            float padding = 16;
            Modifier padded = PaddingCalls.padding(wrapped, DpCalls.Dp(padding));
            // Lays children out from the top and aligns them to the start edge, the same
            // arrangement and alignment a default Column uses.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            // A layout node can only be emitted when the composer has an applier; otherwise
            // invalidApplier fails.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is created from the factory constructor. On later
            // passes the existing node is reused, and only the updater calls below change it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Column layout node setup
            Composer updater = UpdaterCalls.Updater(composer);
            // The updater writes the measure policy, the current composition locals and the
            // materialized modifier into the column node.
            UpdaterCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
            // The composite key hash is written only when the node is new or the remembered hash
            // differs, so an unchanged hash causes no node update.
            if (updater.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materialized, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A birthday entry shown with consum set gets a single row that toggles its
            // visibility. Every other entry gets the heading, modify and delete rows, plus
            // optional verify and visibility rows.
            if (userInfo.getType() == UserInfoType.USER_INFO_BIRTHDAY && consum) {
                composer.startReplaceGroup(-423145283);
                // The label names the next state: a hidden entry shows SHOW, and a visible one
                // shows HIDE.
                String visibilityText = strings.get(userInfo.isHidden() ? MessageKey.SHOW : MessageKey.HIDE);
                composer.startReplaceGroup(956185916);
                // Rebuilt when the action slot reads 4 (changed) or userInfo differs, since the
                // lambda captures both.
                boolean invalid = ((resetRoutineNodes & 0xe) != 4 ? false : actionFlag) | composer.changedInstance(userInfo);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> onBirthdayVisibilityToggle(action, userInfo);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onToggle = (Function0) remembered;
                composer.endReplaceGroup();
                // The trailing 4 in defaults marks the row's third parameter as omitted, which is
                // why null is passed there.
                ModalOptionRowKt.modalOptionRow(visibilityText, onToggle, null, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-422866190);
                String selectText = strings.get(MessageKey.SELECT);
                // The heading text is 16 sp in palette swatch 26. Its modifier carries the test
                // tag user_information_options_dialog, which test code can look up.
                long fontSize = TextUnitKt.getSp(16);
                long color = ColorPalette.getSwatch26();
                Modifier tagged = TestTagKt.testTag(PaddingCalls.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, DpCalls.Dp(padding), 7, null),
                        "user_information_options_dialog");
                Composer textComposer = composer;
                TextCalls.Text(selectText, tagged, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textComposer, 3120, 0,
                        131056);
                String modifyText = strings.get(MessageKey.MODIFY);
                composer.startReplaceGroup(956203126);
                int actionBits = resetRoutineNodes & 0xe;
                // The modify lambda captures userInfo, so a change in either action (slot value 4)
                // or userInfo rebuilds it.
                boolean modifyInvalid = actionBits == 4 | composer.changedInstance(userInfo);
                Object remembered = composer.rememberedValue();
                if (modifyInvalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> onModifyClick(action, userInfo);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onModify = (Function0) remembered;
                composer.endReplaceGroup();
                ModalOptionRowKt.modalOptionRow(modifyText, onModify, null, composer, 0, 4);
                String deleteText = strings.get(MessageKey.DELETE);
                composer.startReplaceGroup(956208940);
                // The delete lambda captures only action, so it is rebuilt only when action
                // changed.
                int deleteInvalid = actionBits == 4 ? 1 : 0;
                Object rememberedDelete = composer.rememberedValue();
                if (deleteInvalid != 0 || rememberedDelete == Composer.Companion.getEmpty()) {
                    rememberedDelete = (Function0) () -> onDeleteClick(action);
                    composer.updateRememberedValue(rememberedDelete);
                }
                Function0 onDelete = (Function0) rememberedDelete;
                composer.endReplaceGroup();
                ModalOptionRowKt.modalOptionRow(deleteText, onDelete, null, composer, 0, 4);
                // This group surrounds the optional verify row, so the slot layout stays stable
                // whether or not the row is present.
                composer.startReplaceGroup(956211853);
                // Verify is offered only for entries that are verifiable and not yet verified.
                if (userInfo.isVerifiable() && !userInfo.isVerified()) {
                    String verifyText = strings.get(MessageKey.VERIFY);
                    composer.startReplaceGroup(956216780);
                    // Like delete, the verify lambda depends only on action.
                    int verifyInvalid = actionBits == 4 ? 1 : 0;
                    Object rememberedVerify = composer.rememberedValue();
                    if (verifyInvalid != 0 || rememberedVerify == Composer.Companion.getEmpty()) {
                        rememberedVerify = (Function0) () -> onVerifyClick(action);
                        composer.updateRememberedValue(rememberedVerify);
                    }
                    Function0 onVerify = (Function0) rememberedVerify;
                    composer.endReplaceGroup();
                    ModalOptionRowKt.modalOptionRow(verifyText, onVerify, null, composer, 0, 4);
                }
                composer.endReplaceGroup();
                // The visibility row appears only when the entry's hidden flag is editable. Its
                // label and event follow the same rule as the birthday row.
                if (userInfo.isHiddenEditable()) {
                    String visibilityText = strings.get(userInfo.isHidden() ? MessageKey.SHOW : MessageKey.HIDE);
                    composer.startReplaceGroup(956226056);
                    // Rebuilt on an action or userInfo change, because the toggle reads
                    // userInfo.isHidden() when it fires.
                    boolean visibilityInvalid = (actionBits != 4 ? false : actionFlag) | composer.changedInstance(userInfo);
                    Object rememberedVisibility = composer.rememberedValue();
                    if (visibilityInvalid || rememberedVisibility == Composer.Companion.getEmpty()) {
                        rememberedVisibility = (Function0) () -> onVisibilityToggle(action, userInfo);
                        composer.updateRememberedValue(rememberedVisibility);
                    }
                    Function0 onToggle = (Function0) rememberedVisibility;
                    composer.endReplaceGroup();
                    ModalOptionRowKt.modalOptionRow(visibilityText, onToggle, null, composer, 0, 4);
                }
                composer.endReplaceGroup();
            }
            // Closes the column node opened by startReusableNode; the start and end calls must
            // stay paired.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart lambda with every original argument, including consum and userInfo,
        // so a targeted recomposition redraws the same list.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            scope.updateScope((nextComposer, force) -> userInfoActionsListWrapper(action, strings, consum, userInfo, finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /*
     * Toggles the birthday visibility
     */
    private static final Unit onBirthdayVisibilityToggle(Function1 action, UserInfo2 userInfo) {
        // Sends the inverse of the current hidden flag: an entry with isHidden true produces
        // OnHideClick(false).
        action.invoke(new OptionsEvent.OnHideClick(!userInfo.isHidden()));
        return Unit.INSTANCE;
    }

    /*
     * Opens the modify screen for the user info
     */
    private static final Unit onModifyClick(Function1 action, UserInfo2 userInfo) {
        // Passes along the UserInfo2 instance captured when the row was composed.
        action.invoke(new OptionsEvent.OnModifyClick(userInfo));
        return Unit.INSTANCE;
    }

    /*
     * Deletes the user info
     */
    private static final Unit onDeleteClick(Function1 action) {
        // OnDeleteClick is a singleton, so unlike OnModifyClick it carries no data about the
        // entry.
        action.invoke(OptionsEvent.OnDeleteClick.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Starts the verification
     */
    private static final Unit onVerifyClick(Function1 action) {
        // Like delete, this is a singleton event with no payload.
        action.invoke(OptionsEvent.OnVerifyClick.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Toggles the user info visibility
     */
    private static final Unit onVisibilityToggle(Function1 action, UserInfo2 userInfo) {
        // Same computation as onBirthdayVisibilityToggle; both rows emit OnHideClick with the flag
        // flipped.
        action.invoke(new OptionsEvent.OnHideClick(!userInfo.isHidden()));
        return Unit.INSTANCE;
    }

    /*
     * User info actions list wrapper
     */
    private static final Unit userInfoActionsListWrapper(Function1 action, ReadOnlyStringMap strings, boolean consum, UserInfo2 userInfo, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Restart entry for the list. Forcing bit 0 makes it recompose, and passing defaults
        // through keeps an omitted modifier defaulted.
        UserInfoActionsList(action, strings, consum, userInfo, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * Verification code field
     */
    private static final void VerificationCodeField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        // Uses the same slot layout as the text field: state at bits 1-3, action at 4-6 and
        // modifier at 7-9.
        Composer composer = parentComposer.startRestartGroup(1437162729);
        int resetRoutineNodes;
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.changedInstance(state) ? 4 : 2) | changed;
        } else {
            resetRoutineNodes = changed;
        }
        if ((defaults & 2) != 0) {
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.changedInstance(action) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x180;
        } else if ((changed & 0x180) == 0) {
            resetRoutineNodes |= composer.changed(modifier) ? 256 : 128;
        }
        if ((resetRoutineNodes & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The parameter itself is reassigned, so the restart lambda below captures the
                // defaulted modifier.
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1437162729, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.VerificationCodeField (OptsUserInformationDialog.kt:139)");
            }
            // The pre-check message comes straight from state. The button and hint texts are
            // looked up in the route strings under VERIFY and WRITE_PHONE_CODE_VERIFICATION.
            String preCheckMsg = state.getPreCheckMsg();
            String verifyText = state.getRoute().get(MessageKey.VERIFY);
            String hintText = state.getRoute().get(MessageKey.WRITE_PHONE_CODE_VERIFICATION);
            composer.startReplaceGroup(-648460219);
            // As in the text field, the remembered mapper is rebuilt only when action reported
            // changed (32).
            int actionChanged = (resetRoutineNodes & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (actionChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) event -> mapVerificationCodeAction(action, (DateFieldEvent) event);
                composer.updateRememberedValue(remembered);
            }
            Function1 onEvent = (Function1) remembered;
            composer.endReplaceGroup();
            // Shifting left by 6 moves the modifier slot (bits 7-9) to bits 13-15, the
            // fifth-argument slot where verificationSubScreen takes its modifier.
            VerificationSubScreenKt.verificationSubScreen(preCheckMsg, verifyText, hintText, onEvent, modifier, composer, resetRoutineNodes << 6 & 0xe000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Taken after the optional default substitution, so replays use the resolved modifier.
        Modifier finalModifier = modifier;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> verificationCodeFieldWrapper(state, action, finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /*
     * Maps verification code action
     */
    private static final Unit mapVerificationCodeAction(Function1 action, DateFieldEvent it) {
        // Mirrors mapTextFieldAction, except that Back and Save map to the verification-specific
        // events. Value changes share OnFieldValueChange with the text sub-screen.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        OptionsEvent event;
        if (kotlin.jvm.internal.Intrinsics.areEqual(it, DateFieldEvent.Back.INSTANCE)) {
            event = OptionsEvent.OnBackVerificationSubScreenToOptions.INSTANCE;
        } else if (it instanceof DateFieldEvent.ValueChange) {
            event = new OptionsEvent.OnFieldValueChange(((DateFieldEvent.ValueChange) it).getValue());
        } else {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(it, DateFieldEvent.Save.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            event = OptionsEvent.OnSaveClickVerificationSubScreen.INSTANCE;
        }
        action.invoke(event);
        return Unit.INSTANCE;
    }

    /*
     * Verification code field wrapper
     */
    private static final Unit verificationCodeFieldWrapper(OptionsUserInformationUIState state, Function1 action, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Restart entry for the verification field. It forces bit 0 and passes the original
        // defaults through.
        VerificationCodeField(state, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * Shows date field
     */
    public static final void showDateField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer composer, int changed, int defaults) {
        // Public pass-through to the private DateField. The flags are forwarded unchanged, so the
        // caller must use DateField's slot layout: state, action, modifier.
        DateField(state, action, modifier, composer, changed, defaults);
    }

    /*
     * Shows user info text field
     */
    public static final void showUserInfoTextField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer composer, int changed, int defaults) {
        // Public pass-through to UserInfoTextField with its flags forwarded unchanged.
        UserInfoTextField(state, action, modifier, composer, changed, defaults);
    }

    /*
     * Shows verification code field
     */
    public static final void showVerificationCodeField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer composer, int changed, int defaults) {
        // Public pass-through to VerificationCodeField with its flags forwarded unchanged.
        VerificationCodeField(state, action, modifier, composer, changed, defaults);
    }

    /*
     * Date field
     */
    private static final void DateField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        // Uses the same slot layout as the other sub-screens: state, action and modifier.
        int resetRoutineNodes = changed;
        Composer composer = parentComposer.startRestartGroup(-837370717);
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.changedInstance(state) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.changedInstance(action) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            resetRoutineNodes |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((resetRoutineNodes & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-837370717, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.DateField (OptsUserInformationDialog.kt:88)");
            }
            // Only the two button labels come from state. Bit 5 of the last mask passed to
            // datePickerModal marks its 0L argument as omitted.
            String acceptText = state.getRoute().get(MessageKey.ACCEPT);
            String cancelText = state.getRoute().get(MessageKey.CANCEL);
            composer.startReplaceGroup(1386064063);
            // Both the select and dismiss lambdas capture only action, so both are rebuilt only
            // when its slot reads 32.
            int actionBits = resetRoutineNodes & 0x70;
            // Always 0; it only serves as the false value in the dismiss test.
            int unchanged = 0;
            int selectInvalid = actionBits == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (selectInvalid != 0 || remembered == Composer.Companion.getEmpty()) {
                // The picker reports a boxed Long that may be null; onDateSelected handles that
                // case.
                remembered = (Function1) timestamp -> onDateSelected(action, (Long) timestamp);
                composer.updateRememberedValue(remembered);
            }
            Function1 onSelect = (Function1) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1386068849);
            int dismissInvalid = actionBits == 32 ? 1 : unchanged;
            Object rememberedDismiss = composer.rememberedValue();
            if (dismissInvalid != 0 || rememberedDismiss == Composer.Companion.getEmpty()) {
                rememberedDismiss = (Function0) () -> onDateCancel(action);
                composer.updateRememberedValue(rememberedDismiss);
            }
            Function0 onDismiss = (Function0) rememberedDismiss;
            composer.endReplaceGroup();
            // Shifting left by 6 moves the modifier slot to bits 13-15, the fifth argument of
            // datePickerModal.
            DatePickerModalKt.datePickerModal(acceptText, cancelText, onSelect, onDismiss, currentModifier, 0L, composer, resetRoutineNodes << 6 & 0xe000, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            scope.updateScope((nextComposer, force) -> dateFieldWrapper(state, action, finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /*
     * Date cancel
     */
    private static final Unit onDateCancel(Function1 action) {
        // Dismissing the picker sends OnDatePickerDismiss with no value.
        action.invoke(OptionsEvent.OnDatePickerDismiss.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Date field wrapper
     */
    private static final Unit dateFieldWrapper(OptionsUserInformationUIState state, Function1 action, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Restart entry for the date field; it forces bit 0 and keeps defaults.
        DateField(state, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * On date selected
     */
    private static final Unit onDateSelected(Function1 action, Long timestamp) {
        // A null timestamp sends no event at all. Otherwise the unboxed value, for example 1000L,
        // becomes OnDatePickerSelection(1000L).
        if (timestamp != null) {
            long longValue = timestamp.longValue();
            action.invoke(new OptionsEvent.OnDatePickerSelection(longValue));
        }
        return Unit.INSTANCE;
    }

    /*
     * Dialog container & loading states
     */
    public static final void showOptsDialog(OptionsUserInformationUIState state, Function1 action, Composer parentComposer, int changed) {
        // Only two slots are used here, state at bits 1-3 and action at bits 4-6. There is no
        // defaults mask because neither parameter is optional.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Composer composer = parentComposer.startRestartGroup(230705481);
        int resetRoutineNodes;
        if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.changedInstance(state) ? 4 : 2) | changed;
        } else {
            resetRoutineNodes = changed;
        }
        if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.changedInstance(action) ? 32 : 16;
        }
        // 18 is 2 + 16: both arguments are the same and the call is not forced.
        if ((resetRoutineNodes & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(230705481, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.OptsUserInformationDialog (OptsUserInformationDialog.kt:51)");
            }
            composer.startReplaceGroup(50531600);
            // The modal's dismiss callback sends OnDismiss through action and is rebuilt only when
            // action changed.
            int actionChanged = (resetRoutineNodes & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (actionChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> onDialogDismiss(action);
                composer.updateRememberedValue(remembered);
            }
            Function0 onDismiss = (Function0) remembered;
            composer.endReplaceGroup();
            // The modal takes 90% of the width, its height is capped at 350 dp and wraps its
            // content, and its body is the anonymous content lambda below.
            ModalKt.modal(onDismiss, SizeCalls.wrapContentHeight(SizeCalls.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 0.9F), 0.0F, DpCalls.Dp(350), 1, null), null, false, 3, null),
                    ComposableLambdaKt.rememberComposableLambda(740361737, true, new Function2() {
                // Picks the content for the current dialog state
                public final void content(Composer contentComposer, int contentChanged) {
                    // The body skips only when it is not forced and its flags report no change (2
                    // in the low bits).
                    if ((contentChanged & 3) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(740361737, contentChanged, -1,
                                    "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.OptsUserInformationDialog.<anonymous> (OptsUserInformationDialog.kt:60)");
                        }
                        // Branch order sets priority. isReady shows the spinner first, then a
                        // non-null error, then the action list when an option is selected and no
                        // action is current, then the date picker, then the text field when either
                        // the text or phone flag is set, then the verification field. When none of
                        // these applies, an empty group is emitted.
                        if (state.isReady()) {
                            contentComposer.startReplaceGroup(865579434);
                            LoadingSpinnerKt.loadingSpinner(null, 0L, contentComposer, 0, 3);
                            contentComposer.endReplaceGroup();
                        } else if (state.getError() != null) {
                            contentComposer.startReplaceGroup(865581115);
                            ErrorMessageKt.errorMessage(state.getError(), null, contentComposer, 0, 2);
                            contentComposer.endReplaceGroup();
                        } else if (state.getSelectedOption() != null && state.getCurrentAction() == null) {
                            contentComposer.startReplaceGroup(865585302);
                            // The list receives route strings, consum and the selected option from
                            // state. Defaults 16 leaves its modifier defaulted.
                            OptsUserInformationDialogKt.UserInfoActionsList(action, state.getRoute(), state.isConsum(), state.getSelectedOption(), null, contentComposer, 0, 16);
                            contentComposer.endReplaceGroup();
                        } else if (state.isShowDateField()) {
                            contentComposer.startReplaceGroup(865593842);
                            OptsUserInformationDialogKt.showDateField(state, action, null, contentComposer, 0, 4);
                            contentComposer.endReplaceGroup();
                        } else if (!state.isShowTextField() && !state.isShowPhoneField()) {
                            if (state.isShowVerificationCodeField()) {
                                contentComposer.startReplaceGroup(865599934);
                                OptsUserInformationDialogKt.showVerificationCodeField(state, action, null, contentComposer, 0, 4);
                                contentComposer.endReplaceGroup();
                            } else {
                                // An empty group keeps the slot structure consistent when there is
                                // no content to show.
                                contentComposer.startReplaceGroup(1063838696);
                                contentComposer.endReplaceGroup();
                            }
                        } else {
                            contentComposer.startReplaceGroup(865597074);
                            OptsUserInformationDialogKt.showUserInfoTextField(state, action, null, contentComposer, 0, 4);
                            contentComposer.endReplaceGroup();
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    // Adapts the generic two-argument Function2 call to content by unboxing the
                    // changed flags.
                    content((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers the dialog's restart lambda, which replays it with the same state and action.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> optsDialogWrapper(state, action, changed, nextComposer, force));
        }
    }

    /*
     * On dialog dismiss
     */
    private static final Unit onDialogDismiss(Function1 action) {
        // OnDismiss is a payload-free singleton.
        action.invoke(OptionsEvent.OnDismiss.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Opts dialog wrapper
     */
    private static final Unit optsDialogWrapper(OptionsUserInformationUIState state, Function1 action, int changed, Composer composer, int force) {
        // Restart entry for the dialog; it forces bit 0.
        showOptsDialog(state, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /*
     * Root of the options dialog; sends the init event on start
     */
    public static final void showOptsDialogRoot(UserInfo2 userInfo, OptionsUserInformationUIState state, Function1 action, Composer parentComposer, int changed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Composer composer = parentComposer.startRestartGroup(-1510547356);
        int resetRoutineNodes;
        // Three slots are used here: userInfo at bits 1-3, state at 4-6 and action at 7-9. The
        // skip marker is 146, as in the other three-argument functions.
        if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.changedInstance(userInfo) ? 4 : 2) | changed;
        } else {
            resetRoutineNodes = changed;
        }
        if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            resetRoutineNodes |= composer.changedInstance(action) ? 256 : 128;
        }
        if ((resetRoutineNodes & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1510547356, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.OptsUserInformationDialogRoot (OptsUserInformationDialog.kt:36)");
            }
            composer.startReplaceGroup(214452363);
            // The start callback captures action and userInfo, so it is rebuilt when action's slot
            // reads 256 (changed) or userInfo differs.
            boolean invalid = (resetRoutineNodes & 0x380) == 256 | composer.changedInstance(userInfo);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> onUserInfoClick(action, userInfo);
                composer.updateRememberedValue(remembered);
            }
            Function0 onStart = (Function0) remembered;
            composer.endReplaceGroup();
            // The remembered callback goes to launchEffectOnStart and gets a new instance only
            // when userInfo or action changed.
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, composer, 0);
            // Shifting right by 3 moves state (bits 4-6) and action (bits 7-9) to bits 1-3 and
            // 4-6. The 0x7e mask keeps just those two slots, matching showOptsDialog's parameter
            // order.
            showOptsDialog(state, action, composer, resetRoutineNodes >> 3 & 0x7e);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Replays the root through invokeRootDialog with all three original arguments.
            scope.updateScope((nextComposer, force) -> invokeRootDialog(userInfo, state, action, changed, nextComposer, force));
        }
    }

    /*
     * Sends the dialog init event for the user info
     */
    private static final Unit onUserInfoClick(Function1 action, UserInfo2 userInfo) {
        // The init event carries the UserInfo2 the dialog was opened for.
        action.invoke(new OptionsEvent.OnDialogInit(userInfo));
        return Unit.INSTANCE;
    }
}
