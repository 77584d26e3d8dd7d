/*
 * Builds the terms-of-use screen in three layers. LegalAppTermsScreenRoot resolves the
 * LegalTermsViewModel, asks it to collect events on start, maps its NavigateUp output to the
 * navigation callback and reads its state. LegalAppTermsScreen fills the scaffold's top bar with
 * the title and back button, then picks a spinner, an error message or the text content from that
 * state. LegalAppTermsScreenContent lays out the title and the HTML legal text in a padded
 * LazyColumn. Each composable registers a restart lambda that re-enters it with its last arguments
 * when its scope is invalidated.
 */
package app.legal.terms;

import app.presentation.state.LaunchEffectOnStartKt;
import app.presentation.state.NavEvent;
import app.presentation.state.ObserveAsEventsKt;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.AppBarKt;

import kotlinx.coroutines.flow.Flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.designsystem.components.ErrorMessageKt;
import app.designsystem.components.LoadingSpinnerKt;

import functions.ActionCallback;
import functions.DefinitionFunction;
import functions.SessionConfig;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import app.scaffold.ScaffoldState;

import app.messages.MessageKey;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.reflect.KFunction;

import designsystem.theme.ColorPalette;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.PaddingCalls;
import app.compose.AppBarCalls;
import app.compose.BackgroundCalls;
import app.compose.LazyListScopeCalls;
import app.compose.TopAppBarDefaultsCalls;

public abstract class LegalAppTermsScreenKt {
    /**
     * LegalAppTermsScreen
     * @param scaffoldState Estado necesario para el scaffold en el que se está
     * @param screenTitle Título de la pantalla
     * @param state Estado necesario de datos para la view de LegalAppTermsScreen
     * @param action Lambda con acción del usuario dentro de LegalAppTermsScreen
     * @see LegalAppTermsState
     * @see AppTermsEvent
     */
    public static final void LegalAppTermsScreen(
        ScaffoldState scaffoldState,
        String screenTitle,
        LegalAppTermsState state,
        SessionConfig action,
        Composer $composer,
        int $changed
    ) {
        int changed;
        // Each check throws if a caller passes null for a non-null parameter, so a null title from
        // the strings map fails here.
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        // The restart group opened here is closed by endRestartGroup at the end; the skipped path
        // and the full path must both reach it.
        Composer $composer2 = $composer.startRestartGroup(-594900557);
        changed = $changed;
        // Each argument owns a three-bit slot in changed. When the caller left a slot uncertain,
        // the composer compares the value: 4, 32, 256 or 2048 mean different, and 2, 16, 128 or
        // 1024 mean same. state and action are compared by instance.
        if ((changed & 6) == 0) {
            changed |= ($composer2.changed(scaffoldState) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            changed |= ($composer2.changed(screenTitle) ? 32 : 16);
        }
        if ((changed & 384) == 0) {
            changed |= ($composer2.changedInstance(state) ? 256 : 128);
        }
        if ((changed & 3072) == 0) {
            changed |= ($composer2.changedInstance(action) ? 2048 : 1024);
        }
        // 1171 covers the force bit plus the 'same' bit of all four slots. For example, flags
        // 2|16|128|1024 with skipping allowed equal 1170, so the whole body, top bar setup
        // included, is skipped.
        if ((changed & 1171) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-594900557, changed, -1, "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen (LegalAppTermsScreen.kt:83)");
            }

            // Se configura la barra superior del scaffold con el título y el botón de volver
            scaffoldState.initState(
                ComposableLambdaKt.rememberComposableLambda(
                    562661609,
                    true,
                    new DefinitionFunction() {
                        // Runs inside the scaffold's top bar slot and is skipped under the same
                        // rule: the force bit is clear, bit 1 is set and the composer is skipping.
                        public final void content(Composer $composer3, int $changed2) {
                            if (($changed2 & 3) == 2 && $composer3.getSkipping()) {
                                $composer3.skipToGroupEnd();
                            } else {
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventStart(
                                        562661609,
                                        $changed2,
                                        -1,
                                        "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen.<anonymous> (LegalAppTermsScreen.kt:86)"
                                    );
                                }

                                // Swatch 01 fills the container, and swatch 30 colours both the
                                // navigation icon and the title. Mask 18 (bits 1 and 4) keeps the
                                // library defaults for the two colours passed as 0.
                                TopAppBarColors colors = TopAppBarDefaultsCalls.topAppBarColors(
                                        ColorPalette.getSwatch01(),
                                        0L,
                                        ColorPalette.getSwatch30(),
                                        ColorPalette.getSwatch30(),
                                        0L,
                                        $composer3,
                                        TopAppBarDefaults.$stable << 15,
                                        18
                                    );

                                // Title and back button go in as remembered composable lambdas
                                // whose keys match the trace keys inside TitleContent and
                                // BackButtonContent. 390 flags both lambda slots as static. 186
                                // (bits 1, 3, 4, 5 and 7) defaults every argument except title,
                                // navigation icon and colors.
                                AppBarCalls.TopAppBar(
                                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1369448365, true, new TitleContent(screenTitle), $composer3, 54),
                                    null,
                                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1072009425, true, new BackButtonContent(action), $composer3, 54),
                                    null,
                                    0.0f,
                                    null,
                                    colors,
                                    null,
                                    $composer3,
                                    390,
                                    186
                                );
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventEnd();
                                }
                            }
                        }

                        @Override
                        public Object invoke(Object o, Object o1) {
                            // Adapts the generic two-argument call to the typed content method,
                            // unboxing the flags.
                            content((Composer) o, ((Number) o1).intValue());
                            return Unit.INSTANCE;
                        }
                    },
                    $composer2,
                    54
                ),
                null,
                null,
                null,
                0,
                0L,
                0L,
                $composer2,
                (changed << 21 & 29360128) | 6,
                126
            );

            // Según el estado se seleccionará una vista u otra
            if (state.isReady()) {
                // Branch order sets the priority: while loading, the spinner wins even if an error
                // or text is present, and an error hides the text. Distinct group keys make a
                // branch switch replace the previous subtree instead of reusing its slots.
                $composer2.startReplaceGroup(-888151759);
                LoadingSpinnerKt.loadingSpinner(null, 0L, $composer2, 0, 3);
                $composer2.endReplaceGroup();
            } else if (state.getError() != null) {
                $composer2.startReplaceGroup(-888150214);
                ErrorMessageKt.errorMessage(state.getError(), null, $composer2, 0, 2);
                $composer2.endReplaceGroup();
            } else if (state.getLegal() != null) {
                $composer2.startReplaceGroup(-888147910);
                // (changed >> 3) & 14 moves screenTitle's slot (mask 112) into slot 0, because it
                // is the first argument of LegalAppTermsScreenContent. legal's slot starts
                // uncertain, so it is compared afresh.
                LegalAppTermsScreenContent(screenTitle, state.getLegal(), $composer2, (changed >> 3) & 14);
                $composer2.endReplaceGroup();
            } else {
                // With no loading flag, no error and no text, nothing is drawn; the empty group
                // keeps the group structure consistent across passes.
                $composer2.startReplaceGroup(-1762659199);
                $composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a restart scope exists, the lambda re-invokes this screen with the same four
        // arguments and the original flags.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(
                (nextComposer, nextChanged) -> LegalAppTermsScreenRecomposed(
                    scaffoldState,
                    screenTitle,
                    state,
                    action,
                    $changed,
                    nextComposer,
                    nextChanged.intValue()
                )
            );
        }
    }

    /**
     * LegalAppTermsScreenContent: lista desplazable con el título y el texto legal
     */
    public static final void LegalAppTermsScreenContent(
        String screenTitle,
        String legal,
        Composer $composer,
        int $changed
    ) {
        int changed;
        Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
        Intrinsics.checkNotNullParameter(legal, "legal");
        Composer $composer2 = $composer.startRestartGroup(2098831925);
        changed = $changed;
        // The same slot scheme applies here: screenTitle uses slot 0 (4 or 2) and legal uses slot
        // 1 (32 or 16).
        if ((changed & 6) == 0) {
            changed |= ($composer2.changed(screenTitle) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            changed |= ($composer2.changed(legal) ? 32 : 16);
        }
        // 19 is the force bit plus the 'same' bits of both slots; 18 means both strings are
        // unchanged and no run is forced.
        if ((changed & 19) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2098831925, changed, -1, "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreenContent (LegalAppTermsScreen.kt:128)");
            }
            // Modifier order matters: the list fills the parent, is inset by 16 dp, and only then
            // is painted with swatch 10, so the 16 dp margin is left unpainted.
            Modifier modifier = BackgroundCalls.background(
                PaddingCalls.padding(SizeCalls.fillMaxSize(Modifier.Companion, 0.0f, 1, null), DpCalls.Dp(16)),
                ColorPalette.getSwatch10(),
                null,
                2,
                null
            );

            $composer2.startReplaceGroup(539168679);
            // The list builder is rebuilt only when the title slot reads 4 or the legal slot reads
            // 32. For example, a new legal string with the same title sets 32 and forces a
            // rebuild.
            boolean invalid = (changed & 14) == 4
                || ((changed & 112) == 32);
            Object it = $composer2.rememberedValue();
            if (invalid || it == Composer.Companion.getEmpty()) {
                it = (SessionConfig) lazyScope -> LegalAppTermsLazyContent(screenTitle, legal, (LazyListScope) lazyScope);
                $composer2.updateRememberedValue(it);
            }
            SessionConfig content = (SessionConfig) it;
            $composer2.endReplaceGroup();

            // 254 (bits 1 to 7) defaults the seven arguments between modifier and content; only
            // the modifier and the remembered builder are supplied.
            LazyDslKt.LazyColumn(
                modifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                content,
                $composer2,
                0,
                254
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda repeats the call with the same two strings and the original flags.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(
                (nextComposer, nextChanged) -> LegalAppTermsScreenContentRecomposed(
                    screenTitle,
                    legal,
                    $changed,
                    nextComposer,
                    nextChanged.intValue()
                )
            );
        }
    }

    /**
     * Añade a la lista el título y el texto legal
     */
    private static final Unit LegalAppTermsLazyContent(
        String screenTitle,
        String legal,
        LazyListScope lazyScope
    ) {
        // The receiver check throws if LazyColumn supplies no scope.
        Intrinsics.checkNotNullParameter(lazyScope, "$this$LazyColumn");
        // Items are added in call order, title first and legal text second. The lambda keys match
        // the trace keys inside TitleItem and LegalTextItem, and mask 3 leaves each item's key and
        // contentType at their defaults.
        LazyListScopeCalls.item(
            lazyScope,
            null,
            null,
            (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(-542301151, true, new TitleItem(screenTitle)),
            3,
            null
        );
        LazyListScopeCalls.item(
            lazyScope,
            null,
            null,
            (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(-68773046, true, new LegalTextItem(legal)),
            3,
            null
        );
        return Unit.INSTANCE;
    }

    /**
     * LegalAppTermsScreenRoot: obtiene el ViewModel y conecta sus eventos con la navegación
     */
    public static final void LegalAppTermsScreenRoot(
        kotlin.jvm.functions.Function1 onNavigate,
        ScaffoldState scaffoldState,
        LegalTermsViewModel viewModel,
        Composer composer,
        int $changed,
        int $default
    ) {
        final int secondaryChangedFlags;
        int changed = $changed;
        LegalTermsViewModel resolvedViewModel = viewModel;
        Intrinsics.checkNotNullParameter(onNavigate, "onNavigate");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Composer $composer = composer.startRestartGroup(-629712185);
        // Value 1 in $default means onNavigate was omitted; its slot is then marked static (6)
        // instead of being compared.
        secondaryChangedFlags = $default & 1;
        if (secondaryChangedFlags != 0) {
            changed |= 6;
        } else if (($changed & 6) == 0) {
            changed |= ($composer.changedInstance(onNavigate) ? 4 : 2);
        }
        // Value 2 in $default means scaffoldState was omitted; slot 1 is then marked static (48).
        if (($default & 2) != 0) {
            changed |= 48;
        } else if (($changed & 48) == 0) {
            changed |= ($composer.changed(scaffoldState) ? 32 : 16);
        }
        // The viewModel slot counts as different (256) only when one was passed in and differs by
        // instance. An omitted one gets 128 here and is resolved below.
        if (($changed & 384) == 0) {
            changed |= ((($default & 4) == 0 && $composer.changedInstance(viewModel))
                ? 256
                : 128);
        }
        // 147 is the force bit plus the 'same' bits of the three slots; 146 means every argument
        // is unchanged.
        if ((changed & 147) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            $composer.startDefaults();
            // Defaults are evaluated on a normal call or when the composer marks them invalid. A
            // restarted call has bit 0 set, so it skips the group and keeps the ViewModel instance
            // passed back in.
            if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
                if ((($default & 4) != 0)) {

                    //Se obtiene o crea la instancia del ViewModel seleccionado
                    $composer.startReplaceableGroup(-1614864554);
                    // The current ViewModelStoreOwner scopes the ViewModel. Without one,
                    // resolution cannot go on, and an IllegalStateException is thrown.
                    ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, LocalViewModelStoreOwner.$stable);
                    if (current == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }

                    CreationExtras extras = CreationExtrasExtKt.defaultExtras(current);

                    // Koin resolves a LegalTermsViewModel through the owner's ViewModelStore, with
                    // default creation extras and the current Koin scope.
                    ViewModel resolveViewModel = GetViewModelKt.resolveViewModel(
                        Reflection.getOrCreateKotlinClass(LegalTermsViewModel.class),
                        current.getViewModelStore(),
                        null,
                        extras,
                        null,
                        KoinApplicationKt.currentKoinScope($composer, 0),
                        null
                    );
                    $composer.endReplaceableGroup();

                    resolvedViewModel = (LegalTermsViewModel) resolveViewModel;

                    // -897 is the complement of 896 and clears the viewModel slot (bits 7 to 9).
                    // The resolved instance therefore counts as uncertain rather than as a
                    // compared argument.
                    changed &= -897;
                }
            } else {
                $composer.skipToGroupEnd();
                if (($default & 4) != 0) {
                    changed &= -897;
                }
            }
            final LegalTermsViewModel viewModel2 = resolvedViewModel;
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-629712185, changed, -1, "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreenRoot (LegalAppTermsScreen.kt:55)");
            }
            // getState returns a Compose State. Reading its value through collectState during
            // composition makes this function recompose when the state changes.
            State state = viewModel2.getState();

            // Al iniciar se pide al ViewModel que recoja sus eventos

            $composer.startReplaceGroup(889748293);
            // The start callback is keyed on the ViewModel instance, so a new ViewModel gets a new
            // callback that calls its own collectEvents.
            boolean invalid = $composer.changedInstance(viewModel2);
            Object it = $composer.rememberedValue();
            if (invalid || it == Composer.Companion.getEmpty()) {
                it = (ActionCallback)() -> {
                    viewModel2.collectEvents();
                    return Unit.INSTANCE;
                };
                $composer.updateRememberedValue(it);
            }
            ActionCallback initializeViewModel = (ActionCallback) it;
            $composer.endReplaceGroup();
            LaunchEffectOnStartKt.launchEffectOnStart(initializeViewModel, $composer, 0);
            Flow uiEvents = viewModel2.getUiState();


            $composer.startReplaceGroup(889750784);
            // The handler is rebuilt only when the onNavigate slot reads 4 (different). When
            // onNavigate was omitted and marked static, the first cached handler stays.
            boolean invalid2 = (changed & 14) == 4;
            Object it2 = $composer.rememberedValue();
            if (invalid2 || it2 == Composer.Companion.getEmpty()) {
                it2 = (SessionConfig)(event) -> {
                    Intrinsics.checkNotNullParameter((AppTermsAction) event, "event");
                    // NavigateUp becomes NavEvent.NavigateUp on onNavigate; any other
                    // AppTermsAction throws NoWhenBranchMatchedException.
                    if (((AppTermsAction) event).equals(AppTermsAction.NavigateUp.INSTANCE)) {
                        onNavigate.invoke(NavEvent.NavigateUp.instance);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                };
                $composer.updateRememberedValue(it2);
            }
            SessionConfig handleEvent = (SessionConfig) it2;
            $composer.endReplaceGroup();
            // ObserveAsEvents gets the flow from getUiState and the handler; mask 6 keeps its
            // second and third arguments at their defaults.
            ObserveAsEventsKt.ObserveAsEvents(uiEvents, null, null, handleEvent, $composer, 0, 6);


            // Se obtiene el título de la pantalla y se crea el manejador que reenvía las acciones al ViewModel
            String screenTitle = collectState(state).getRoute().get(MessageKey.TERMS_OF_USE);

            $composer.startReplaceGroup(889759126);
            boolean invalid3 = $composer.changedInstance(viewModel2);
            Object it3 = $composer.rememberedValue();
            if (invalid3 || it3 == Composer.Companion.getEmpty()) {
                // A function reference bound to viewModel2 whose invoke forwards each
                // AppTermsEvent to onAction. It is remembered per ViewModel instance, so while the
                // ViewModel is unchanged the screen receives the same callback object across
                // passes.
                final class ActionHandler extends FunctionReferenceImpl implements SessionConfig {
                    ActionHandler(Object receiver) {
                        super(1, receiver, LegalTermsViewModel.class, "onAction",
                            "onAction(Lcom/melnenix/features/bravoVio/presentation/appTerms/LegalAppTermsAction;)V", 0);
                    }

                    public final void handleAction(AppTermsEvent event) {
                        // A null event throws here before the ViewModel sees it.
                        Intrinsics.checkNotNullParameter(event, "p0");
                        ((LegalTermsViewModel) receiver).onAction(event);
                    }

                    @Override
                    public Object invoke(Object o) {
                        handleAction((AppTermsEvent) o);
                        return Unit.INSTANCE;
                    }
                }
                it3 = new ActionHandler(viewModel2);
                $composer.updateRememberedValue(it3);
            }
            KFunction viewModelAction = (KFunction) it3;
            $composer.endReplaceGroup();

            // The state is read a second time; both reads return the State's current value during
            // this pass.
            LegalAppTermsState screenState = collectState(state);

            // (changed >> 3) & 14 moves the scaffoldState slot (slot 1 here) into slot 0, its
            // position in LegalAppTermsScreen. The title, state and action slots start uncertain
            // and are compared there.
            LegalAppTermsScreen(
                scaffoldState,
                screenTitle,
                screenState,
                (SessionConfig) viewModelAction,
                $composer,
                (changed >> 3) & 14
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved ViewModel and the original $default.
            // Because the restarted call has bit 0 set, the defaults group is skipped and this
            // instance is reused instead of being resolved again, unless the composer marks
            // defaults invalid.
            final LegalTermsViewModel lastViewModel = resolvedViewModel;
            scope.updateScope(
                (nextComposer, nextChanged) -> LegalAppTermsScreenRootRecomposed(
                    onNavigate,
                    scaffoldState,
                    lastViewModel,
                    $changed,
                    $default,
                    nextComposer,
                    nextChanged.intValue()
                )
            );
        }
    }

    /**
     * Casts the State's current value; a value of any other type throws ClassCastException.
     */
    private static LegalAppTermsState collectState(State state) {
        return (LegalAppTermsState) state.getValue();
    }

    private static Unit LegalAppTermsScreenRecomposed(
        ScaffoldState scaffoldState,
        String screenTitle,
        LegalAppTermsState state,
        SessionConfig action,
        int $changed,
        Composer composer,
        int $default
    ) {
        // Setting bit 0 on the saved flags forces the restarted body to run even when every
        // argument compares equal; updateChangedFlags adapts those flags for reuse.
        LegalAppTermsScreen(
            scaffoldState,
            screenTitle,
            state,
            action,
            composer,
            RecomposeScopeImplKt.updateChangedFlags($changed | 1)
        );
        return Unit.INSTANCE;
    }

    private static Unit LegalAppTermsScreenContentRecomposed(
        String screenTitle,
        String legal,
        int $changed,
        Composer composer,
        int $default
    ) {
        // Same restart pattern: bit 0 forces the content body to run again with the captured
        // strings.
        LegalAppTermsScreenContent(
            screenTitle,
            legal,
            composer,
            RecomposeScopeImplKt.updateChangedFlags($changed | 1)
        );
        return Unit.INSTANCE;
    }

    private static Unit LegalAppTermsScreenRootRecomposed(
        kotlin.jvm.functions.Function1 onNavigate,
        ScaffoldState scaffoldState,
        LegalTermsViewModel viewModel,
        int $changed,
        int $default,
        Composer composer,
        int $changed2
    ) {
        // $default is passed through unchanged, so arguments omitted in the first call still count
        // as omitted on restart.
        LegalAppTermsScreenRoot(
            onNavigate,
            scaffoldState,
            viewModel,
            composer,
            RecomposeScopeImplKt.updateChangedFlags($changed | 1),
            $default
        );
        return Unit.INSTANCE;
    }
}
