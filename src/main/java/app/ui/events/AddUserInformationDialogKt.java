package app.ui.events;

import kotlin.Unit;
import K0.U0_2;
import N0.D1_2;
import N0.L0_2;
import N0.X0_2;
import R1.h_2;
import R1.w_2;
import V0.c_2;
import Z0.i_2;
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
import u0.x_2;
import w1.F_2;

/**
 * Composable entry points for the add-user-information dialog, plus the handlers that turn UI
 * callbacks into UiEvent values sent through the action callback.
 */
public abstract class AddUserInformationDialogKt {

    /**
     * Shows the modal and picks one body from the state, in priority order: spinner, error, date
     * picker, field editor, options list, otherwise nothing. Bit 2 of defaults means modifier was
     * omitted and falls back to i_2.a_7.
     */
    public static final void AddUserInfoDialog(final AddUserInformationUIState state, final kotlin.jvm.functions.Function1 action, i_2 modifier, N0.l_2 composer, final int changed, final int defaults) {
        int dirty;
        i_2 modifier2;

        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        N0.l_2 composerStartRestartGroup = composer.i(1484801674);
        // Each parameter owns a slot in the changed mask: bits 1-2 for state, 4-5 for action, 7-8
        // for modifier. A slot already set by the caller is reused rather than compared again.
        int defaultsState = defaults & 1;
        if (defaultsState != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.C(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.C(action) ? 32 : 16;
        }
        int defaultsModifier = defaults & 4;
        if (defaultsModifier != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 384) == 0) {
            modifier2 = modifier;
            dirty |= composerStartRestartGroup.S(modifier2) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Skip recomposition when no input changed
        if ((dirty & 147) != 146 || !composerStartRestartGroup.j()) {
            // The default modifier applies only when the caller omitted it; a modifier that was
            // passed is kept even if it was not compared.
            i_2 modifier3 = defaultsModifier != 0 ? i_2.a_7 : modifier2;
            if (N0.o_2.H()) {
                N0.o_2.Q(1484801674, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.AddUserInfoDialog (AddUserInformationDialog.kt:56)");
            }
            composerStartRestartGroup.T(1654749941);
            // The cancel lambda is rebuilt only when the action slot reads 32, meaning "changed",
            // or when nothing has been remembered yet; otherwise the same instance is reused
            // across recompositions.
            boolean invalid = (dirty & 112) == 32;
            Object rememberedValue = composerStartRestartGroup.A();
            if (invalid || rememberedValue == N0.l_2.a.a()) {
                rememberedValue = (kotlin.jvm.functions.Function0) () -> onCancel(action);
                composerStartRestartGroup.q(rememberedValue);
            }
            kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) rememberedValue;
            composerStartRestartGroup.N();
            // Width is 90% of the available width, and the height is capped at 450 dp.
            i_2 dialogModifier = SizeKt.v(SizeKt.i(SizeKt.e(modifier3, 0.9f), 0.0f, h_2.i(450), 1, null), null, false, 3, null);
            ModalKt.modal(onDismiss, dialogModifier, c_2.e(224998218, true, new Function2() {
                public final void content(N0.l_2 composer2, int changed2) {
                    if ((changed2 & 3) != 2 || !composer2.j()) {
                        if (N0.o_2.H()) {
                            N0.o_2.Q(224998218, changed2, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.AddUserInfoDialog.<anonymous> (AddUserInformationDialog.kt:65)");
                        }
                        // The order of these checks matters. A ready state always shows the
                        // spinner, even when an error or a date field is also set, so reordering
                        // them would change what the user sees.
                        if (state.isReady()) {
                            composer2.T(2011540662);
                            LoadingSpinnerKt.loadingSpinner(null, 0L, composer2, 0, 3);
                            composer2.N();
                        } else if (state.getError() != null) {
                            composer2.T(2011542343);
                            ErrorMessageKt.errorMessage(state.getError(), null, composer2, 0, 2);
                            composer2.N();
                        } else if (state.isShowDateField()) {
                            composer2.T(2011545543);
                            // Button labels come from the route's string map; a missing key yields
                            // null and is passed through as is.
                            String str = (String) state.getRoute().get(MessageKey.ACCEPT);
                            String str2 = (String) state.getRoute().get(MessageKey.CANCEL);
                            composer2.T(2011551280);
                            boolean zChangedInstance = composer2.S(action);
                            Object rememberedValue2 = composer2.A();
                            if (zChangedInstance || rememberedValue2 == N0.l_2.a.a()) {
                                rememberedValue2 = (kotlin.jvm.functions.Function1) given0 -> onDateSelected(action, (Long) given0);
                                composer2.q(rememberedValue2);
                            }
                            kotlin.jvm.functions.Function1 dateSelectedCallback = (kotlin.jvm.functions.Function1) rememberedValue2;
                            composer2.N();
                            composer2.T(2011557738);
                            boolean zChangedInstance2 = composer2.S(action);
                            Object rememberedValue3 = composer2.A();
                            if (zChangedInstance2 || rememberedValue3 == N0.l_2.a.a()) {
                                rememberedValue3 = (kotlin.jvm.functions.Function0) () -> onDatePickerDismiss(action);
                                composer2.q(rememberedValue3);
                            }
                            kotlin.jvm.functions.Function0 pickerDismissCallback = (kotlin.jvm.functions.Function0) rememberedValue3;
                            composer2.N();
                            DatePickerModalKt.datePickerModal(str, str2, dateSelectedCallback, pickerDismissCallback, null, 0L, composer2, 0, 48);
                            composer2.N();
                        } else if (state.getSelectedUserInfoType() != null) {
                            composer2.T(-2066012108);
                            ReadOnlyStringMap strings = state.getRoute();
                            boolean isShowPhoneField = state.isShowPhoneField();
                            String title = state.getSelectedUserInfoType().getTitle();
                            List spinnerOptions = state.getSpinnerOptions();
                            composer2.T(2011572719);
                            boolean zChangedInstance3 = composer2.S(action);
                            Object rememberedValue4 = composer2.A();
                            if (zChangedInstance3 || rememberedValue4 == N0.l_2.a.a()) {
                                rememberedValue4 = (kotlin.jvm.functions.Function1) given0 -> onDateFieldEvent(action, (DateFieldEvent) given0);
                                composer2.q(rememberedValue4);
                            }
                            kotlin.jvm.functions.Function1 fieldEventCallback = (kotlin.jvm.functions.Function1) rememberedValue4;
                            composer2.N();
                            ModifyFieldSubScreenKt.FieldSubScreen(strings, title, fieldEventCallback, null, isShowPhoneField, spinnerOptions, null, composer2, 0, 72);
                            composer2.N();
                        } else if (state.getUserInformationTypes() != null) {
                            composer2.T(2011591845);
                            AddUserInformationDialogKt.UserInfoOptionsList((String) state.getRoute().get(MessageKey.SELECT), state.getUserInformationTypes().getItems(), action, composer2, 0);
                            composer2.N();
                        } else {
                            composer2.T(-2064968772);
                            composer2.N();
                        }
                        if (N0.o_2.H()) {
                            N0.o_2.P();
                            return;
                        }
                        return;
                    }
                    composer2.J();
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    content((N0.l_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, composerStartRestartGroup, 54), composerStartRestartGroup, 384, 0);
            if (N0.o_2.H()) {
                N0.o_2.P();
            }
            modifier2 = modifier3;
        } else {
            composerStartRestartGroup.J();
        }
        // The resolved modifier is captured so a restart reuses it instead of re-applying the
        // default.
        final i_2 modifier4 = modifier2;
        X0_2 recomposeScopeEndRestartGroup = composerStartRestartGroup.l();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.a((composer2, bitmask0) -> {
                // changed | 1 forces the restarted call to recompose instead of skipping.
                AddUserInformationDialogKt.AddUserInfoDialog(state, action, modifier4, (N0.l_2) composer2, L0_2.a(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    private static final Unit onCancel(kotlin.jvm.functions.Function1 action) {
        action.b(UiEvent.Cancel.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * A null date, meaning nothing was picked, sends no event, so the picker stays in the same
     * state.
     */
    private static final Unit onDateSelected(kotlin.jvm.functions.Function1 action, Long date) {
        if (date != null) {
            long longValue = date.longValue();
            action.b(new UiEvent.DateSelected(longValue));
        }
        return Unit.INSTANCE;
    }

    private static final Unit onDatePickerDismiss(kotlin.jvm.functions.Function1 action) {
        action.b(UiEvent.DismissDatePicker.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Maps every DateFieldEvent to exactly one UiEvent. A subtype that is not handled here throws
     * NoWhenBranchMatchedException instead of being ignored silently.
     */
    private static final Unit onDateFieldEvent(kotlin.jvm.functions.Function1 action, DateFieldEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (Intrinsics.areEqual(it, DateFieldEvent.Cancel.INSTANCE)) {
            action.b(UiEvent.CancelField.INSTANCE);
        } else if (it instanceof DateFieldEvent.Save) {
            action.b(new UiEvent.SaveField(((DateFieldEvent.Save) it).getValue()));
        } else {
            if (!Intrinsics.areEqual(it, DateFieldEvent.PickDate.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            action.b(UiEvent.OpenDatePicker.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps the dialog and runs onBack through launchEffectOnStart, then renders the dialog with
     * modifier defaulted (defaults = 4).
     */
    public static final void AddUserInfoDialogRoot(final AddUserInformationUIState state, final kotlin.jvm.functions.Function1 action, N0.l_2 composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        N0.l_2 composerStartRestartGroup = composer.i(1589792533);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.C(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.C(action) ? 32 : 16;
        }
        if ((dirty & 19) != 18 || !composerStartRestartGroup.j()) {
            if (N0.o_2.H()) {
                N0.o_2.Q(1589792533, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.AddUserInfoDialogRoot (AddUserInformationDialog.kt:40)");
            }
            composerStartRestartGroup.T(-596406133);
            boolean invalid = (dirty & 112) == 32;
            Object rememberedValue = composerStartRestartGroup.A();
            if (invalid || rememberedValue == N0.l_2.a.a()) {
                rememberedValue = (kotlin.jvm.functions.Function0) () -> onBack(action);
                composerStartRestartGroup.q(rememberedValue);
            }
            kotlin.jvm.functions.Function0 onStart = (kotlin.jvm.functions.Function0) rememberedValue;
            composerStartRestartGroup.N();
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, composerStartRestartGroup, 0);
            // dirty & 126 passes on only the state and action slots, so the inner call does not
            // recompare them.
            AddUserInfoDialog(state, action, null, composerStartRestartGroup, dirty & 126, 4);
            if (N0.o_2.H()) {
                N0.o_2.P();
            }
        } else {
            composerStartRestartGroup.J();
        }
        X0_2 recomposeScopeEndRestartGroup = composerStartRestartGroup.l();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.a((composer2, bitmask0) -> {
                AddUserInformationDialogKt.AddUserInfoDialogRoot(state, action, (N0.l_2) composer2, L0_2.a(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    private static final Unit onBack(kotlin.jvm.functions.Function1 action) {
        action.b(UiEvent.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Column with a title and a scrollable, weighted list of options. Each row sends
     * OnOptionSelected for its item.
     */
    public static final void UserInfoOptionsList(final String title, final List list, final kotlin.jvm.functions.Function1 action, N0.l_2 composer, final int changed) {
        int dirty;
        N0.l_2 composer2;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(action, "action");
        N0.l_2 composerStartRestartGroup = composer.i(1591276080);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.S(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.C(list) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.C(action) ? 256 : 128;
        }
        if ((dirty & 147) != 146 || !composerStartRestartGroup.j()) {
            if (N0.o_2.H()) {
                N0.o_2.Q(1591276080, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.dialogs.addUserInfo.UserInfoOptionsList (AddUserInformationDialog.kt:117)");
            }
            // Fills the width, with 16 dp padding on all sides.
            i_2 paddedModifier = PaddingKt.i(SizeKt.d(i_2.a_7, 0.0f, 1, null), h_2.i(16));
            t0.b_2 arrangement = t0.b_2.a;
            F_2 columnMeasurePolicy = t0.g_2.a(arrangement.g(), Z0.c_2.a.k(), composerStartRestartGroup, 0);
            int iHashOfCurrentCompositeKeyHash = N0.j_2.a(composerStartRestartGroup, 0);
            N0.x_2 compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.o();
            i_2 modifierMaterialize = Z0.h_2.e(composerStartRestartGroup, paddedModifier);
            kotlin.jvm.functions.Function0 constructor = y1.g_2.k0.a();
            // Requires a node applier; N0.j_2.c() is called when none is present.
            if (composerStartRestartGroup.k() == null) {
                N0.j_2.c();
            }
            composerStartRestartGroup.F();
            if (composerStartRestartGroup.f()) {
                composerStartRestartGroup.I(constructor);
            } else {
                composerStartRestartGroup.p();
            }
            N0.l_2 composerCreate = D1_2.a(composerStartRestartGroup);
            D1_2.b(composerCreate, columnMeasurePolicy, y1.g_2.k0.c());
            D1_2.b(composerCreate, compositionLocalMapCurrentCompositionLocalMap, y1.g_2.k0.e());
            Function2 setCompositeKeyHash = y1.g_2.k0.b();
            // The composite key hash is written only on first insert or when it differs from the
            // stored value, which avoids redundant node updates.
            if (composerCreate.f() || !Intrinsics.areEqual(composerCreate.A(), Integer.valueOf(iHashOfCurrentCompositeKeyHash))) {
                composerCreate.q(Integer.valueOf(iHashOfCurrentCompositeKeyHash));
                composerCreate.h(Integer.valueOf(iHashOfCurrentCompositeKeyHash), setCompositeKeyHash);
            }
            D1_2.b(composerCreate, modifierMaterialize, y1.g_2.k0.d());
            t0.j_2 columnScopeInstance = t0.j_2.a;
            // The test tag "add_user_information_dialog" is attached to the title text, not to the
            // whole dialog.
            U0_2.b(title, TestTagKt.testTag(PaddingKt.m(i_2.a_7, 0.0f, 0.0f, 0.0f, h_2.i(16), 7, null), "add_user_information_dialog"), ColorPalette.getTextColor(), w_2.f(18), null, K1.p_2.n.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, (dirty & 14) | 199728, 0, 131024);
            i_2 weightModifier = t0.i_2.b(columnScopeInstance, i_2.a_7, 1.0f, false, 2, null);
            t0.b_2.f_2 spacedBy = arrangement.n(h_2.i(12));
            composerStartRestartGroup.T(1512553365);
            // Both changed action and a changed list identity rebuild the item lambda; a stale
            // list would otherwise render old rows.
            boolean invalid = ((dirty & 896) == 256) | composerStartRestartGroup.C(list);
            Object rememberedValue = composerStartRestartGroup.A();
            if (invalid || rememberedValue == N0.l_2.a.a()) {
                rememberedValue = (kotlin.jvm.functions.Function1) given0 -> userInfoItems(list, action, (x_2) given0);
                composerStartRestartGroup.q(rememberedValue);
            }
            kotlin.jvm.functions.Function1 listContent = (kotlin.jvm.functions.Function1) rememberedValue;
            composerStartRestartGroup.N();
            N0.l_2 composer3 = composerStartRestartGroup;
            LazyColumnWithScrollbarKt.LazyColumnWithScrollbar(weightModifier, null, null, false, spacedBy, null, null, false, listContent, composer3, 24576, 238);
            composer3.s();
            if (N0.o_2.H()) {
                N0.o_2.P();
            }
            composer2 = composer3;
        } else {
            composer2 = composerStartRestartGroup;
            composer2.J();
        }
        X0_2 recomposeScopeEndRestartGroup = composer2.l();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.a((composer4, bitmask0) -> {
                AddUserInformationDialogKt.UserInfoOptionsList(title, list, action, (N0.l_2) composer4, L0_2.a(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Registers list.size() items. Keys come from UserInfo2.getId, so ids must be unique within
     * the list, and content type is always null.
     */
    private static final Unit userInfoItems(List list, kotlin.jvm.functions.Function1 action, x_2 $this$LazyColumnWithScrollbar) {
        Intrinsics.checkNotNullParameter($this$LazyColumnWithScrollbar, "$this$LazyColumnWithScrollbar");
        kotlin.jvm.functions.Function1 keySelector = given0 -> userInfoKey((UserInfo2) given0);
        NullKeyFunction contentType = NullKeyFunction.INSTANCE;
        $this$LazyColumnWithScrollbar.e(list.size(), new ItemKeyFunction(keySelector, list), new ItemContentTypeFunction(contentType, list),
                c_2.c(-632812321, true, new ItemContentRenderer(list, action)));
        return Unit.INSTANCE;
    }

    private static final Object userInfoKey(UserInfo2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId();
    }
}
