/*
 * Builds the app usage screen in Compose. AppUsageScreenRoot receives or resolves the view model,
 * starts its event collection, maps its events to onNavigate and reads its state, then calls
 * AppUsageScreen. AppUsageScreen installs the top bar in the scaffold and calls AppUsageContent,
 * which picks loading, error or usage content. One scroll behavior is shared by the top bar and
 * the content's nested scroll, and user actions return to the view model's onAction through a
 * remembered function reference. Each composable compares its arguments, skips when none changed,
 * and registers a restart lambda that calls it again with the same arguments.
 */
package app.appusage2;

import androidx.compose.runtime.State;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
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
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.ExpandableTopBarKt;
import app.designsystem.components.LoadingSpinnerKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.flow.Flow;

import app.messages.MessageKey;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.NavEvent;
import app.presentation.state.ObserveAsEventsKt;

import app.scaffold.ScaffoldState;

import designsystem.theme.ColorPalette;

import usage.AppUsageContentKt;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.BackgroundCalls;

public abstract class AppUsageScreenKt {

    /**
     * Restart entry for AppUsageScreen: the recompose scope calls it with the captured arguments,
     * and it ORs 1 into the original flags so the body runs again instead of skipping.
     */
    private static final Unit updateScreen(ScaffoldState scaffoldState, AppUsageState state, Function1 action, int changed, Composer composer, int force) {
        AppUsageScreen(scaffoldState, state, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a full-size Box whose nested scroll connection comes from scrollBehavior, so scrolls
     * inside the content are reported to that behavior, and fills it from state.
     */
    public static void AppUsageContent(final AppUsageState state, final TopAppBarScrollBehavior scrollBehavior, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(scrollBehavior, "scrollBehavior");
        Composer restartComposer = composer.startRestartGroup(-1309199511);
        // Each parameter owns a slot in changed; when the caller left the slot empty, the composer
        // compares the argument and records 4 for changed or 2 for the same. state uses the low
        // slot (mask 6), scrollBehavior the next one (mask 0x30, values 32 or 16).
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(scrollBehavior) ? 32 : 16;
        }
        // 19 keeps bits 1, 2 and 16. Only 18, both arguments unchanged and bit 1 clear, lets a
        // skipping composer bypass the body: dirty 18 gives 18 and may skip, while dirty 20 (state
        // changed) gives 16 and runs. Bit 1, set by the restart lambdas, always forces a run.
        if ((dirty & 19) != 18 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1309199511, dirty, -1, "com.examplecorp.features.profile.appUsage.presentation.main.AppUsageContent (AppUsageScreen.kt:102)");
            }
            // Order matters: fill the available size, attach the nested scroll connection, then
            // paint the swatch10 background.
            Modifier modifier = BackgroundCalls.background(NestedScrollModifierKt.nestedScroll(SizeCalls.fillMaxSize(Modifier.Companion, 0.0f, 1, null), scrollBehavior.getNestedScrollConnection(), null), ColorPalette.getSwatch10(), null, 2, null);
            Alignment alignment = Alignment.Companion.getTopStart();
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            final Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            final ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            final Function0 constructor = nodeCompanion.getConstructor();
            // A layout node can only be emitted with an applier; without one invalidApplier is
            // called before any node is touched.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition a new UI node is built from the constructor; on later passes
            // the existing node is reused and only the properties set below are updated.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            final Composer updater = UpdaterCalls.Updater(restartComposer);
            UpdaterCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            final Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash reaches the node only when inserting or when it differs from the
            // remembered copy, so an unchanged hash costs no node update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Branch order sets priority: loading hides any error, and an error hides usage data,
            // so isLoading true with a non-null error shows only the spinner. Each branch has its
            // own replace group, so switching branches replaces the whole subtree.
            if (state.isLoading()) {
                restartComposer.startReplaceGroup(-929088823);
                LoadingSpinnerKt.loadingSpinner(null, 0L, restartComposer, 0, 3);
                restartComposer.endReplaceGroup();
            } else if (state.getError() != null) {
                restartComposer.startReplaceGroup(-929087142);
                ErrorMessageKt.errorMessage(state.getError(), null, restartComposer, 0, 2);
                restartComposer.endReplaceGroup();
            } else if (state.getAppUsage() != null) {
                restartComposer.startReplaceGroup(-929084058);
                AppUsageContentKt.AppUsageContent(state.getAppUsage(), state.getTexts().get(MessageKey.SCORE), restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1263310697);
                restartComposer.endReplaceGroup();
            }
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When a scope is returned, it receives a lambda that recomposes with the same state and
        // scrollBehavior.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, flags) -> updateContent(state, scrollBehavior, changed, nextComposer, flags));
        }
    }

    /**
     * Restart entry for AppUsageContent; ORing 1 into the flags makes the body run rather than
     * skip.
     */
    private static final Unit updateContent(AppUsageState state, TopAppBarScrollBehavior scrollBehavior, int changed, Composer composer, int force) {
        AppUsageContent(state, scrollBehavior, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Sets the scaffold's top bar through initState and then draws AppUsageContent; action
     * receives the user's actions, here OnNavigateUp from the navigateUp callback handed to the
     * top bar.
     */
    public static void AppUsageScreen(final ScaffoldState scaffoldState, final AppUsageState state, final Function1 action, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Composer restartComposer = composer.startRestartGroup(324220344);
        // Three slots: scaffoldState (mask 6) is compared by equality, state (mask 0x30) and
        // action (mask 384, values 256 or 128) by instance.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(scaffoldState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(action) ? 256 : 128;
        }
        // 147 keeps bits 1, 2, 16 and 128; only 146, all three arguments unchanged with bit 1
        // clear, lets a skipping composer bypass the body.
        if ((dirty & 147) != 146 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(324220344, dirty, -1, "com.examplecorp.features.profile.appUsage.presentation.main.AppUsageScreen (AppUsageScreen.kt:74)");
            }
            // The behavior object is built on each pass, but its TopAppBarState is remembered, so
            // the bar's collapse offset survives recomposition; the enterAlways behavior brings
            // the bar back on any upward scroll. The same object goes to the top bar and to
            // AppUsageContent, which ties content scrolling to the bar.
            TopAppBarScrollBehavior scrollBehavior = TopAppBarDefaults.INSTANCE.enterAlwaysScrollBehavior(AppBarKt.rememberTopAppBarState(0.0f, 0.0f, 0.0f, restartComposer, 0, 7), null, null, null, restartComposer, TopAppBarDefaults.$stable << 12, 14);
            // initState gets a remembered composable lambda for the top bar that captures
            // scrollBehavior, state and action. The flags passed with it shift scaffoldState's
            // slot (mask 14) left by 21 into the 0x1C00000 bits, so dirty 4 becomes 0x800000
            // there.
            scaffoldState.initState(ComposableLambdaKt.rememberComposableLambda(-649761810, true, new Function2() {
                public final Unit content(Composer contentComposer, int contentChanged) {
                    // Mask 3 covers bit 1 and the changed-or-same pair; a value of 2 on a skipping
                    // composer means nothing was marked changed, so the lambda skips.
                    if ((contentChanged & 3) != 2 || !contentComposer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-649761810, contentChanged, -1, "com.examplecorp.features.profile.appUsage.presentation.main.AppUsageScreen.<anonymous> (AppUsageScreen.kt:80)");
                        }
                        TopAppBarScrollBehavior topBarScrollBehavior = scrollBehavior;
                        // The title is the state's text under SCORE; a missing text shows whatever
                        // placeholder the texts map returns.
                        String title = state.getTexts().get(MessageKey.SCORE);
                        long swatch48 = ColorPalette.getSwatch48();
                        long swatch49 = ColorPalette.getSwatch49();
                        contentComposer.startReplaceGroup(-1158813615);
                        // The navigateUp callback is built on first run and rebuilt only when
                        // action changes, so the top bar receives the same Function0 instance
                        // across passes and can skip.
                        boolean changedAction = contentComposer.changed(action);
                        Function1 onAction = action;
                        Object value = contentComposer.rememberedValue();
                        if (changedAction || value == Composer.Companion.getEmpty()) {
                            value = (Function0) () -> content$navigateUp(onAction);
                            contentComposer.updateRememberedValue(value);
                        }
                        Function0 navigateUp = (Function0) value;
                        contentComposer.endReplaceGroup();
                        ExpandableTopBarKt.expandableTopBarContent(topBarScrollBehavior, title, swatch48, swatch49, "app_usage_screen", navigateUp, null, contentComposer, 24576, 64);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        contentComposer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;

                }

                // Body of navigateUp: sends the OnNavigateUp singleton to the action callback.
                private static final Unit content$navigateUp(Function1 onAction) {
                    onAction.invoke(AppUsageAction.OnNavigateUp.INSTANCE);
                    return Unit.INSTANCE;
                }

                // Function2 bridge: unboxes the flags and calls content.
                @Override
                public Object invoke(Object contentComposer, Object contentChanged) {
                    return content((Composer) contentComposer, ((Number) contentChanged).intValue());
                }
            }, restartComposer, 54), null, null, null, 0, 0L, 0L, restartComposer, (dirty << 21) & 29360128 | 6, 126);
            // (dirty >> 3) & 14 moves state's slot down to the first slot, because state is
            // AppUsageContent's first parameter; 32 (changed) becomes 4 and 16 (same) becomes 2.
            AppUsageContent(state, scrollBehavior, restartComposer, (dirty >> 3) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the original changed flags, not dirty, so slots are
            // compared again on restart.
            scope.updateScope((nextComposer, flags) -> updateScreen(scaffoldState, state, action, changed, nextComposer, flags));
        }
    }

    /**
     * defaults marks omitted arguments; bit 4 means no view model was passed, so one is resolved
     * through Koin.
     */
    public static void AppUsageScreenRoot(final Function1 onNavigate, final ScaffoldState scaffoldState, final AppUsageViewModel viewModel, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's flags; each parameter's slot is then filled as follows.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onNavigate, "onNavigate");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Composer restartComposer = composer.startRestartGroup(-168656989);
        // A defaulted onNavigate or scaffoldState gets both bits of its slot (6 or 48), so no
        // comparison runs; for the skip test 6 & 147 leaves 2, which reads as unchanged.
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= restartComposer.changedInstance(onNavigate) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(scaffoldState) ? 32 : 16;
        }
        AppUsageViewModel resolvedViewModel = viewModel;
        if ((changed & 384) == 0) {
            // The view model slot gets 128 (unchanged) when defaulted, since the instance is not
            // known yet; otherwise it is compared by instance, 256 for changed and 128 for the
            // same.
            dirty |= (defaults & 4) != 0 ? 128 : restartComposer.changedInstance(viewModel) ? 256 : 128;
        }
        if ((dirty & 147) != 146 || !restartComposer.getSkipping()) {
            restartComposer.startDefaults();
            // Defaults are computed when bit 1 of changed is clear or the composer reports
            // defaults invalid. A restart through updateScreenRoot sets bit 1 and passes the view
            // model resolved earlier, so the else branch keeps that instance and Koin is not asked
            // again.
            if ((changed & 1) == 0 || restartComposer.getDefaultsInvalid()) {
                if ((defaults & 4) != 0) {
                    // Default view model comes from Koin through the current ViewModelStoreOwner.
                    restartComposer.startReplaceableGroup(-1614864554);
                    // Fails with IllegalStateException when no owner is in scope, before any Koin
                    // lookup.
                    ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras creationExtras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
                    Scope currentKoinScope = KoinApplicationKt.currentKoinScope(restartComposer, 0);
                    // Resolves an AppUsageViewModel in the owner's ViewModelStore with default
                    // creation extras and the current Koin scope, passing null for the remaining
                    // options.
                    ViewModel resolved = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AppUsageViewModel.class), viewModelStoreOwner.getViewModelStore(), null, creationExtras, null, currentKoinScope, null);
                    restartComposer.endReplaceableGroup();
                    resolvedViewModel = (AppUsageViewModel) resolved;
                    // -897 is ~0x380: it clears the view model slot (bits 128, 256 and 512) once
                    // the resolved instance replaces the argument.
                    dirty &= -897;
                }
            } else {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-168656989, dirty, -1, "com.examplecorp.features.profile.appUsage.presentation.main.AppUsageScreenRoot (AppUsageScreen.kt:48)");
            }
            // getState returns a Compose State; its value is read only in collectState below,
            // after the effects are set up.
            final State stateHolder = resolvedViewModel.getState();
            restartComposer.startReplaceGroup(1422959503);
            // The start callback is remembered per view model instance and handed to
            // launchEffectOnStart; it calls collectEvents on that view model.
            boolean changedViewModel = restartComposer.changedInstance(resolvedViewModel);
            Object value = restartComposer.rememberedValue();
            if (changedViewModel || value == Composer.Companion.getEmpty()) {
                AppUsageViewModel startViewModel = resolvedViewModel;
                value = (Function0) () -> clearViewModel(startViewModel);
                restartComposer.updateRememberedValue(value);
            }
            Function0 startCallback = (Function0) value;
            restartComposer.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(startCallback, restartComposer, 0);
            Flow eventFlow = resolvedViewModel.getEventFlow();
            restartComposer.startReplaceGroup(1422961989);
            // (dirty & 14) == 4 means onNavigate was reported changed, so the event handler is
            // rebuilt only then or on first run; a defaulted onNavigate (6) never counts as
            // changed.
            int changedNavigate = (dirty & 14) == 4 ? 1 : 0;
            Object eventValue = restartComposer.rememberedValue();
            if (changedNavigate != 0 || eventValue == Composer.Companion.getEmpty()) {
                eventValue = (Function1) event -> handleEvent(onNavigate, (ScreenEvent) event);
                restartComposer.updateRememberedValue(eventValue);
            }
            Function1 callback = (Function1) eventValue;
            restartComposer.endReplaceGroup();
            // Each event on the view model's eventFlow is passed to the remembered handler.
            ObserveAsEventsKt.ObserveAsEvents(eventFlow, null, null, callback, restartComposer, 0, 6);
            // Reading the State value during composition subscribes this scope, so a new state
            // value recomposes AppUsageScreenRoot and passes the new AppUsageState down.
            final AppUsageState collectedState = collectState(stateHolder);
            restartComposer.startReplaceGroup(1422968960);
            // A function reference to onAction is remembered per view model instance, so
            // AppUsageScreen gets the same action object across passes and its instance check
            // reports unchanged.
            boolean changedAction = restartComposer.changedInstance(resolvedViewModel);
            Object actionValue = restartComposer.rememberedValue();
            if (changedAction || actionValue == Composer.Companion.getEmpty()) {
                // Reference of arity 1 bound to the view model as receiver, carrying onAction's
                // name and signature.
                final class OnActionReference extends FunctionReferenceImpl implements Function1 {
                    OnActionReference(Object receiver) {
                        super(1, receiver, AppUsageViewModel.class, "onAction", "onAction(Lcom/examplecorp/features/profile/appUsage/presentation/main/AppUsageAction;)V", 0);
                    }

                    public final void onAction(AppUsageAction p0) {
                        // Rejects a null action before forwarding it to the bound view model.
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        ((AppUsageViewModel) this.receiver).onAction(p0);
                    }

                    @Override
                    public Object invoke(Object action) {
                        onAction((AppUsageAction) action);
                        return Unit.INSTANCE;
                    }
                }
                actionValue = new OnActionReference(resolvedViewModel);
                restartComposer.updateRememberedValue(actionValue);
            }
            KFunction actionCallback = (KFunction) actionValue;
            restartComposer.endReplaceGroup();
            // (dirty >> 3) & 14 moves scaffoldState's slot (0x70) to the first slot, matching
            // AppUsageScreen's first parameter; the state and action slots stay 0, so
            // AppUsageScreen compares them itself.
            AppUsageScreen(scaffoldState, collectedState, (Function1) actionCallback, restartComposer, (dirty >> 3) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart captures the resolved view model rather than the original argument,
            // along with the original defaults mask.
            AppUsageViewModel finalViewModel = resolvedViewModel;
            scope.updateScope((nextComposer, flags) -> updateScreenRoot(onNavigate, scaffoldState, finalViewModel, changed, defaults, nextComposer, flags));
        }
    }

    /**
     * Current value of the state holder, read inside composition so the read is tracked.
     */
    private static final AppUsageState collectState(State stateHolder) {
        return (AppUsageState) stateHolder.getValue();
    }

    /**
     * Start callback body: tells the view model to begin collecting events.
     */
    private static final Unit clearViewModel(AppUsageViewModel appUsageViewModel) {
        appUsageViewModel.collectEvents();
        return Unit.INSTANCE;
    }

    /**
     * Maps a view model event to navigation: NavigateUp becomes NavEvent.NavigateUp for
     * onNavigate, and any other ScreenEvent throws NoWhenBranchMatchedException.
     */
    private static final Unit handleEvent(Function1 onNavigate, ScreenEvent screenEvent) {
        Intrinsics.checkNotNullParameter(screenEvent, "event");
        if (Intrinsics.areEqual(screenEvent, ScreenEvent.NavigateUp.INSTANCE)) {
            onNavigate.invoke(NavEvent.NavigateUp.instance);
            return Unit.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Restart entry for AppUsageScreenRoot: passes defaults unchanged and ORs 1 into changed,
     * which skips the defaults block and keeps the given view model.
     */
    private static final Unit updateScreenRoot(Function1 onNavigate, ScaffoldState scaffoldState, AppUsageViewModel viewModel, int changed, int defaults, Composer composer, int force) {
        AppUsageScreenRoot(onNavigate, scaffoldState, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
