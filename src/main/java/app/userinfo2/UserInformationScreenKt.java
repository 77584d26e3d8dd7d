/*
 * Builds a user-information screen in Jetpack Compose by joining three view models to one screen.
 * The outer UserInformationScreen overload gets the main, add-dialog and options view models,
 * either from the caller or from the current ViewModelStoreOwner and Koin scope. It reads each
 * view model's State, observes their event flows and passes plain values and action callbacks to
 * the inner overload. The inner overload fills the scaffold with a top bar and floating action
 * buttons, renders UserInformationContent and shows the add or options dialog when the state asks
 * for one. User actions go back through wrappers to each view model's onAction or handleAction.
 * Navigation effects go out through the onNavigate callback or Context.startActivity. Each
 * composable compares its arguments through bit-packed changed flags to decide whether it can
 * skip, and registers a restart lambda that reruns it with the same captured arguments.
 */
package app.userinfo2;

import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.NavEvent;
import app.presentation.state.ObserveAsEventsKt;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.AppBarKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Flow;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.events.AddUserInformationDialogKt;
import app.ui.events.AddUserInfoEvent;
import app.ui.events.UiEvent;
import app.ui.events.AddUserInformationUIState;

import app.options.OptionsEffect;
import app.options.OptionsEvent;
import app.options.OptsUserInformationDialogKt;
import app.options.OptionsUserInformationUIState;

import app.profile.info.ScreenUserInformationHistory;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.LoadingSpinnerKt;
import app.designsystem.components.ProfileSectionTopBarKt;

import app.profile.ui.BottomFABPairKt;
import app.profile.ui.EmptyStateKt;

import expandablelist.ExpandableListKt;

import app.collections.ReadOnlyStringMap;

import app.messages.MessageKey;

import designsystem.theme.ColorPalette;

import app.scaffold.ScaffoldState;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import functions.ActionCallback;
import functions.DefinitionFunction;
import functions.SessionConfig;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.NoWhenBranchMatchedException;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

import profile.userinfo2.UserInfo2;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;

/**
 * Holds only static members: the composables, their restart lambdas, and small callbacks that turn
 * effects and dialog events into view-model or navigation calls.
 */
public abstract class UserInformationScreenKt {
    /**
     * Start callback for the screen. Each call asks the main view model to refresh.
     */
    private static final Unit UserInformationScreen$lambda$2$lambda$0(UserInfoViewModel userInfoViewModel) {
        userInfoViewModel.refresh();
        return Unit.INSTANCE;
    }

    /**
     * Handles one UserInfoEffect from the main view model. NavigateUp and OpenHistory become
     * NavEvents passed to the navigate callback, with OpenHistory carrying its user id into
     * ScreenUserInformationHistory. StartActivity launches its Intent through the captured
     * Context. Any other effect type throws NoWhenBranchMatchedException.
     */
    private static final Unit UserInformationScreen$lambda$2$lambda$1(SessionConfig sessionConfig, Context context, UserInfoEffect effect) {
        Intrinsics.checkNotNullParameter(effect, "event");
        if (Intrinsics.areEqual(effect, UserInfoEffect.NavigateUp.INSTANCE)) {
            sessionConfig.invoke(NavEvent.NavigateUp.instance);
        } else if (effect instanceof UserInfoEffect.OpenHistory) {
            sessionConfig.invoke(new NavEvent.Navigate(new ScreenUserInformationHistory(((UserInfoEffect.OpenHistory) effect).getUserId())));
        } else {
            if (!(effect instanceof UserInfoEffect.StartActivity)) {
                throw new NoWhenBranchMatchedException();
            }
            UserInfoEffect.StartActivity startActivity = (UserInfoEffect.StartActivity) effect;
            context.startActivity(startActivity.getIntent());
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles actions from the add dialog. Only Dismiss is accepted, and it closes the upsert
     * dialog by sending ShowUpsertDialog(false) to the main view model. Any other AddUserInfoEvent
     * throws NoWhenBranchMatchedException.
     */
    private static final Unit UserInformationScreen$lambda$2$lambda$3(UserInfoViewModel userInfoViewModel, AddUserInfoEvent it) {
        Intrinsics.checkNotNullParameter(it, "event");
        if (!Intrinsics.areEqual(it, AddUserInfoEvent.Dismiss.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        userInfoViewModel.onAction(new UserInfoEvent.ShowUpsertDialog(false));
        return Unit.INSTANCE;
    }

    // Public entry used by the scaffold's floating action button slot.
    public static final void access$showFab(UserInformationState state, SessionConfig sessionConfig, Composer composer, int changed) {
        showFab(state, sessionConfig, composer, changed);
    }

    /**
     * Renders the pair of bottom floating action buttons from three state flags. One button sends
     * NavigateToHistory and the other sends ShowUpsertDialog(true), both through sessionConfig. It
     * is a restartable group, so it can recompose alone when only its inputs change.
     */
    private static final void showFab(final UserInformationState state, final SessionConfig sessionConfig, Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1978837283);
        // Slot 0 (bits 2-4) holds the state argument. If the caller left it uncertain (0), it is
        // compared by identity: 4 means a new instance, 2 means the same one.
        int dirty = (changed & 6) == 0 ? (composerStartRestartGroup.changedInstance(state) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            // Slot 1 (bits 16-64) holds sessionConfig, compared by identity the same way: 32 means
            // changed, 16 means the same.
            dirty |= composerStartRestartGroup.changedInstance(sessionConfig) ? 32 : 16;
        }
        // Mask 19 checks the force bit (1) and the "same" bits of both slots. With state same (2)
        // and sessionConfig same (16), dirty & 19 is 18, so the body is skipped when the composer
        // allows it. A forced rerun sets bit 1 and prevents the skip.
        if ((dirty & 19) == 18 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1978837283, dirty, -1, "com.sampleco.features.profile.personalInfo.presentation.main.UserInformationFab (UserInformationScreen.kt:180)");
            }
            // The three flags are read on each run of the body, so the buttons reflect the current
            // state object passed in.
            boolean zIsOwnProfile = state.isOwnProfile();
            boolean zIsLogAvailable = state.isLogAvailable();
            boolean zIsInteractive = state.isInteractive();
            composerStartRestartGroup.startReplaceGroup(-1172628694);
            // The history callback captures only sessionConfig, so it is rebuilt only when that
            // slot reports changed (32). Otherwise the remembered instance is reused, and
            // BottomFABPair sees a stable callback.
            boolean historyInputsChanged = (dirty & 112) == 32;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot that has never been written, so on first
            // composition the callback is created even though nothing changed.
            if (historyInputsChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (ActionCallback) () -> UserInformationFab$lambda$5$lambda$4(sessionConfig);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            ActionCallback actionCallback = (ActionCallback) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.startReplaceGroup(-1172626257);
            // Same rule as the history callback: the add callback depends only on sessionConfig's
            // slot.
            boolean addInputsChanged = (dirty & 112) == 32;
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (addInputsChanged || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = (ActionCallback) () -> UserInformationFab$lambda$7$lambda$6(sessionConfig);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            ActionCallback actionCallback2 = (ActionCallback) objRememberedValue2;
            composerStartRestartGroup.endReplaceGroup();
            // Icon and text content come from shared singleton lambdas, so their instances do not
            // change between recompositions.
            ComposableSingletons composableSingletons$UserInformationScreenKt = ComposableSingletons.INSTANCE;
            // The last two strings are the tags given to the history and add buttons.
            BottomFABPairKt.BottomFABPair(zIsOwnProfile, zIsLogAvailable, zIsInteractive, actionCallback, actionCallback2, composableSingletons$UserInformationScreenKt.getIconLambda(), composableSingletons$UserInformationScreenKt.getTextLambda(), "fab_user_information_history", "fab_add_user_information", composerStartRestartGroup, 115015680);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in the body needs a restart scope. In that
        // case no restart lambda is registered.
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reruns showFab with the original changed flags and bit 0 set by
            // updateChangedFlags(changed | 1). That forces recomposition instead of a skip.
            endRestartGroup.updateScope((composerArg, flagsArg) -> UserInformationFab$lambda$11(state, sessionConfig, changed, composerArg, flagsArg));
        }
    }

    /**
     * Sends NavigateToHistory through the given callback. The history button uses it.
     */
    private static final Unit UserInformationFab$lambda$5$lambda$4(SessionConfig sessionConfig) {
        sessionConfig.invoke(UserInfoEvent.NavigateToHistory.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Sends ShowUpsertDialog(true) through the given callback. The add button uses it to open the
     * add dialog.
     */
    private static final Unit UserInformationFab$lambda$7$lambda$6(SessionConfig sessionConfig) {
        sessionConfig.invoke(new UserInfoEvent.ShowUpsertDialog(true));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for showFab. It reuses the captured state and callback, and the original flags
     * with bit 0 set.
     */
    private static final Unit UserInformationFab$lambda$11(UserInformationState userInformationState, SessionConfig sessionConfig, int changed, Composer composer, int force) {
        showFab(userInformationState, sessionConfig, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for UserInformationContent. It passes defaults through unchanged, so an
     * omitted modifier is filled with the default again on the rerun.
     */
    private static final Unit UserInformationContent$lambda$12(UserInformationState userInformationState, final SessionConfig sessionConfig, TopAppBarScrollBehavior scrollBehavior, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        UserInformationContent(userInformationState, sessionConfig, scrollBehavior, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays out a centered Box that fills the available size and forwards nested scrolling to
     * scrollBehavior. Inside, it shows exactly one of: a spinner, an error message, an empty-state
     * text, the expandable list, or nothing. The branches are checked in that order.
     */
    public static final void UserInformationContent(final UserInformationState state, final SessionConfig onMenuInfoClick, final TopAppBarScrollBehavior scrollBehavior, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onMenuInfoClick, "onMenuInfoClick");
        Intrinsics.checkNotNullParameter(scrollBehavior, "scrollBehavior");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1509406346);
        // Bits of defaults mark arguments the caller left out. Bit 1 is state, bit 2 onMenuInfoClick, bit
        // 4 scrollBehavior, bit 8 modifier. An omitted argument has its slot forced to "static"
        // (6, 48, 384, 3072), so it is never compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(state) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onMenuInfoClick) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            // scrollBehavior is compared with changed (equality) rather than changedInstance
            // (identity). A new but equal object therefore counts as unchanged.
            dirty |= composerStartRestartGroup.changed(scrollBehavior) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier companion;
        if (modifierDefault != 0) {
            dirty |= 3072;
            // The raw argument is kept until the skip decision is made. It is replaced with
            // Modifier.Companion only when the body actually runs.
            companion = modifier;
        } else if ((changed & 3072) == 0) {
            companion = modifier;
            dirty |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            companion = modifier;
        }
        // 1171 covers the force bit and the "same" bit of all four slots. dirty & 1171 equals 1170
        // only when none of them reported changed and no rerun was forced.
        if ((dirty & 1171) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                companion = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1509406346, dirty, -1, "com.sampleco.features.profile.personalInfo.presentation.main.UserInformationContent (UserInformationScreen.kt:217)");
            }
            // fillMaxSize takes the whole parent. The nested-scroll connection comes from the same
            // scrollBehavior the top bar uses, so scrolling the list can collapse the bar.
            Modifier modifierNestedScroll$default = NestedScrollModifierKt.nestedScroll(SizeCalls.fillMaxSize(companion, 0.0f, 1, null), scrollBehavior.getNestedScrollConnection(), null);
            // Children of the Box are centered, which places the spinner, the error and the empty
            // text in the middle.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierNestedScroll$default);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // The Box is emitted as a layout node directly. Without an applier no node can be
            // created, so invalidApplier is called first.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // A new node is created only on first insertion. On later passes the existing node is
            // reused, and only the properties below are updated.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updaterComposer = UpdaterCalls.Updater(composerStartRestartGroup);
            UpdaterCalls.set(updaterComposer, measurePolicy, companion2.getSetMeasurePolicy());
            UpdaterCalls.set(updaterComposer, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion2.getSetCompositeKeyHash();
            // The composite key hash is stored and applied only on insertion or when it differs
            // from the remembered value, which avoids redundant node updates.
            if (updaterComposer.getInserting() || !Intrinsics.areEqual(updaterComposer.rememberedValue(), Integer.valueOf(hashCode))) {
                updaterComposer.updateRememberedValue(Integer.valueOf(hashCode));
                updaterComposer.apply(Integer.valueOf(hashCode), setCompositeKeyHash);
            }
            UpdaterCalls.set(updaterComposer, modifierMaterialize, companion2.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // When isReady returns true, only the loading spinner is shown, even if an error or
            // list data is also present.
            if (state.isReady()) {
                composerStartRestartGroup.startReplaceGroup(2084495896);
                LoadingSpinnerKt.loadingSpinner(null, 0L, composerStartRestartGroup, 0, 3);
                composerStartRestartGroup.endReplaceGroup();
            } else if (state.getError() != null) {
                composerStartRestartGroup.startReplaceGroup(2084497577);
                ErrorMessageKt.errorMessage(state.getError(), null, composerStartRestartGroup, 0, 2);
                composerStartRestartGroup.endReplaceGroup();
            } else if (state.getListData() != null) {
                composerStartRestartGroup.startReplaceGroup(2084501090);
                // A non-null list with no items shows an empty-state text instead of an empty
                // list.
                if (state.getListData().getItems().isEmpty()) {
                    composerStartRestartGroup.startReplaceGroup(195048346);
                    // The message depends on who is viewing. If the profile is the user's own and
                    // interactive, the text comes from NO_PERSONAL_INFO. If either flag is false,
                    // it comes from NO_CONTENT.
                    EmptyStateKt.EmptyState(state.isOwnProfile() && state.isInteractive() ? state.getRoute().get(MessageKey.NO_PERSONAL_INFO) : state.getRoute().get(MessageKey.NO_CONTENT), null, composerStartRestartGroup, 0, 2);
                    composerStartRestartGroup.endReplaceGroup();
                } else {
                    composerStartRestartGroup.startReplaceGroup(195432777);
                    // The route map is passed to the list, together with ownership and the click
                    // callback.
                    ReadOnlyStringMap route = state.getRoute();
                    // (dirty << 6) & 7168 moves onMenuInfoClick's slot 1 (bits 16-64) into slot 3
                    // (1024-4096), its position in expandableList. For example, 32 (changed)
                    // becomes 2048.
                    ExpandableListKt.expandableList(state.isOwnProfile(), route, state.getListData(), onMenuInfoClick, composerStartRestartGroup, (dirty << 6) & 7168);
                    composerStartRestartGroup.endReplaceGroup();
                }
                composerStartRestartGroup.endReplaceGroup();
            } else {
                // When none of the checks matches (not ready, no error, no list data), this branch
                // emits an empty group and nothing is drawn inside the Box.
                composerStartRestartGroup.startReplaceGroup(195735802);
                composerStartRestartGroup.endReplaceGroup();
            }
            // Closes the Box node opened by startReusableNode. All children above belong to it.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the modifier as it was at the end of this run.
            final Modifier scopeModifier = companion;
            endRestartGroup.updateScope((composerArg, flagsArg) -> UserInformationContent$lambda$12(state, onMenuInfoClick, scrollBehavior, scopeModifier, changed, defaults, composerArg, flagsArg));
        }
    }

    /**
     * Restart entry for the inner UserInformationScreen. It reuses all seven captured arguments
     * and forces a rerun through bit 0.
     */
    private static final Unit UserInformationScreen$lambda$16$lambda$15(ScaffoldState scaffoldState, UserInformationState userInformationState, SessionConfig sessionConfig, AddUserInformationUIState addUserInformationUIState, SessionConfig sessionConfig2, OptionsUserInformationUIState optsUserInformationState, SessionConfig sessionConfig3, int changed, Composer composer, int force) {
        UserInformationScreen(scaffoldState, userInformationState, sessionConfig, addUserInformationUIState, sessionConfig2, optsUserInformationState, sessionConfig3, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Stateless screen body. It fills the scaffold with a top bar and a FAB, renders the content,
     * and shows up to two dialogs. It takes already-read state values and action callbacks rather
     * than view models, so it can be driven with any state.
     */
    public static final void UserInformationScreen(final ScaffoldState scaffoldState, final UserInformationState userInformationState, final SessionConfig sessionConfig, final AddUserInformationUIState addUserInformationUIState, final SessionConfig sessionConfig2, final OptionsUserInformationUIState optsUserInformationState, final SessionConfig sessionConfig3, Composer composer, final int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(userInformationState, "state");
        Intrinsics.checkNotNullParameter(sessionConfig, "action");
        Intrinsics.checkNotNullParameter(addUserInformationUIState, "addUserInfoDialogState");
        Intrinsics.checkNotNullParameter(sessionConfig2, "addUserInformationAction");
        Intrinsics.checkNotNullParameter(optsUserInformationState, "optsUserInfoDialogState");
        Intrinsics.checkNotNullParameter(sessionConfig3, "optsUserInfoDialogAction");
        Composer composerStartRestartGroup = composer.startRestartGroup(-2098556020);
        if ((changed & 6) == 0) {
            // scaffoldState is compared with changed (equality). The remaining six arguments are
            // compared with changedInstance (identity).
            dirty = (composerStartRestartGroup.changed(scaffoldState) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(userInformationState) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(sessionConfig) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(addUserInformationUIState) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(sessionConfig2) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(optsUserInformationState) ? 131072 : 65536;
        }
        // Slot 6 (bits 524288-2097152) holds sessionConfig3, which is the options dialog's action
        // callback.
        int finalDirty = (changed & 1572864) == 0 ? dirty | (composerStartRestartGroup.changedInstance(sessionConfig3) ? 1048576 : 524288) : dirty;
        // 599187 masks the force bit and the "same" bit of all seven slots. A result of 599186
        // means every argument was unchanged and no rerun was forced.
        if ((599187 & finalDirty) == 599186 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2098556020, finalDirty, -1, "com.sampleco.features.profile.personalInfo.presentation.main.UserInformationScreen (UserInformationScreen.kt:130)");
            }
            // The top app bar state starts fully expanded (all offsets 0). The
            // exit-until-collapsed behavior is shared by the top bar and the content's nested
            // scroll.
            final TopAppBarScrollBehavior scrollBehavior = TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(AppBarKt.rememberTopAppBarState(0.0f, 0.0f, 0.0f, composerStartRestartGroup, 0, 7), null, null, null, composerStartRestartGroup, TopAppBarDefaults.$stable << 12, 14);
            // Top bar slot. It captures the state, the main action callback and the scroll
            // behavior. The title is looked up by MessageKey.INFORMATION, and the back action
            // sends OnNavigateUp.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(2137459778, true, new DefinitionFunction() {
                private static Unit invoke$lambda$1$lambda$0(SessionConfig sessionConfig4) {
                    sessionConfig4.invoke(UserInfoEvent.OnNavigateUp.INSTANCE);
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer barComposer, int barChanged) {
                    // Skips the bar when its flags show no change and no forced rerun.
                    if ((barChanged & 3) == 2 && barComposer.getSkipping()) {
                        barComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2137459778, barChanged, -1, "com.sampleco.features.profile.personalInfo.presentation.main.UserInformationScreen.<anonymous> (UserInformationScreen.kt:136)");
                    }
                    String title = userInformationState.getRoute().get(MessageKey.INFORMATION);
                    long swatch42 = ColorPalette.getSwatch42();
                    long swatch43 = ColorPalette.getSwatch43();
                    barComposer.startReplaceGroup(-784400663);
                    // The back callback is rebuilt only when the captured sessionConfig compares
                    // different by equality. Otherwise it stays remembered across bar
                    // recompositions.
                    boolean isChanged = barComposer.changed(sessionConfig);
                    final SessionConfig sessionConfig4 = sessionConfig;
                    Object objRememberedValue = barComposer.rememberedValue();
                    if (isChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = (ActionCallback) () -> invoke$lambda$1$lambda$0(sessionConfig4);
                        barComposer.updateRememberedValue(objRememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback) objRememberedValue;
                    barComposer.endReplaceGroup();
                    // The bar gets the tag "user_information_screen", together with the shared
                    // scroll behavior, the title and two palette colors.
                    ProfileSectionTopBarKt.profileSectionTopBar(actionCallback, scrollBehavior, title, swatch42, swatch43, "user_information_screen", null, barComposer, 196608, 64);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public final Object invoke(Object barComposer, Object barChanged) {
                    invoke((Composer) barComposer, ((Number) barChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, composerStartRestartGroup, 54);
            // FAB slot. It delegates to showFab through its public accessor.
            ComposableLambda floatingActionButton = ComposableLambdaKt.rememberComposableLambda(-703597025, true, new DefinitionFunction() {
                public final void invoke(Composer fabComposer, int fabChanged) {
                    if ((fabChanged & 3) == 2 && fabComposer.getSkipping()) {
                        fabComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-703597025, fabChanged, -1, "com.sampleco.features.profile.personalInfo.presentation.main.UserInformationScreen.<anonymous> (UserInformationScreen.kt:146)");
                    }
                    // Flags of 0 leave both slots uncertain, so showFab compares state and
                    // callback itself.
                    UserInformationScreenKt.access$showFab(userInformationState, sessionConfig, fabComposer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public final Object invoke(Object fabComposer, Object fabChanged) {
                    invoke((Composer) fabComposer, ((Number) fabChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, composerStartRestartGroup, 54);
            // ((finalDirty << 21) & 29360128) moves scaffoldState's slot 0 flags into slot 7 of initState.
            // For example, 4 becomes 8388608. The null and 0 arguments are omitted slots, covered
            // by the mask 118.
            scaffoldState.initState(topBar, null, null, floatingActionButton, 0, 0L, 0L, composerStartRestartGroup, ((finalDirty << 21) & 29360128) | 3078, 118);
            composerStartRestartGroup.startReplaceGroup(1749558768);
            // (finalDirty & 896) == 256 means the main action callback in slot 2 reported changed.
            // Only then is the item-selection wrapper rebuilt.
            boolean sessionConfigChanged = (finalDirty & 896) == 256;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (sessionConfigChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // Turns a clicked UserInfo2 item into OnMenuInfoSelected and forwards it to the
                // main action callback.
                objRememberedValue = (SessionConfig) opt -> UserInformationScreen$lambda$16$lambda$15$lambda$13(sessionConfig, (UserInfo2) opt);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            SessionConfig sessionConfig4 = (SessionConfig) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // (finalDirty >> 3) & 14 moves state's slot 1 flags into slot 0. Mask 8 marks modifier as
            // omitted, so the default fill is used.
            UserInformationContent(userInformationState, sessionConfig4, scrollBehavior, null, composerStartRestartGroup, (finalDirty >> 3) & 14, 8);
            composerStartRestartGroup.startReplaceGroup(1749563267);
            // The add dialog is composed only while the state asks for it. Its state and action
            // slots 3-4 are shifted down into slots 0-1: (finalDirty >> 9) & 126.
            if (userInformationState.isShowUpsertDialog()) {
                AddUserInformationDialogKt.AddUserInfoDialogRoot(addUserInformationUIState, sessionConfig2, composerStartRestartGroup, (finalDirty >> 9) & 126);
            }
            composerStartRestartGroup.endReplaceGroup();
            // The options dialog needs both the visible flag and a non-null selected item. With no
            // selection it stays hidden even if the flag is set. (finalDirty >> 12) & 1008 moves slots 5-6
            // into slots 1-2.
            if (userInformationState.isShowUserInfoOptions()) {
                UserInfo2 selectedMenuInfo = userInformationState.getSelectedMenuInfo();
                if (selectedMenuInfo != null) {
                    OptsUserInformationDialogKt.showOptsDialogRoot(selectedMenuInfo, optsUserInformationState, sessionConfig3, composerStartRestartGroup, (finalDirty >> 12) & 1008);
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composerArg, flagsArg) -> UserInformationScreen$lambda$16$lambda$15(scaffoldState, userInformationState, sessionConfig, addUserInformationUIState, sessionConfig2, optsUserInformationState, sessionConfig3, changed, composerArg, flagsArg));
        }
    }

    /**
     * Wraps the selected item in OnMenuInfoSelected. A null item fails the parameter check with an
     * exception.
     */
    private static final Unit UserInformationScreen$lambda$16$lambda$15$lambda$13(SessionConfig sessionConfig, UserInfo2 it) {
        Intrinsics.checkNotNullParameter(it, "opt");
        sessionConfig.invoke(new UserInfoEvent.OnMenuInfoSelected(it));
        return Unit.INSTANCE;
    }

    /**
     * Handles events from the options view model. Only Dismiss is accepted, and it hides the
     * options dialog by sending ShowUserInfoOptions(false). Any other OptionsEffect throws
     * NoWhenBranchMatchedException.
     */
    private static final Unit UserInformationScreen$lambda$26$lambda$25(UserInfoViewModel userInfoViewModel, OptionsEffect optionsEffect) {
        Intrinsics.checkNotNullParameter(optionsEffect, "event");
        if (!Intrinsics.areEqual(optionsEffect, OptionsEffect.Dismiss.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        userInfoViewModel.onAction(new UserInfoEvent.ShowUserInfoOptions(false));
        return Unit.INSTANCE;
    }

    /**
     * Bits 4, 8 and 16 of defaults mark the three view models as omitted. They are then resolved from the
     * current ViewModelStoreOwner and the Koin scope.
     */
    public static final void UserInformationScreen(final SessionConfig onNavigate, final ScaffoldState scaffoldState, UserInfoViewModel userInformationViewModel, app.ui.events.UserInfoViewModel addInformationViewModel, app.options.UserInfoViewModel optionsViewModel, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onNavigate, "onNavigate");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Composer composerStartRestartGroup = composer.startRestartGroup(1671267893);
        // Bits 1 and 2 of defaults stand for onNavigate and scaffoldState. When set, their slots
        // are forced static (6, 48) and not compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(onNavigate) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(scaffoldState) ? 32 : 16;
        }
        UserInfoViewModel userInformationViewModel2 = userInformationViewModel;
        if ((changed & 384) == 0) {
            // For a view model left out by the caller (defaults bit set), the slot is set to 128
            // ("same") without comparing. Only a view model passed in is compared by identity. For
            // example, defaults 4 with changed 0 adds 128 to slot 2.
            dirty |= (defaults & 4) == 0 && composerStartRestartGroup.changedInstance(userInformationViewModel) ? 256 : 128;
        }
        app.ui.events.UserInfoViewModel addInformationViewModel2 = addInformationViewModel;
        if ((changed & 3072) == 0) {
            dirty |= (defaults & 8) == 0 && composerStartRestartGroup.changedInstance(addInformationViewModel) ? 2048 : 1024;
        }
        app.options.UserInfoViewModel optionsViewModel2 = optionsViewModel;
        if ((changed & 24576) == 0) {
            dirty |= (defaults & 16) == 0 && composerStartRestartGroup.changedInstance(optionsViewModel) ? 16384 : 8192;
        }
        // 9363 masks the force bit and the "same" bit of all five slots. 9362 means nothing
        // changed and no rerun was forced.
        if ((dirty & 9363) == 9362 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // View-model defaults are resolved inside startDefaults/endDefaults, so a forced rerun
            // can skip re-resolving them.
            composerStartRestartGroup.startDefaults();
            // Bit 0 is set on a restart-driven rerun. If the defaults are still valid, the
            // defaults group is skipped and the view models captured by the restart lambda are
            // used again.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // -897 clears slot 2 (bits 128-512). For an omitted view model this drops the
                    // "same" mark, so the resolved instance is not treated as already compared.
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
            } else {
                // Resolves the main view model from the current LocalViewModelStoreOwner's
                // ViewModelStore through the current Koin scope, using no key and no qualifier.
                if ((defaults & 4) != 0) {
                    composerStartRestartGroup.startReplaceableGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, LocalViewModelStoreOwner.$stable);
                    // Resolving a view model requires an owner. Without one this throws
                    // IllegalStateException rather than continuing with a null store.
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
                    Scope scopeCurrentKoinScope = KoinApplicationKt.currentKoinScope(composerStartRestartGroup, 0);
                    ViewModel objResolveViewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, scopeCurrentKoinScope, null);
                    composerStartRestartGroup.endReplaceableGroup();
                    userInformationViewModel2 = (UserInfoViewModel) objResolveViewModel;
                    dirty &= -897;
                }
                // Same lookup as above, but for the add-dialog view model. Its slot 3 is cleared
                // with -7169.
                if ((defaults & 8) != 0) {
                    composerStartRestartGroup.startReplaceableGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwner2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, LocalViewModelStoreOwner.$stable);
                    if (viewModelStoreOwner2 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras extras2 = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner2);
                    Scope scopeCurrentKoinScope2 = KoinApplicationKt.currentKoinScope(composerStartRestartGroup, 0);
                    ViewModel objResolveViewModel2 = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(app.ui.events.UserInfoViewModel.class), viewModelStoreOwner2.getViewModelStore(), null, extras2, null, scopeCurrentKoinScope2, null);
                    composerStartRestartGroup.endReplaceableGroup();
                    addInformationViewModel2 = (app.ui.events.UserInfoViewModel) objResolveViewModel2;
                    dirty &= -7169;
                }
                // Same lookup as above, but for the options view model. Its slot 4 is cleared with
                // -57345.
                if ((defaults & 16) != 0) {
                    composerStartRestartGroup.startReplaceableGroup(-1614864554);
                    ViewModelStoreOwner viewModelStoreOwner3 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, LocalViewModelStoreOwner.$stable);
                    if (viewModelStoreOwner3 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras extras3 = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner3);
                    Scope scopeCurrentKoinScope3 = KoinApplicationKt.currentKoinScope(composerStartRestartGroup, 0);
                    ViewModel objResolveViewModel3 = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(app.options.UserInfoViewModel.class), viewModelStoreOwner3.getViewModelStore(), null, extras3, null, scopeCurrentKoinScope3, null);
                    composerStartRestartGroup.endReplaceableGroup();
                    optionsViewModel2 = (app.options.UserInfoViewModel) objResolveViewModel3;
                    dirty &= -57345;
                }
            }
            // A final copy is needed so the lambdas below can capture the resolved main view
            // model.
            final UserInfoViewModel userInformationViewModel3 = userInformationViewModel2;
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1671267893, dirty, -1, "com.sampleco.features.profile.personalInfo.presentation.main.UserInformationScreenRoot (UserInformationScreen.kt:71)");
            }
            State userInformationStateHolder = userInformationViewModel3.getState();
            // The Context from LocalContext is captured by the effect handler for StartActivity
            // effects.
            final Context context = composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            State addUserInformationStateHolder = addInformationViewModel2.getState();
            State optsUserInformationStateHolder = optionsViewModel2.getState();
            composerStartRestartGroup.startReplaceGroup(1998729956);
            // Each callback below captures the main view model and is rebuilt only when that
            // instance changes. Otherwise the remembered callback could keep calling an old view
            // model.
            boolean zChanged = composerStartRestartGroup.changedInstance(userInformationViewModel3);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (ActionCallback) () -> UserInformationScreen$lambda$2$lambda$0(userInformationViewModel3);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            ActionCallback onStart = (ActionCallback) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // The remembered refresh callback is handed to launchEffectOnStart.
            LaunchEffectOnStartKt.launchEffectOnStart(onStart, composerStartRestartGroup, 0);
            Flow effects = userInformationViewModel3.getEffects();
            composerStartRestartGroup.startReplaceGroup(1998732913);
            // (dirty & 14) == 4 means onNavigate's slot reads changed. Either that or a new Context
            // rebuilds the effect handler, so it never navigates with stale captures.
            boolean zNavigateChanged = (dirty & 14) == 4;
            boolean zChanged1 = composerStartRestartGroup.changedInstance(context) | zNavigateChanged;
            Object objRememberedValue1 = composerStartRestartGroup.rememberedValue();
            if (zChanged1 || objRememberedValue1 == Composer.Companion.getEmpty()) {
                objRememberedValue1 = (SessionConfig) effect -> UserInformationScreen$lambda$2$lambda$1(onNavigate, context, (UserInfoEffect) effect);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue1);
            }
            SessionConfig onEffect = (SessionConfig) objRememberedValue1;
            composerStartRestartGroup.endReplaceGroup();
            // Main-screen effects (navigation, history, external activities) are collected and
            // passed to the effect handler built above.
            ObserveAsEventsKt.ObserveAsEvents(effects, null, null, onEffect, composerStartRestartGroup, 0, 6);
            Flow addUserInformationActions = addInformationViewModel2.getActions();
            composerStartRestartGroup.startReplaceGroup(1998749200);
            boolean zChanged2 = composerStartRestartGroup.changedInstance(userInformationViewModel3);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = (SessionConfig) event -> UserInformationScreen$lambda$2$lambda$3(userInformationViewModel3, (AddUserInfoEvent) event);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            SessionConfig onAddUserInfoEvent = (SessionConfig) objRememberedValue2;
            composerStartRestartGroup.endReplaceGroup();
            // Events from the add dialog view model are routed to the main view model, which
            // closes the upsert dialog on Dismiss.
            ObserveAsEventsKt.ObserveAsEvents(addUserInformationActions, null, null, onAddUserInfoEvent, composerStartRestartGroup, 0, 6);
            Flow optionsEffects = optionsViewModel2.getEvents();
            composerStartRestartGroup.startReplaceGroup(1998756564);
            boolean zChanged3 = composerStartRestartGroup.changedInstance(userInformationViewModel3);
            Object objRememberedValue3 = composerStartRestartGroup.rememberedValue();
            if (zChanged3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                objRememberedValue3 = (SessionConfig) event -> UserInformationScreen$lambda$26$lambda$25(userInformationViewModel3, (OptionsEffect) event);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue3);
            }
            SessionConfig onOptionsEffect = (SessionConfig) objRememberedValue3;
            composerStartRestartGroup.endReplaceGroup();
            // Events from the options view model are routed the same way, closing the options
            // dialog on Dismiss.
            ObserveAsEventsKt.ObserveAsEvents(optionsEffects, null, null, onOptionsEffect, composerStartRestartGroup, 0, 6);
            // Reading State.getValue during composition subscribes this scope to it. A new
            // UserInformationState therefore recomposes the root and the value is passed down.
            UserInformationState userInformationStateValue = getUserInformationState(userInformationStateHolder);
            composerStartRestartGroup.startReplaceGroup(1998765681);
            boolean zChanged4 = composerStartRestartGroup.changedInstance(userInformationViewModel3);
            Object objRememberedValue4 = composerStartRestartGroup.rememberedValue();
            if (zChanged4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                // Function-reference wrapper bound to the main view model. invoke casts its
                // argument to UserInfoEvent and forwards it to onAction. An argument of another
                // type throws ClassCastException.
                final class OnUserInformationAction extends FunctionReferenceImpl implements SessionConfig {
                    OnUserInformationAction(Object receiver) {
                        super(1, receiver, UserInfoViewModel.class, "onAction",
                                "onAction(Lcom/sampleco/features/profile/personalInfo/presentation/main/UserInformationAction;)V",
                                0);
                    }

                    public final void onAction(UserInfoEvent p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((UserInfoViewModel) receiver).onAction(p0);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onAction((UserInfoEvent) o);
                        return Unit.INSTANCE;
                    }
                }
                // The wrapper is remembered and rebuilt only when the main view model instance
                // changes. This keeps the callback passed down stable.
                objRememberedValue4 = new OnUserInformationAction(userInformationViewModel3);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue4);
            }
            composerStartRestartGroup.endReplaceGroup();
            SessionConfig onUserInformationAction = (SessionConfig) objRememberedValue4;
            // Reading the add-dialog state here subscribes the root to it in the same way as the
            // main state.
            AddUserInformationUIState addUserInformationStateValue = getAddUserInformationState(addUserInformationStateHolder);
            composerStartRestartGroup.startReplaceGroup(1998769116);
            boolean zChanged5 = composerStartRestartGroup.changedInstance(addInformationViewModel2);
            Object objRememberedValue5 = composerStartRestartGroup.rememberedValue();
            if (zChanged5 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                // Wrapper bound to the add-dialog view model. It casts each argument to UiEvent
                // and forwards it to that view model's onAction.
                final class OnAddUserInformationAction extends FunctionReferenceImpl implements SessionConfig {
                    OnAddUserInformationAction(Object receiver) {
                        super(1, receiver, app.ui.events.UserInfoViewModel.class, "onAction",
                                "onAction(Lcom/sampleco/features/profile/personalInfo/presentation/dialogs/addUserInfo/AddUserInformationAction;)V",
                                0);
                    }

                    public final void onAction(UiEvent p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((app.ui.events.UserInfoViewModel) receiver).onAction(p0);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onAction((UiEvent) o);
                        return Unit.INSTANCE;
                    }
                }
                objRememberedValue5 = new OnAddUserInformationAction(addInformationViewModel2);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue5);
            }
            composerStartRestartGroup.endReplaceGroup();
            SessionConfig onAddUserInformationAction = (SessionConfig) objRememberedValue5;
            // Reading the options state subscribes the root to its changes as well.
            OptionsUserInformationUIState optsUserInformationStateValue = getOptsUserInformationState(optsUserInformationStateHolder);
            composerStartRestartGroup.startReplaceGroup(1998772957);
            boolean zChanged6 = composerStartRestartGroup.changedInstance(optionsViewModel2);
            Object objRememberedValue6 = composerStartRestartGroup.rememberedValue();
            if (zChanged6 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                // Wrapper bound to the options view model. It casts each argument to OptionsEvent
                // and forwards it to that view model's handleAction.
                final class OnOptsUserInformationAction extends FunctionReferenceImpl implements SessionConfig {
                    OnOptsUserInformationAction(Object receiver) {
                        super(1, receiver, app.options.UserInfoViewModel.class, "onAction",
                                "onAction(Lcom/sampleco/features/profile/personalInfo/presentation/dialogs/userInfoOpts/OptsUserInformationDialogAction;)V",
                                0);
                    }

                    public final void onAction(OptionsEvent p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((app.options.UserInfoViewModel) receiver).handleAction(p0);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onAction((OptionsEvent) o);
                        return Unit.INSTANCE;
                    }
                }
                objRememberedValue6 = new OnOptsUserInformationAction(optionsViewModel2);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue6);
            }
            composerStartRestartGroup.endReplaceGroup();
            // (dirty >> 3) & 14 passes scaffoldState's slot 1 flags as slot 0. The other slots are
            // left at 0, so the child compares them itself.
            UserInformationScreen(scaffoldState, userInformationStateValue, onUserInformationAction, addUserInformationStateValue, onAddUserInformationAction, optsUserInformationStateValue, (SessionConfig) objRememberedValue6, composerStartRestartGroup, (dirty >> 3) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Stores the resolved main view model back so the restart lambda below captures the
            // resolved instance rather than the caller's argument, which may have been omitted.
            userInformationViewModel2 = userInformationViewModel3;
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // These final copies let the restart lambda rerun with the same three view models.
            // Together with the check on bit 0, a rerun reuses them instead of resolving them
            // again.
            final UserInfoViewModel userInformationViewModel4 = userInformationViewModel2;
            final app.ui.events.UserInfoViewModel addInformationViewModel3 = addInformationViewModel2;
            final app.options.UserInfoViewModel optionsViewModel3 = optionsViewModel2;
            endRestartGroup.updateScope((composerArg, flagsArg) -> UserInformationScreen$lambda$27(onNavigate, scaffoldState, userInformationViewModel4, addInformationViewModel3, optionsViewModel3, changed, defaults, composerArg, flagsArg));
        }
    }

    /**
     * Unwraps the main screen state. The cast fails if the State holds another type.
     */
    private static final UserInformationState getUserInformationState(State state) {
        return (UserInformationState) state.getValue();
    }

    /**
     * Unwraps the add-dialog state with an unchecked cast to AddUserInformationUIState.
     */
    private static final AddUserInformationUIState getAddUserInformationState(State state) {
        return (AddUserInformationUIState) state.getValue();
    }

    /**
     * Restart entry for the root overload. It forwards the captured view models and defaults with
     * bit 0 set, so valid defaults are not resolved again.
     */
    private static final Unit UserInformationScreen$lambda$27(SessionConfig sessionConfig, ScaffoldState scaffoldState, UserInfoViewModel userInfoViewModel, app.ui.events.UserInfoViewModel userInfoViewModel2, app.options.UserInfoViewModel optsUserInformationViewModel, int changed, int defaults, Composer composer, int force) {
        UserInformationScreen(sessionConfig, scaffoldState, userInfoViewModel, userInfoViewModel2, optsUserInformationViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Unwraps the options dialog state with a cast to OptionsUserInformationUIState.
     */
    private static final OptionsUserInformationUIState getOptsUserInformationState(State state) {
        return (OptionsUserInformationUIState) state.getValue();
    }
}
