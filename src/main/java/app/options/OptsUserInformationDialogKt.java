package app.options;

import K0.TextKt;

import N0.ComposablesKt;
import N0.Composer;
import N0.ComposerKt;
import N0.CompositionLocalMap;
import N0.RecomposeScopeImplKt;
import N0.ScopeUpdateScope;
import N0.Updater;

import profile.personalinfo.subscreens.DateFieldEvent;
import profile.personalinfo.subscreens.ModifyFieldSubScreenKt;
import profile.personalinfo.subscreens.VerificationSubScreenKt;

import kotlin.Unit;

import R1.Dp;
import R1.TextUnitKt;

import Z0.Alignment;
import Z0.ComposedModifierKt;
import Z0.Modifier;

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

import t0.Arrangement;
import t0.ColumnKt;
import t0.ColumnScopeInstance;

import V0.ComposableLambdaKt;

import w1.MeasurePolicy;

import y1.ComposeUiNode;

/**
 * Implements the OptsUserInformationDialog component in this file.
 */
public abstract class OptsUserInformationDialogKt {
    /*
     * Restarts the dialog root on recomposition
     */
    private static final Unit invokeRootDialog(UserInfo2 userInfo, OptionsUserInformationUIState state, Function1 action, int changed, Composer composer, int force) {
        // changed | 1 sets the force bit so the restarted call recomposes instead of skipping; the
        // same applies to each wrapper below.
        showOptsDialogRoot(userInfo, state, action, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }

    /*
     * Handles user info text field
     */
    private static final void UserInfoTextField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        int resetRoutineNodes = changed;
        Composer composer = parentComposer.i(-1613383292);
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.C(state) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.C(action) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            resetRoutineNodes |= composer.S(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // Skip only when state, action and modifier are all known unchanged (0x93 masked = 146).
        if ((resetRoutineNodes & 0x93) == 146 && composer.j()) {
            composer.J();
        } else {
            if (modifierDefault != 0) {
                // A defaulted modifier falls back to the empty Modifier only when not skipping;
                // the skip path keeps the passed value for the restart lambda.
                currentModifier = Modifier.a_7;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(-1613383292, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.TextField (OptsUserInformationDialog.kt:109)");
            }
            ReadOnlyStringMap strings = state.getStrings();
            boolean showPhoneField = state.isShowPhoneField();
            String title = state.getTitle();
            List spinnerValues = state.getSpinnerValues();
            UserInfo2 selectedOption = state.getSelectedOption();
            // A null selection passes a null initial value to the field.
            String value = selectedOption != null ? selectedOption.getValue() : null;
            composer.T(-648917672);
            // The remembered mapper is rebuilt only when action is reported changed (0x70 slot
            // equals 32).
            int actionChanged = (resetRoutineNodes & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.A();
            if (actionChanged != 0 || remembered == Composer.a.a()) {
                remembered = (Function1) event -> mapTextFieldAction(action, (DateFieldEvent) event);
                composer.q(remembered);
            }
            Function1 onEvent = (Function1) remembered;
            composer.N();
            // Moves state and action flags into the slot where FieldSubScreen reads its modifier
            // (shift 3, mask 0x1c00), so modifier change tracking carries through.
            ModifyFieldSubScreenKt.FieldSubScreen(strings, title, onEvent, currentModifier, showPhoneField, spinnerValues, value, composer, resetRoutineNodes << 3 & 0x1c00, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            // The restart lambda captures the resolved modifier and the original flags, so a
            // restart reuses the same inputs.
            scope.a((nextComposer, force) -> userInfoTextFieldWrapper(state, action, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /*
     * Maps text field action
     */
    private static final Unit mapTextFieldAction(Function1 action, DateFieldEvent it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        OptionsEvent event;
        if (kotlin.jvm.internal.Intrinsics.areEqual(it, DateFieldEvent.Back.INSTANCE)) {
            event = OptionsEvent.OnBackFieldSubScreenToOptions.INSTANCE;
        } else if (it instanceof DateFieldEvent.ValueChange) {
            // Value changes are forwarded unchanged as OnFieldValueChange, so the shared
            // field-value handling also serves the verification screen.
            event = new OptionsEvent.OnFieldValueChange(((DateFieldEvent.ValueChange) it).getValue());
        } else {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(it, DateFieldEvent.Save.INSTANCE)) {
                // DateFieldEvent is treated as closed over Back, ValueChange and Save; any other
                // subtype throws.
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
        UserInfoTextField(state, action, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * Handles user info actions list
     */
    public static final void UserInfoActionsList(Function1 action, ReadOnlyStringMap strings, boolean consum, UserInfo2 userInfo, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        int resetRoutineNodes = changed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strings, "strings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Composer composer = parentComposer.i(1544017962);
        boolean actionFlag = true;
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.C(action) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.C(strings) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            resetRoutineNodes |= 0x180;
        } else if ((changed & 0x180) == 0) {
            // consum is a primitive, so it is compared by value with composer.a, not by identity.
            resetRoutineNodes |= composer.a(consum) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            resetRoutineNodes |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            resetRoutineNodes |= composer.C(userInfo) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x6000;
            currentModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            currentModifier = modifier;
            resetRoutineNodes |= composer.S(modifier) ? 16384 : 8192;
        } else {
            currentModifier = modifier;
        }
        // Skip check for five params: each slot must read 0b10 (unchanged), giving 0x2493 masked =
        // 9362.
        if ((resetRoutineNodes & 0x2493) == 9362 && composer.j()) {
            composer.J();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.a_7;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(1544017962, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.UserInfoActionsList (OptsUserInformationDialog.kt:171)");
            }
            // Wrap content height, then pad 16dp on all sides before laying out the column.
            Modifier wrapped = SizeKt.v(currentModifier, null, false, 3, null);
            float padding = 16;
            Modifier padded = PaddingKt.i(wrapped, Dp.i(padding));
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.g(), Alignment.a.k(), composer, 0);
            int compositeKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.o();
            Modifier materialized = ComposedModifierKt.e(composer, padded);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.k0;
            Function0 constructor = nodeFactory.a();
            // A column node can only be emitted under a UI applier; a missing applier is reported
            // through ComposablesKt before the node is created.
            if (composer.k() == null) {
                ComposablesKt.c();
            }
            composer.F();
            if (composer.f()) {
                composer.I(constructor);
            } else {
                composer.p();
            }
            // Column layout node setup
            Composer updater = Updater.a(composer);
            Updater.b(updater, measurePolicy, nodeFactory.c());
            Updater.b(updater, localMap, nodeFactory.e());
            Function2 setCompositeKeyHash = nodeFactory.b();
            // The composite key hash is written only on first insert or when it differs from the
            // stored one, which avoids redundant node updates.
            if (updater.f() || !kotlin.jvm.internal.Intrinsics.areEqual(updater.A(), compositeKeyHash)) {
                updater.q(compositeKeyHash);
                updater.h(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.b(updater, materialized, nodeFactory.d());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // Birthdays in consum mode offer only the show/hide toggle; every other case gets the
            // full select/modify/delete list.
            if (userInfo.getType() == UserInfoType.USER_INFO_BIRTHDAY && consum) {
                composer.T(-423145283);
                String visibilityText = (String) strings.get(userInfo.isHidden() ? MessageKey.SHOW : MessageKey.HIDE);
                composer.T(956185916);
                // actionFlag is always true, so this reads as "action changed (bits equal 4) or
                // userInfo changed"; the toggle must capture the current hidden flag.
                boolean invalid = ((resetRoutineNodes & 0xe) != 4 ? false : actionFlag) | composer.C(userInfo);
                Object remembered = composer.A();
                if (invalid || remembered == Composer.a.a()) {
                    remembered = (Function0) () -> onBirthdayVisibilityToggle(action, userInfo);
                    composer.q(remembered);
                }
                Function0 onToggle = (Function0) remembered;
                composer.N();
                ModalOptionRowKt.modalOptionRow(visibilityText, onToggle, null, composer, 0, 4);
                composer.N();
            } else {
                composer.T(-422866190);
                String selectText = (String) strings.get(MessageKey.SELECT);
                long fontSize = TextUnitKt.f(16);
                long color = ColorPalette.getSwatch26();
                // Adds bottom padding only (mask 7 defaults start, top and end to zero) and tags
                // the header text for UI tests.
                Modifier tagged = TestTagKt.a(PaddingKt.m(Modifier.a_7, 0.0F, 0.0F, 0.0F, Dp.i(padding), 7, null),
                        "user_information_options_dialog");
                Composer textComposer = composer;
                // 3120 flags the modifier, color and font size arguments as static; the last mask
                // 131056 leaves the remaining text parameters at their defaults.
                TextKt.b(selectText, tagged, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textComposer, 3120, 0,
                        131056);
                String modifyText = (String) strings.get(MessageKey.MODIFY);
                composer.T(956203126);
                // Masks action's slot once; value 4 means the action param was seen as changed,
                // which rebuilds every row's remembered lambda below.
                int actionBits = resetRoutineNodes & 0xe;
                boolean modifyInvalid = actionBits == 4 | composer.C(userInfo);
                Object remembered = composer.A();
                if (modifyInvalid || remembered == Composer.a.a()) {
                    remembered = (Function0) () -> onModifyClick(action, userInfo);
                    composer.q(remembered);
                }
                Function0 onModify = (Function0) remembered;
                composer.N();
                ModalOptionRowKt.modalOptionRow(modifyText, onModify, null, composer, 0, 4);
                String deleteText = (String) strings.get(MessageKey.DELETE);
                composer.T(956208940);
                // Delete captures only action, so only an action change invalidates it; userInfo
                // is not checked here.
                int deleteInvalid = actionBits == 4 ? 1 : 0;
                Object rememberedDelete = composer.A();
                if (deleteInvalid != 0 || rememberedDelete == Composer.a.a()) {
                    rememberedDelete = (Function0) () -> onDeleteClick(action);
                    composer.q(rememberedDelete);
                }
                Function0 onDelete = (Function0) rememberedDelete;
                composer.N();
                ModalOptionRowKt.modalOptionRow(deleteText, onDelete, null, composer, 0, 4);
                // This group wraps the optional verify row so its presence or absence does not
                // disturb the slots of later rows.
                composer.T(956211853);
                // Verify appears only for verifiable items that are not yet verified.
                if (userInfo.isVerifiable() && !userInfo.isVerified()) {
                    String verifyText = (String) strings.get(MessageKey.VERIFY);
                    composer.T(956216780);
                    int verifyInvalid = actionBits == 4 ? 1 : 0;
                    Object rememberedVerify = composer.A();
                    if (verifyInvalid != 0 || rememberedVerify == Composer.a.a()) {
                        rememberedVerify = (Function0) () -> onVerifyClick(action);
                        composer.q(rememberedVerify);
                    }
                    Function0 onVerify = (Function0) rememberedVerify;
                    composer.N();
                    ModalOptionRowKt.modalOptionRow(verifyText, onVerify, null, composer, 0, 4);
                }
                composer.N();
                // The visibility row is shown only for hideable items; its label follows the
                // current hidden flag (SHOW when hidden, HIDE otherwise).
                if (userInfo.isHideable()) {
                    String visibilityText = (String) strings.get(userInfo.isHidden() ? MessageKey.SHOW : MessageKey.HIDE);
                    composer.T(956226056);
                    boolean visibilityInvalid = (actionBits != 4 ? false : actionFlag) | composer.C(userInfo);
                    Object rememberedVisibility = composer.A();
                    if (visibilityInvalid || rememberedVisibility == Composer.a.a()) {
                        rememberedVisibility = (Function0) () -> onVisibilityToggle(action, userInfo);
                        composer.q(rememberedVisibility);
                    }
                    Function0 onToggle = (Function0) rememberedVisibility;
                    composer.N();
                    ModalOptionRowKt.modalOptionRow(visibilityText, onToggle, null, composer, 0, 4);
                }
                composer.N();
            }
            composer.s();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            scope.a((nextComposer, force) -> userInfoActionsListWrapper(action, strings, consum, userInfo, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /*
     * Toggles the birthday visibility
     */
    private static final Unit onBirthdayVisibilityToggle(Function1 action, UserInfo2 userInfo) {
        // Sends the inverse of the current hidden flag, so a hidden item becomes visible and the
        // reverse.
        action.b(new OptionsEvent.OnVisibilityToggle(!userInfo.isHidden()));
        return Unit.INSTANCE;
    }

    /*
     * Opens the modify screen for the user info
     */
    private static final Unit onModifyClick(Function1 action, UserInfo2 userInfo) {
        action.invoke(new OptionsEvent.OnModifyClick(userInfo));
        return Unit.INSTANCE;
    }

    /*
     * Deletes the user info
     */
    private static final Unit onDeleteClick(Function1 action) {
        action.invoke(OptionsEvent.OnDeleteClick.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Starts the verification
     */
    private static final Unit onVerifyClick(Function1 action) {
        action.invoke(OptionsEvent.OnVerifyClick.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Toggles the user info visibility
     */
    private static final Unit onVisibilityToggle(Function1 action, UserInfo2 userInfo) {
        // Same inversion as the birthday toggle; the two stay separate so each row keeps its own
        // remembered lambda.
        action.b(new OptionsEvent.OnVisibilityToggle(!userInfo.isHidden()));
        return Unit.INSTANCE;
    }

    /*
     * User info actions list wrapper
     */
    private static final Unit userInfoActionsListWrapper(Function1 action, ReadOnlyStringMap strings, boolean consum, UserInfo2 userInfo, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        UserInfoActionsList(action, strings, consum, userInfo, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * Verification code field
     */
    private static final void VerificationCodeField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.i(1437162729);
        int resetRoutineNodes;
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.C(state) ? 4 : 2) | changed;
        } else {
            resetRoutineNodes = changed;
        }
        if ((defaults & 2) != 0) {
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.C(action) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x180;
        } else if ((changed & 0x180) == 0) {
            resetRoutineNodes |= composer.S(modifier) ? 256 : 128;
        }
        if ((resetRoutineNodes & 0x93) == 146 && composer.j()) {
            composer.J();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.a_7;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(1437162729, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.VerificationCodeField (OptsUserInformationDialog.kt:139)");
            }
            String preCheckMsg = state.getPreCheckMsg();
            String verifyText = (String) state.getStrings().get(MessageKey.VERIFY);
            String hintText = (String) state.getStrings().get(MessageKey.WRITE_PHONE_CODE_VERIFICATION);
            composer.T(-648460219);
            int actionChanged = (resetRoutineNodes & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.A();
            if (actionChanged != 0 || remembered == Composer.a.a()) {
                remembered = (Function1) event -> mapVerificationCodeAction(action, (DateFieldEvent) event);
                composer.q(remembered);
            }
            Function1 onEvent = (Function1) remembered;
            composer.N();
            // Shift by 6 moves the 0x180 modifier flags to 0xe000, the modifier slot of
            // verificationSubScreen.
            VerificationSubScreenKt.verificationSubScreen(preCheckMsg, verifyText, hintText, onEvent, modifier, composer, resetRoutineNodes << 6 & 0xe000, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        Modifier finalModifier = modifier;
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            scope.a((nextComposer, force) -> verificationCodeFieldWrapper(state, action, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /*
     * Maps verification code action
     */
    private static final Unit mapVerificationCodeAction(Function1 action, DateFieldEvent it) {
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
        VerificationCodeField(state, action, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * Shows date field
     */
    public static final void showDateField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer composer, int changed, int defaults) {
        DateField(state, action, modifier, composer, changed, defaults);
    }

    /*
     * Shows user info text field
     */
    public static final void showUserInfoTextField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer composer, int changed, int defaults) {
        UserInfoTextField(state, action, modifier, composer, changed, defaults);
    }

    /*
     * Shows verification code field
     */
    public static final void showVerificationCodeField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer composer, int changed, int defaults) {
        VerificationCodeField(state, action, modifier, composer, changed, defaults);
    }

    /*
     * Date field
     */
    private static final void DateField(OptionsUserInformationUIState state, Function1 action, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        int resetRoutineNodes = changed;
        Composer composer = parentComposer.i(-837370717);
        if ((defaults & 1) != 0) {
            resetRoutineNodes = changed | 6;
        } else if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.C(state) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            resetRoutineNodes |= 0x30;
        } else if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.C(action) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            resetRoutineNodes |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            resetRoutineNodes |= composer.S(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((resetRoutineNodes & 0x93) == 146 && composer.j()) {
            composer.J();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.a_7;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(-837370717, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.DateField (OptsUserInformationDialog.kt:88)");
            }
            String acceptText = (String) state.getStrings().get(MessageKey.ACCEPT);
            String cancelText = (String) state.getStrings().get(MessageKey.CANCEL);
            composer.T(1386064063);
            int actionBits = resetRoutineNodes & 0x70;
            int unchanged = 0;
            int selectInvalid = actionBits == 32 ? 1 : 0;
            Object remembered = composer.A();
            if (selectInvalid != 0 || remembered == Composer.a.a()) {
                remembered = (Function1) timestamp -> onDateSelected(action, (Long) timestamp);
                composer.q(remembered);
            }
            Function1 onSelect = (Function1) remembered;
            composer.N();
            composer.T(1386068849);
            // Select and dismiss are both keyed on action alone, since neither captures state.
            int dismissInvalid = actionBits == 32 ? 1 : unchanged;
            Object rememberedDismiss = composer.A();
            if (dismissInvalid != 0 || rememberedDismiss == Composer.a.a()) {
                rememberedDismiss = (Function0) () -> onDateCancel(action);
                composer.q(rememberedDismiss);
            }
            Function0 onDismiss = (Function0) rememberedDismiss;
            composer.N();
            // Same shift places the modifier flags in datePickerModal's slot; the last argument 32
            // defaults its sixth parameter.
            DatePickerModalKt.datePickerModal(acceptText, cancelText, onSelect, onDismiss, currentModifier, 0L, composer, resetRoutineNodes << 6 & 0xe000, 32);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            scope.a((nextComposer, force) -> dateFieldWrapper(state, action, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /*
     * Date cancel
     */
    private static final Unit onDateCancel(Function1 action) {
        action.invoke(OptionsEvent.OnDatePickerDismiss.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Date field wrapper
     */
    private static final Unit dateFieldWrapper(OptionsUserInformationUIState state, Function1 action, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        DateField(state, action, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /*
     * On date selected
     */
    private static final Unit onDateSelected(Function1 action, Long timestamp) {
        // A null timestamp means no date was picked; no event is sent and the dialog stays as is.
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Composer composer = parentComposer.i(230705481);
        int resetRoutineNodes;
        if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.C(state) ? 4 : 2) | changed;
        } else {
            resetRoutineNodes = changed;
        }
        if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.C(action) ? 32 : 16;
        }
        // Skips only when both params are known unchanged (bit pattern 0b10 each, masked 0x13 =
        // 18) and the composer allows skipping; any changed or uncertain param forces a full
        // recompose.
        if ((resetRoutineNodes & 0x13) == 18 && composer.j()) {
            composer.J();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(230705481, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.OptsUserInformationDialog (OptsUserInformationDialog.kt:51)");
            }
            composer.T(50531600);
            int actionChanged = (resetRoutineNodes & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.A();
            if (actionChanged != 0 || remembered == Composer.a.a()) {
                remembered = (Function0) () -> onDialogDismiss(action);
                composer.q(remembered);
            }
            Function0 onDismiss = (Function0) remembered;
            composer.N();
            // The dialog takes 90% of the width, caps its height at 350dp and wraps its content.
            ModalKt.modal(onDismiss, SizeKt.v(SizeKt.i(SizeKt.e(Modifier.a_7, 0.9F), 0.0F, Dp.i(350), 1, null), null, false, 3, null),
                    ComposableLambdaKt.e(740361737, true, new Function2() {
                // Picks the content for the current dialog state
                public final void content(Composer contentComposer, int contentChanged) {
                    if ((contentChanged & 3) == 2 && contentComposer.j()) {
                        contentComposer.J();
                    } else {
                        if (ComposerKt.H()) {
                            ComposerKt.Q(740361737, contentChanged, -1,
                                    "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.OptsUserInformationDialog.<anonymous> (OptsUserInformationDialog.kt:60)");
                        }
                        if (state.isLoading()) {
                            contentComposer.T(865579434);
                            LoadingSpinnerKt.loadingSpinner(null, 0L, contentComposer, 0, 3);
                            contentComposer.N();
                        } else if (state.getError() != null) {
                            contentComposer.T(865581115);
                            ErrorMessageKt.errorMessage(state.getError(), null, contentComposer, 0, 2);
                            contentComposer.N();
                        } else if (state.getSelectedOption() != null && state.getEditingField() == null) {
                            contentComposer.T(865585302);
                            OptsUserInformationDialogKt.UserInfoActionsList(action, state.getStrings(), state.isConsum(), state.getSelectedOption(), null, contentComposer, 0, 16);
                            contentComposer.N();
                        } else if (state.isShowDatePicker()) {
                            contentComposer.T(865593842);
                            OptsUserInformationDialogKt.showDateField(state, action, null, contentComposer, 0, 4);
                            contentComposer.N();
                        } else if (!state.isShowTextField() && !state.isShowPhoneField()) {
                            if (state.isShowVerificationField()) {
                                contentComposer.T(865599934);
                                OptsUserInformationDialogKt.showVerificationCodeField(state, action, null, contentComposer, 0, 4);
                                contentComposer.N();
                            } else {
                                // An empty group keeps the slot structure stable when no
                                // sub-screen applies, so the dialog renders blank instead of
                                // shifting groups.
                                contentComposer.T(1063838696);
                                contentComposer.N();
                            }
                        } else {
                            contentComposer.T(865597074);
                            OptsUserInformationDialogKt.showUserInfoTextField(state, action, null, contentComposer, 0, 4);
                            contentComposer.N();
                        }
                        if (ComposerKt.H()) {
                            ComposerKt.P();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    content((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, 432, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            scope.a((nextComposer, force) -> optsDialogWrapper(state, action, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /*
     * On dialog dismiss
     */
    private static final Unit onDialogDismiss(Function1 action) {
        action.invoke(OptionsEvent.OnDismiss.INSTANCE);
        return Unit.INSTANCE;
    }

    /*
     * Opts dialog wrapper
     */
    private static final Unit optsDialogWrapper(OptionsUserInformationUIState state, Function1 action, int changed, Composer composer, int force) {
        // Restarts with the original changed flags plus the force bit; force itself is ignored
        // here.
        showOptsDialog(state, action, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }

    /*
     * Root of the options dialog; sends the init event on start
     */
    public static final void showOptsDialogRoot(UserInfo2 userInfo, OptionsUserInformationUIState state, Function1 action, Composer parentComposer, int changed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Composer composer = parentComposer.i(-1510547356);
        int resetRoutineNodes;
        if ((changed & 6) == 0) {
            resetRoutineNodes = (composer.C(userInfo) ? 4 : 2) | changed;
        } else {
            resetRoutineNodes = changed;
        }
        if ((changed & 0x30) == 0) {
            resetRoutineNodes |= composer.C(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            resetRoutineNodes |= composer.C(action) ? 256 : 128;
        }
        if ((resetRoutineNodes & 0x93) == 146 && composer.j()) {
            composer.J();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1510547356, resetRoutineNodes, -1,
                        "com.sampleapp.features.profile.personalInfo.presentation.dialogs.userInfoOpts.OptsUserInformationDialogRoot (OptsUserInformationDialog.kt:36)");
            }
            composer.T(214452363);
            // The onStart lambda is rebuilt when action's slot (0x380) reports changed (256) or
            // userInfo differs, so the init event always carries the current pair.
            boolean invalid = (resetRoutineNodes & 0x380) == 256 | composer.C(userInfo);
            Object remembered = composer.A();
            if (invalid || remembered == Composer.a.a()) {
                remembered = (Function0) () -> onUserInfoClick(action, userInfo);
                composer.q(remembered);
            }
            Function0 onStart = (Function0) remembered;
            composer.N();
            // The init event is sent once on start, before the dialog content is shown, so the
            // state can load for this userInfo.
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, composer, 0);
            // Shifts the root's flags right by 3 to drop the userInfo slot, so state and action
            // bits land in the 0x6 and 0x30 slots showOptsDialog expects; the 0x7e mask keeps just
            // those two.
            showOptsDialog(state, action, composer, resetRoutineNodes >> 3 & 0x7e);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            scope.a((nextComposer, force) -> invokeRootDialog(userInfo, state, action, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /*
     * Sends the dialog init event for the user info
     */
    private static final Unit onUserInfoClick(Function1 action, UserInfo2 userInfo) {
        action.invoke(new OptionsEvent.OnDialogInit(userInfo));
        return Unit.INSTANCE;
    }
}
