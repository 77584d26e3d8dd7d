/*
 * Builds the legal-texts screen as two layers of Compose functions. BravoVioScreenRoot takes a
 * BravoVioViewModel from Koin when the caller gives none, reloads it through launchEffectOnStart,
 * and turns its events into onNavigate calls. It then passes the current BravoVioState and a
 * remembered wrapper of the view model's onAction to BravoVioScreen. BravoVioScreen installs the
 * top bar on the ScaffoldState, then shows at most one of spinner, error text or section list,
 * checked in that order. Both functions use Compose's changed bitmasks to decide when to skip and
 * when remembered callbacks must be rebuilt: bit 0, then three bits per parameter.
 */
package app.bravovio;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.AppBarKt;

import kotlinx.coroutines.flow.Flow;

import androidx.compose.runtime.State;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.LoadingSpinnerKt;

import app.bravovio2.ScreenLegalTextDetail;

import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.NavEvent;
import app.presentation.state.ObserveAsEventsKt;

import app.scaffold.ScaffoldState;

import designsystem.theme.ColorPalette;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import bravoVio.components.SectionCollapseList;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;
import app.compose.AppBarCalls;
import app.compose.TopAppBarDefaultsCalls;

/**
 * Pantalla de la feature legal texts.
 *
 *  - BravoVioScreenRoot obtiene el BravoVioViewModel via Koin, observa
 *    sus eventos (NavigateUp, DisplayDetail con id) y delega el render en
 *    BravoVioScreen.
 *  - BravoVioScreen es el render puro: top bar con titulo y nav-up
 *    handler, y la SectionCollapseList.
 *
 * Las acciones son BravoVioAction.OnNavigateUp y
 * BravoVioAction.OnSectionItemClick.
 */
public abstract class BravoVioScreenKt {

    public static final void BravoVioScreen(ScaffoldState scaffoldState, BravoVioState state, Function1 action,
            Composer composer, int changed) {
        // dirty starts as the caller's flags, and any slot the caller left at 0 is filled by
        // comparing against the previous composition: 4 (changed) or 2 (unchanged) in slot one,
        // and the same values shifted left by 3 and 6 bits for state and action.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer restartComposer = composer.startRestartGroup(1721508803);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(scaffoldState) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(state) ? 32 : 16;
        }
        int dirtyFlags = (changed & 0x180) == 0 ? dirty | (restartComposer.changedInstance(action) ? 256 : 128) : dirty;
        // 0x93 tests bit 0 and the low bit of each slot. A result of 146 (2 + 16 + 128) means all
        // three parameters are unchanged or static and bit 0 is clear, so the whole body may be
        // skipped if the composer allows it. Bit 0 is set by the restart path through changed | 1.
        if ((dirtyFlags & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1721508803, dirtyFlags, -1,
                        "com.melnenix.features.bravoVio.presentation.main.BravoVioScreen (BravoVioScreen.kt:78)");
            }
            // This lambda is rebuilt on each run of the body and handed to scaffoldState.initState
            // below as the top bar slot. It captures state and action for the title and the
            // navigation icon.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(747526649, true, new Function2() {
                public final void render(Composer $composer, int $changed) {
                    if (($changed & 3) == 2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(747526649, $changed, -1,
                                    "com.melnenix.features.bravoVio.presentation.main.BravoVioScreen.<anonymous> (BravoVioScreen.kt:81)");
                        }
                        TopAppBarDefaults colorDefaults = TopAppBarDefaults.INSTANCE;
                        long swatch01 = ColorPalette.getSwatch01();
                        long swatch30 = ColorPalette.getSwatch30();
                        // The trailing 18 (2 + 16) is the default mask: it marks the second and
                        // fifth arguments, the two 0L values, as not supplied, so topAppBarColors
                        // uses its own defaults there. swatch30 fills both the third and fourth
                        // colour.
                        TopAppBarColors colors = TopAppBarDefaultsCalls.topAppBarColors(swatch01, 0L, ColorPalette.getSwatch30(), swatch30, 0L, $composer,
                                TopAppBarDefaults.$stable << 15, 18);
                        // Mask 186 marks arguments 2, 4, 5, 6 and 8 (the nulls and 0.0F) as
                        // defaulted. The changed value 390 (6 + 384) flags the title lambda in
                        // slot one and the navigation icon lambda in slot three as static.
                        AppBarCalls.TopAppBar((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-954664259, true, new TitleContent(state),
                                $composer, 54), null,
                                (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1675583681, true,
                                        new NavigationIconContent(action), $composer, 54),
                                null, 0.0F, null, colors, null, $composer, 390, 186);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    render((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54);
            // This moves the BravoVioScreen scaffoldState slot (bits 1 to 3) up by 21 bits into
            // the slot initState expects. The constant 6 sets the first argument's slot, which
            // belongs to the topBar lambda created just above.
            scaffoldState.initState(topBar, null, null, null, 0, 0L, 0L, restartComposer,
                    dirtyFlags << 21 & 0x1c00000 | 6, 126);
            // isReady() returns the state's loading flag, so loading takes precedence over error
            // and data. Each branch uses its own replace-group key, so switching branches replaces
            // the old content instead of reusing its slots.
            if (state.isReady()) {
                restartComposer.startReplaceGroup(-1047763968);
                LoadingSpinnerKt.loadingSpinner(null, 0L, restartComposer, 0, 3);
                restartComposer.endReplaceGroup();
            } else if (state.getError() != null) {
                restartComposer.startReplaceGroup(-1047762423);
                ErrorMessageKt.errorMessage(state.getError(), null, restartComposer, 0, 2);
                restartComposer.endReplaceGroup();
            } else if (state.getData() != null) {
                restartComposer.startReplaceGroup(-1047760044);
                List data = state.getData();
                restartComposer.startReplaceGroup(-1047757393);
                // Slot three (bits 7 to 9) equal to 256 means action was reported as changed. Only
                // then, or on first composition, is the click lambda rebuilt, so
                // SectionCollapseList otherwise keeps receiving the same onItemClick instance. A
                // static action (384) also keeps the remembered one.
                int actionChanged = (dirtyFlags & 0x380) != 256 ? 0 : 1;
                Object remembered = restartComposer.rememberedValue();
                if (actionChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                    // Example: a click on item "a1" with true becomes action.invoke(new
                    // BravoVioAction.OnSectionItemClick("a1", true)).
                    remembered = (Function2) (id, isDefaultVersion) -> onSectionItemClick(action, (String) id,
                            (Boolean) isDefaultVersion);
                    restartComposer.updateRememberedValue(remembered);
                }
                Function2 onItemClick = (Function2) remembered;
                restartComposer.endReplaceGroup();
                SectionCollapseList.sectionCollapseList(data, onItemClick, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                // If the state is not loading and has neither an error nor data, an empty group is
                // emitted and nothing is drawn below the top bar.
                restartComposer.startReplaceGroup(1879402066);
                restartComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a restart scope exists, it gets a lambda that calls this function again through
        // recomposeScreen with the arguments captured from this run.
        ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope((composerArg, changedArg) -> recomposeScreen(scaffoldState, state, action,
                    changed, composerArg, changedArg));
        }
    }

    /**
     * Bridges the section list's two-argument callback to a single BravoVioAction. A null id makes
     * checkNotNullParameter throw before the action is sent.
     */
    private static final Unit onSectionItemClick(Function1 action, String id, boolean isDefaultVersion) {
        Intrinsics.checkNotNullParameter(id, "id");
        action.invoke(new BravoVioAction.OnSectionItemClick(id, isDefaultVersion));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point. It sets bit 0 on the original changed flags before updateChangedFlags,
     * so the skip test in BravoVioScreen cannot pass on this run. The composer's own
     * recomposeChanged value is ignored.
     */
    private static final Unit recomposeScreen(ScaffoldState scaffoldState, BravoVioState state, Function1 action,
            int changed, Composer composer, int recomposeChanged) {
        BravoVioScreen(scaffoldState, state, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void BravoVioScreenRoot(Function1 onNavigate, ScaffoldState scaffoldState,
            BravoVioViewModel viewModel, Composer composer, int changed, int defaults) {
        // The defaults bits 1, 2 and 4 mark onNavigate, scaffoldState and viewModel as omitted by
        // the caller. An omitted onNavigate or scaffoldState gets slot value 6 or 0x30, which
        // means static, without any comparison.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onNavigate, "onNavigate");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Composer restartComposer = composer.startRestartGroup(-1573454418);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onNavigate) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(scaffoldState) ? 32 : 16;
        }
        BravoVioViewModel resolvedViewModel;
        // The viewModel slot is computed only when the caller left it uncertain. An omitted
        // viewModel is marked 128 (unchanged) until it is resolved. In every branch,
        // resolvedViewModel starts as the passed argument.
        if ((changed & 0x180) == 0) {
            int viewModelFlag;
            if ((defaults & 4) == 0) {
                resolvedViewModel = viewModel;
                if (restartComposer.changedInstance(viewModel)) {
                    viewModelFlag = 256;
                } else {
                    viewModelFlag = 128;
                }
            } else {
                resolvedViewModel = viewModel;
                viewModelFlag = 128;
            }
            dirty |= viewModelFlag;
        } else {
            resolvedViewModel = viewModel;
        }
        // This is the same skip test as in BravoVioScreen: 146 means all three slots are unchanged
        // or static and bit 0 is clear.
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a restart (bit 0 set) while defaults are still valid, the default-value block is
            // skipped and the view model passed back by recomposeRoot is kept. Its slot is cleared
            // to uncertain when it came from a default.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else if ((defaults & 4) != 0) {
                // Valor por defecto: el ViewModel se resuelve via Koin
                restartComposer.startReplaceableGroup(-1614864554);
                // Resolution needs a ViewModelStore, so a null owner stops here with an
                // IllegalStateException.
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer,
                        LocalViewModelStoreOwner.$stable);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                CreationExtras extras = CreationExtrasExtKt.defaultExtras(owner);
                // The view model is looked up in the owner's ViewModelStore, using the current
                // Koin scope and the owner's default creation extras. The remaining null arguments
                // are left unset.
                Scope scope = KoinApplicationKt.currentKoinScope(restartComposer, 0);
                ViewModel resolved = GetViewModelKt.resolveViewModel(
                        Reflection.getOrCreateKotlinClass(BravoVioViewModel.class), owner.getViewModelStore(), null,
                        extras, null, scope, null);
                restartComposer.endReplaceableGroup();
                resolvedViewModel = (BravoVioViewModel) resolved;
                // After resolution the viewModel slot is cleared to 0, so no changed or unchanged
                // claim about it is carried forward.
                dirty &= ~0x380;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1573454418, dirty, -1,
                        "com.melnenix.features.bravoVio.presentation.main.BravoVioScreenRoot (BravoVioScreen.kt:45)");
            }
            // getState() yields a Compose State, which is read during composition through
            // currentState below.
            State state = resolvedViewModel.getState();
            // The start callback is remembered per view model instance, so launchEffectOnStart
            // gets a new lambda only when a different view model arrives. The lambda calls
            // reload() through onStart.
            restartComposer.startReplaceGroup(280227316);
            boolean viewModelChanged = restartComposer.changedInstance(resolvedViewModel);
            Object rememberedStart = restartComposer.rememberedValue();
            if (viewModelChanged || rememberedStart == Composer.Companion.getEmpty()) {
                BravoVioViewModel startViewModel = resolvedViewModel;
                rememberedStart = (Function0) () -> onStart(startViewModel);
                restartComposer.updateRememberedValue(rememberedStart);
            }
            Function0 onStartAction = (Function0) rememberedStart;
            restartComposer.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(onStartAction, restartComposer, 0);
            Flow events = resolvedViewModel.getEvents();
            restartComposer.startReplaceGroup(280230070);
            // Slot one equal to 4 means onNavigate was reported as changed. Only then, or on first
            // run, is the event handler rebuilt around the new callback.
            int onNavigateChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object rememberedEvent = restartComposer.rememberedValue();
            if (onNavigateChanged != 0 || rememberedEvent == Composer.Companion.getEmpty()) {
                rememberedEvent = (Function1) event -> handleEvent(onNavigate, (BravoVioEffect) event);
                restartComposer.updateRememberedValue(rememberedEvent);
            }
            Function1 onEvent = (Function1) rememberedEvent;
            restartComposer.endReplaceGroup();
            // Each effect from the view model's events flow reaches handleEvent through the
            // remembered onEvent. Mask 6 leaves the second and third arguments, both null here, to
            // their defaults.
            ObserveAsEventsKt.ObserveAsEvents(events, null, null, onEvent, restartComposer, 0, 6);
            restartComposer.startReplaceGroup(280244677);
            // The onAction wrapper is remembered per view model too. This gives BravoVioScreen the
            // same action instance across runs, so its changedInstance(action) check can report it
            // unchanged.
            boolean viewModelChangedForAction = restartComposer.changedInstance(resolvedViewModel);
            Object rememberedAction = restartComposer.rememberedValue();
            if (viewModelChangedForAction || rememberedAction == Composer.Companion.getEmpty()) {
                // Referencia a BravoVioViewModel::onAction adaptada para devolver Unit
                final class OnActionReference extends AdaptedFunctionReference implements Function1 {
                    OnActionReference(Object receiver) {
                        super(1, receiver, BravoVioViewModel.class, "onAction",
                                "onAction(Lcom/melnenix/features/bravoVio/presentation/main/BravoVioAction;)Lkotlinx/coroutines/Job;",
                                8);
                    }

                    /**
                     * p0 must be non-null. The Job returned by onAction is not kept.
                     */
                    public final void invoke(BravoVioAction p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((BravoVioViewModel) receiver).onAction(p0);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((BravoVioAction) o);
                        return Unit.INSTANCE;
                    }
                }
                rememberedAction = new OnActionReference(resolvedViewModel);
                restartComposer.updateRememberedValue(rememberedAction);
            }
            Function1 action = (Function1) rememberedAction;
            restartComposer.endReplaceGroup();
            // This shifts the root's scaffoldState slot (bits 4 to 6) down into BravoVioScreen's
            // first slot (bits 1 to 3). The other slots are left at 0, so the child compares them
            // itself.
            BravoVioScreen(scaffoldState, currentState(state), action, restartComposer, dirty >> 3 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            // The resolved view model, not the original argument, is captured for the restart. A
            // restarted run with valid defaults therefore keeps the same instance without asking
            // Koin again.
            BravoVioViewModel restartViewModel = resolvedViewModel;
            recomposeScope.updateScope((composerArg, changedArg) -> recomposeRoot(onNavigate, scaffoldState,
                    restartViewModel, changed, defaults, composerArg, changedArg));
        }
    }

    /**
     * Reading the State value during composition ties the root to later state changes, so a new
     * BravoVioState leads to another run.
     */
    private static final BravoVioState currentState(State state) {
        return (BravoVioState) state.getValue();
    }

    /**
     * Start callback: asks the view model to reload.
     */
    private static final Unit onStart(BravoVioViewModel viewModel) {
        viewModel.reload();
        return Unit.INSTANCE;
    }

    /**
     * Maps each effect to a navigation event. NavigateUp becomes NavEvent.NavigateUp, and
     * DisplayDetail becomes a Navigate to ScreenLegalTextDetail carrying the detail's id and
     * isLastVersion flag. Any other BravoVioEffect subtype throws NoWhenBranchMatchedException.
     */
    private static final Unit handleEvent(Function1 onNavigate, BravoVioEffect event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (Intrinsics.areEqual(event, BravoVioEffect.NavigateUp.INSTANCE)) {
            onNavigate.invoke(NavEvent.NavigateUp.instance);
        } else {
            if (!(event instanceof BravoVioEffect.DisplayDetail)) {
                throw new NoWhenBranchMatchedException();
            }
            BravoVioEffect.DisplayDetail displayDetail = (BravoVioEffect.DisplayDetail) event;
            onNavigate.invoke(new NavEvent.Navigate(
                    new ScreenLegalTextDetail(displayDetail.getId(), displayDetail.isLastVersion())));
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for the root. It passes the original defaults mask again and sets bit 0,
     * which, with valid defaults, makes the root reuse the captured view model instead of
     * resolving a new one.
     */
    private static final Unit recomposeRoot(Function1 onNavigate, ScaffoldState scaffoldState,
            BravoVioViewModel viewModel, int changed, int defaults, Composer composer, int recomposeChanged) {
        BravoVioScreenRoot(onNavigate, scaffoldState, viewModel, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
