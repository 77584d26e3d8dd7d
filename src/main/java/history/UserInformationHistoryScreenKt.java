/*
 * Builds the user information history screen in two layers. UserInformationHistoryScreenRoot gets
 * the view model, resolving it from Koin when the caller omits it. It remembers a refresh callback
 * for launchEffectOnStart, routes the view model's event flow to onNavigateUp, reads the current
 * state and binds actions to the view model's onAction. It then calls
 * UserInformationHistoryScreen, which installs a top bar into the scaffold state and draws one
 * body: a spinner while loading, else the error, else the changelog list, else nothing. Each
 * composable registers a restart lambda that calls it again with the same arguments.
 */
package history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.profile.ui.ChangelogListKt;

import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.LoadingSpinnerKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import functions.ActionCallback;
import functions.DefinitionFunction;
import functions.SessionConfig;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.ObserveAsEventsKt;

import kotlin.reflect.KFunction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;

import app.scaffold.ScaffoldState;

import designsystem.theme.ColorPalette;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import app.compose.AppBarCalls;
import app.compose.TopAppBarDefaultsCalls;

/**
 * Changelog screen for user information history entries.
 */
public abstract class UserInformationHistoryScreenKt {
    /**
     * Each parameter owns a group of change bits in $changed: mask 6 for scaffoldState, 48 for
     * state and 384 for action. A group left at 0 is compared here, giving 4, 32 or 256 when the
     * value changed and 2, 16 or 128 when it did not. state and action use changedInstance, which
     * compares by reference.
     */
    public static final void UserInformationHistoryScreen(ScaffoldState scaffoldState, UserInformationHistoryState state, SessionConfig action, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer $composer2 = $composer.startRestartGroup(1393301256);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(scaffoldState) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(state) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.changedInstance(action) ? 256 : 128;
        }
        // The mask 147 keeps the low bit plus the low bit of each group. The result 146 = 2 + 16 +
        // 128 means all three parameters are unchanged and the low bit is clear, and only then is
        // the body skipped.
        if (($dirty & 147) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1393301256, $dirty, -1, "com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreen (UserInformationHistoryScreen.kt:69)");
            }
            // initState runs on every non-skipped pass, so the scaffold gets a top bar built from
            // the current state and action. In the flags argument, shifting $dirty left by 21 and
            // masking with 29360128 keeps bits 22 to 24. Those bits come from bits 1 to 3 of
            // $dirty, the scaffoldState group, and 6 is or-ed into the lowest group.
            scaffoldState.initState(ComposableLambdaKt.rememberComposableLambda(-97670254, true, new DefinitionFunction() {
                public final void render(Composer composer, int changed) {
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-97670254, changed, -1, "com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreen.<anonymous> (UserInformationHistoryScreen.kt:72)");
                    }
                    long containerColor = ColorPalette.getSwatch42();
                    long titleColor = ColorPalette.getSwatch30();
                    // One swatch fills both the third and the fourth color arguments; the zeros in
                    // the second and fifth slots are marked by mask 18 (2 + 16) as defaults.
                    TopAppBarColors topAppBarColors = TopAppBarDefaultsCalls.topAppBarColors(containerColor, 0L, ColorPalette.getSwatch30(), titleColor, 0L, composer, TopAppBarDefaults.$stable << 15, 18);
                    // A new ScreenTitleLambda and ScreenBackButtonLambda wrap the current state
                    // and action on each run; rememberComposableLambda keeps one wrapper per key
                    // and updates the block it holds.
                    AppBarCalls.TopAppBar((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(983186254, true, new ScreenTitleLambda(state), composer, 54), null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-150637812, true, new ScreenBackButtonLambda(action), composer, 54), null, 0.0f, null, topAppBarColors, null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    render((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54), null, null, null, 0, 0L, 0L, $composer2, (($dirty << 21) & 29360128) | 6, 126);
            // Branch order decides what shows. isReady returns the loading flag, so loading wins
            // over an error, and an error wins over any history.
            if (state.isReady()) {
                // Each branch opens a group with its own key, so the composer can discard one
                // branch's content when the state moves to another branch.
                $composer2.startReplaceGroup(-2105120211);
                LoadingSpinnerKt.loadingSpinner(null, 0L, $composer2, 0, 3);
                $composer2.endReplaceGroup();
            } else if (state.getError() != null) {
                $composer2.startReplaceGroup(-2105118666);
                ErrorMessageKt.errorMessage(state.getError(), null, $composer2, 0, 2);
                $composer2.endReplaceGroup();
            } else {
                Collection collection = state.getUserInfoHistory();
                // A null or empty list opens an empty group, so nothing appears below the top bar.
                if (collection != null && !collection.isEmpty()) {
                    $composer2.startReplaceGroup(-834092727);
                    ChangelogListKt.ChangelogList(state.getUserInfoHistory(), null, $composer2, 0, 2);
                    $composer2.endReplaceGroup();
                } else {
                    $composer2.startReplaceGroup(-834029115);
                    $composer2.endReplaceGroup();
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the composer returns a scope, it gets a lambda that re-enters this function with
        // the same arguments and the original flags.
        ScopeUpdateScope it = $composer2.endRestartGroup();
        if (it != null) {
            it.updateScope((composer, force) -> renderScreen(scaffoldState, state, action, $changed, composer, force));
        }
    }

    /**
     * Restart entry point. The original flags, with the low bit set, pass through
     * updateChangedFlags before the composable runs again.
     */
    private static final Unit renderScreen(ScaffoldState scaffoldState, UserInformationHistoryState state, SessionConfig action, int $changed, Composer $composer, int it) {
        UserInformationHistoryScreen(scaffoldState, state, action, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * $default marks omitted parameters: bit 1 for scaffoldState, bit 2 for onNavigateUp and bit 4
     * for the view model. An omitted scaffoldState or onNavigateUp gets its whole group set (6 or
     * 48) and is never compared.
     */
    public static final void UserInformationHistoryScreenRoot(ScaffoldState scaffoldState, ActionCallback onNavigateUp, UserInformationHistoryViewModel userInformationHistoryViewModel, Composer $composer, int $changed, int $default) {
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(onNavigateUp, "onNavigateUp");
        Composer $composer2 = $composer.startRestartGroup(1019025532);
        int $dirty = $changed;
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(scaffoldState) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(onNavigateUp) ? 32 : 16;
        }
        UserInformationHistoryViewModel resolvedViewModel;
        // If the caller filled the view model group, it is kept as given. Otherwise an omitted
        // view model is marked 128 (unchanged) until it is resolved, and a supplied one is
        // compared by reference.
        if (($changed & 384) == 0) {
            resolvedViewModel = userInformationHistoryViewModel;
            if (($default & 4) == 0) {
                $dirty |= $composer2.changedInstance(userInformationHistoryViewModel) ? 256 : 128;
            } else {
                $dirty |= 128;
            }
        } else {
            resolvedViewModel = userInformationHistoryViewModel;
        }
        if (($dirty & 147) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            $composer2.startDefaults();
            // On a restart, which sets the low bit, with defaults still valid, the defaults are
            // not recomputed; the view model that the restart lambda passes back is the instance
            // resolved before. Its group is cleared with -897, which is ~896, the three bits 128 +
            // 256 + 512.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 4) != 0) {
                    $dirty &= -897;
                }
            } else if (($default & 4) != 0) {
                // Resolve the view model from Koin when none was passed in
                $composer2.startReplaceableGroup(-1614864554);
                // A ViewModelStoreOwner must come from the composition; without one this throws
                // IllegalStateException before any lookup.
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras defaultExtras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
                Scope scope = KoinApplicationKt.currentKoinScope($composer2, 0);
                // The lookup uses the owner's store, its default creation extras and the current
                // Koin scope, with null for every other argument.
                ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(UserInformationHistoryViewModel.class), viewModelStoreOwner.getViewModelStore(), null, defaultExtras, null, scope, null);
                $composer2.endReplaceableGroup();
                resolvedViewModel = (UserInformationHistoryViewModel) viewModel;
                $dirty &= -897;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1019025532, $dirty, -1, "com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreenRoot (UserInformationHistoryScreen.kt:43)");
            }
            State state = resolvedViewModel.getState();
            // The refresh callback is rebuilt only when the view model instance changes or nothing
            // is stored, so launchEffectOnStart sees a stable object.
            $composer2.startReplaceGroup(-1968295135);
            boolean changedInstance = $composer2.changedInstance(resolvedViewModel);
            Object it = $composer2.rememberedValue();
            if (changedInstance || it == Composer.Companion.getEmpty()) {
                UserInformationHistoryViewModel refreshTarget = resolvedViewModel;
                it = (ActionCallback) () -> refreshHistory(refreshTarget);
                $composer2.updateRememberedValue(it);
            }
            ActionCallback onRefreshData = (ActionCallback) it;
            $composer2.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(onRefreshData, $composer2, 0);
            Flow language = resolvedViewModel.getEvents();
            $composer2.startReplaceGroup(-1968292651);
            // The mask 112 selects the onNavigateUp group, and only the value 32, a change,
            // rebuilds the event handler. An omitted onNavigateUp sets the group to 48, which
            // fails this test.
            boolean changed = ($dirty & 112) == 32;
            Object it$iv = $composer2.rememberedValue();
            if (changed || it$iv == Composer.Companion.getEmpty()) {
                it$iv = (SessionConfig) event -> handleNavEvent(onNavigateUp, (UserInformationHistoryEvent) event);
                $composer2.updateRememberedValue(it$iv);
            }
            SessionConfig onEvent = (SessionConfig) it$iv;
            $composer2.endReplaceGroup();
            ObserveAsEventsKt.ObserveAsEvents(language, null, null, onEvent, $composer2, 0, 6);
            // Reading the State value during composition makes this function recompose when the
            // view model publishes a new state.
            UserInformationHistoryState historyState = collectState(state);
            $composer2.startReplaceGroup(-1968285294);
            boolean changedInstance2 = $composer2.changedInstance(resolvedViewModel);
            Object rememberedOnAction = $composer2.rememberedValue();
            if (changedInstance2 || rememberedOnAction == Composer.Companion.getEmpty()) {
                // Bound function reference to the view model's onAction. Invoking it rejects a
                // null argument, casts the argument to UserInformationHistoryAction and forwards
                // it. It is rebuilt only for a new view model instance.
                final class OnActionReference extends FunctionReferenceImpl implements SessionConfig {
                    OnActionReference(Object boundViewModel) {
                        super(1, boundViewModel, UserInformationHistoryViewModel.class, "onAction", "onAction(Lcom/melnenix/features/profile/personalInfo/presentation/history/UserInformationHistoryAction;)V", 0);
                    }

                    public final void invokeAction(UserInformationHistoryAction p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((UserInformationHistoryViewModel) this.receiver).onAction(p0);
                    }

                    @Override
                    public Object invoke(Object action) {
                        invokeAction((UserInformationHistoryAction) action);
                        return Unit.INSTANCE;
                    }
                }
                rememberedOnAction = new OnActionReference(resolvedViewModel);
                $composer2.updateRememberedValue(rememberedOnAction);
            }
            KFunction onAction = (KFunction) rememberedOnAction;
            $composer2.endReplaceGroup();
            // $dirty & 14 passes only the scaffoldState bits. The state and action groups stay 0,
            // so the screen compares those two itself.
            UserInformationHistoryScreen(scaffoldState, historyState, (SessionConfig) onAction, $composer2, $dirty & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = $composer2.endRestartGroup();
        if (restartScope != null) {
            // The resolved view model is captured rather than the argument, which may be null, so
            // a restart passes that instance back in.
            UserInformationHistoryViewModel restartViewModel = resolvedViewModel;
            restartScope.updateScope((composer, force) -> renderScreenRoot(scaffoldState, onNavigateUp, restartViewModel, $changed, $default, composer, force));
        }
    }

    /**
     * Unchecked cast: the State must hold a UserInformationHistoryState, or a ClassCastException
     * follows.
     */
    private static final UserInformationHistoryState collectState(State state) {
        return (UserInformationHistoryState) state.getValue();
    }

    private static final Unit refreshHistory(UserInformationHistoryViewModel viewModel) {
        viewModel.refresh();
        return Unit.INSTANCE;
    }

    /**
     * NavigateUp is the only accepted event, and it calls onNavigateUp. Any other event throws
     * NoWhenBranchMatchedException, and a null event fails the parameter check first.
     */
    private static final Unit handleNavEvent(ActionCallback onNavigateUp, UserInformationHistoryEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!Intrinsics.areEqual(event, UserInformationHistoryEvent.NavigateUp.instance)) {
            throw new NoWhenBranchMatchedException();
        }
        onNavigateUp.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for the root. It passes $default unchanged, so omitted parameters are
     * still treated as omitted.
     */
    private static final Unit renderScreenRoot(ScaffoldState scaffoldState, ActionCallback onNavigateUp, UserInformationHistoryViewModel userInformationHistoryViewModel, int $changed, int $default, Composer $composer, int it) {
        UserInformationHistoryScreenRoot(scaffoldState, onNavigateUp, userInformationHistoryViewModel, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
