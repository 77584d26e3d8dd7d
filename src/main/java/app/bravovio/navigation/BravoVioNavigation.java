/*
 * Registers three Compose destinations in a navigation graph: the history, legal-text detail and
 * app-terms screens, each keyed by its route class. Each destination's content lambda takes its
 * screen from bravoVioScreens, remembers an event handler, and renders the screen with the shared
 * scaffoldState and that handler. Every handler routes Navigate events to navController and turns
 * NavigateUp into a call to the finish callback, so the three screens share one controller, one
 * scaffold and one exit path. No destination gets deep links, route argument types or its own
 * transitions.
 */
package app.bravovio.navigation;

import com.melnenix.features.bravoVio.navigation.BravoVioScreens;
import com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen;
import com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailScreen;
import com.melnenix.features.bravoVio.presentation.main.BravoVioScreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import androidx.compose.animation.AnimatedContentScope;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.scaffold.ScaffoldState;

import app.bravovio2.ScreenApplicationTermsOfUse;
import app.bravovio2.ScreenLegalTextDetail;
import app.bravovio2.ScreenBravoVioHistory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.presentation.state.NavEvent;
import app.presentation.state.NavExtensionsKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds only the static registration function; being abstract, it cannot be instantiated.
 */
public abstract class BravoVioNavigation {

    /**
     * Must run while the NavGraphBuilder is still being built, since each destination is added to
     * it with navGraphBuilder.destination. The three captured arguments are read later, on every
     * composition of a destination, not at registration time.
     */
    public static final void registerBravoVio(NavGraphBuilder navGraphBuilder, final NavHostController navController, final ScaffoldState scaffoldState, final Function0 actionCallback, final BravoVioScreens bravoVioScreens) {
        // Each check throws at once if a Kotlin non-null parameter arrives as null; the messages
        // use the Kotlin names, so actionCallback is reported as "finish".
        Intrinsics.checkNotNullParameter(navGraphBuilder, "<this>");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(actionCallback, "finish");
        Intrinsics.checkNotNullParameter(bravoVioScreens, "bravoVioScreens");


        // Wraps the history content in a tracked composable lambda whose integer key identifies
        // its group in the composition; Navigation calls it with the animated scope, the back
        // stack entry, the composer and the changed bit mask.
        androidx.compose.runtime.internal.ComposableLambda historyContent = ComposableLambdaKt.composableLambdaInstance(1085658115, true, new Function4() {
            @Override
            public Object invoke(Object composableScope, Object backStackEntry, Object composer, Object changed) {
                // Bridge from the erased Function4 signature to the typed overload; the changed
                // mask arrives boxed and is unboxed through Number.
                invoke((AnimatedContentScope) composableScope, (androidx.navigation.NavBackStackEntry) backStackEntry, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            // Maps a screen event to a navigation action; the result is always Unit, so the
            // remembered lambda fits Function1.
            private Unit handleUiEvent(NavHostController controller, Function0 finish, NavEvent navEvent) {
                Intrinsics.checkNotNullParameter(navEvent, "uiEvent");
                if (navEvent instanceof NavEvent.Navigate) {
                    NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                } else {
                    // NavigateUp is a singleton, so it is matched by equality; any event that is
                    // neither Navigate nor NavigateUp ends the exhaustive branch with
                    // NoWhenBranchMatchedException.
                    if (!Intrinsics.areEqual(navEvent, NavEvent.NavigateUp.instance)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // NavigateUp does not pop navController's back stack; it only invokes the
                    // finish callback supplied by the caller.
                    finish.invoke();
                }
                return Unit.INSTANCE;
            }

            public final void invoke(AnimatedContentScope composableScope, androidx.navigation.NavBackStackEntry backStackEntry, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                // Trace markers are emitted only while composition tracing is active, so start and
                // end stay paired under the same check.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1085658115, changed, -1, "com.melnenix.features.bravoVio.navigation.featureBravoVio.<anonymous> (BravoVioNavigation.kt:17)");
                }


                BravoVioScreen bravoVioScreen = bravoVioScreens.getBravoVioScreen();
                // The replace group scopes the remembered slot below, so the handler is stored and
                // looked up at the same position on each recomposition.
                composer.startReplaceGroup(549363086);

                // The non-short-circuit | makes both checks run every time; each records its input
                // in the composer's slots, so skipping the second would misalign later slot reads.
                boolean inputsChanged = composer.changedInstance(navController) | composer.changed(actionCallback);
                Object remembered = composer.rememberedValue();
                // A new handler is built only on first composition (the Empty sentinel) or when
                // navController or the callback changed; otherwise the same lambda instance is
                // reused, so the screen receives a stable parameter.
                if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = (kotlin.jvm.functions.Function1) uiEvent -> handleUiEvent(navController, actionCallback, (NavEvent) uiEvent);
                    composer.updateRememberedValue(remembered);
                }

                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) remembered;
                composer.endReplaceGroup();

                // The screen gets the remembered handler and the shared scaffoldState; its class's
                // $stable flag is shifted into the changed mask passed along with the composer.
                bravoVioScreen.Screen(onEvent, scaffoldState, composer, BravoVioScreen.$stable << 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        });
        // Builds the composable destination and adds it to the graph
        Map typeMap = MapsKt.emptyMap();
        // The deep link list is empty, so the loop below never adds any.
        Iterable deepLinks = kotlin.collections.CollectionsKt.emptyList();
        // The destination is keyed by the Kotlin class of ScreenBravoVioHistory, and the empty
        // type map means no custom NavType is supplied for the route's fields.
        ComposeNavigatorDestinationBuilder historyDestination = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(androidx.navigation.compose.ComposeNavigator.class), Reflection.getOrCreateKotlinClass(ScreenBravoVioHistory.class), typeMap, (Function4) historyContent);
        for (NavDeepLink deepLink : (Iterable<NavDeepLink>) deepLinks) {
            historyDestination.deepLink(deepLink);
        }
        // Null transitions leave this destination without its own enter, exit, pop or size
        // animations, so whatever the hosting NavHost supplies applies.
        historyDestination.setEnterTransition(null);
        historyDestination.setExitTransition(null);
        historyDestination.setPopEnterTransition(null);
        historyDestination.setPopExitTransition(null);
        historyDestination.setSizeTransform(null);
        // Destinations are added in order: history, then detail, then app terms.
        navGraphBuilder.destination(historyDestination);


        // Same structure as the history content, but for the detail screen; only its group key,
        // trace key and screen differ.
        androidx.compose.runtime.internal.ComposableLambda detailContent = ComposableLambdaKt.composableLambdaInstance(-724659590, true, new Function4() {
            @Override
            public Object invoke(Object composableScope, Object backStackEntry, Object composer, Object changed) {
                invoke((AnimatedContentScope) composableScope, (androidx.navigation.NavBackStackEntry) backStackEntry, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            // Identical routing to the history handler: Navigate goes to the controller,
            // NavigateUp calls finish, anything else throws.
            private Unit handleUiEvent(NavHostController controller, Function0 finish, NavEvent navEvent) {
                Intrinsics.checkNotNullParameter(navEvent, "uiEvent");
                if (navEvent instanceof NavEvent.Navigate) {
                    NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                } else {
                    if (!Intrinsics.areEqual(navEvent, NavEvent.NavigateUp.instance)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    finish.invoke();
                }
                return Unit.INSTANCE;
            }

            public final void invoke(AnimatedContentScope composableScope, androidx.navigation.NavBackStackEntry backStackEntry, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-724659590, changed, -1, "com.melnenix.features.bravoVio.navigation.featureBravoVio.<anonymous> (BravoVioNavigation.kt:28)");
                }


                // The detail screen is fetched from bravoVioScreens on each composition rather
                // than captured once at registration.
                BravoVioDetailScreen bravoVioDetailScreen = bravoVioScreens.getBravoVioDetailScreen();
                composer.startReplaceGroup(549376142);

                // Both checks run because of the non-short-circuit |, keeping the composer's slot
                // reads aligned.
                boolean inputsChanged = composer.changedInstance(navController) | composer.changed(actionCallback);
                Object remembered = composer.rememberedValue();
                if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = (kotlin.jvm.functions.Function1) uiEvent -> handleUiEvent(navController, actionCallback, (NavEvent) uiEvent);
                    composer.updateRememberedValue(remembered);
                }

                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) remembered;
                composer.endReplaceGroup();

                bravoVioDetailScreen.Screen(onEvent, scaffoldState, composer, BravoVioDetailScreen.$stable << 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        });
        Map detailTypeMap = MapsKt.emptyMap();
        Iterable detailDeepLinks = kotlin.collections.CollectionsKt.emptyList();
        // Keyed by ScreenLegalTextDetail, with no route argument types and, from the empty list,
        // no deep links.
        ComposeNavigatorDestinationBuilder detailDestination = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(androidx.navigation.compose.ComposeNavigator.class), Reflection.getOrCreateKotlinClass(ScreenLegalTextDetail.class), detailTypeMap, (Function4) detailContent);
        for (NavDeepLink deepLink : (Iterable<NavDeepLink>) detailDeepLinks) {
            detailDestination.deepLink(deepLink);
        }
        // As with history, no per-destination transitions are set.
        detailDestination.setEnterTransition(null);
        detailDestination.setExitTransition(null);
        detailDestination.setPopEnterTransition(null);
        detailDestination.setPopExitTransition(null);
        detailDestination.setSizeTransform(null);
        navGraphBuilder.destination(detailDestination);


        // Content for the app-terms destination, built like the other two.
        androidx.compose.runtime.internal.ComposableLambda appTermsContent = ComposableLambdaKt.composableLambdaInstance(-145893445, true, new Function4() {
            @Override
            public Object invoke(Object composableScope, Object backStackEntry, Object composer, Object changed) {
                invoke((AnimatedContentScope) composableScope, (androidx.navigation.NavBackStackEntry) backStackEntry, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            // Same event routing as the other two destinations.
            private Unit handleUiEvent(NavHostController controller, Function0 finish, NavEvent navEvent) {
                Intrinsics.checkNotNullParameter(navEvent, "uiEvent");
                if (navEvent instanceof NavEvent.Navigate) {
                    NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                } else {
                    if (!Intrinsics.areEqual(navEvent, NavEvent.NavigateUp.instance)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    finish.invoke();
                }
                return Unit.INSTANCE;
            }

            public final void invoke(AnimatedContentScope composableScope, androidx.navigation.NavBackStackEntry backStackEntry, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-145893445, changed, -1, "com.melnenix.features.bravoVio.navigation.featureBravoVio.<anonymous> (BravoVioNavigation.kt:39)");
                }


                // The app-terms screen comes from getLegalTextAppTerms and is rendered like the
                // others, with the shared scaffoldState.
                LegalAppTermsScreen legalTextAppTerms = bravoVioScreens.getLegalTextAppTerms();
                composer.startReplaceGroup(549389230);

                // Remembers the handler under the same rule: rebuild only when navController or
                // the callback changed, or on first composition.
                boolean inputsChanged = composer.changedInstance(navController) | composer.changed(actionCallback);
                Object remembered = composer.rememberedValue();
                if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = (kotlin.jvm.functions.Function1) uiEvent -> handleUiEvent(navController, actionCallback, (NavEvent) uiEvent);
                    composer.updateRememberedValue(remembered);
                }

                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) remembered;
                composer.endReplaceGroup();

                legalTextAppTerms.Screen(onEvent, scaffoldState, composer, LegalAppTermsScreen.$stable << 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        });
        Map appTermsTypeMap = MapsKt.emptyMap();
        Iterable appTermsDeepLinks = kotlin.collections.CollectionsKt.emptyList();
        // Keyed by ScreenApplicationTermsOfUse, the last of the three route classes registered.
        ComposeNavigatorDestinationBuilder appTermsDestination = new ComposeNavigatorDestinationBuilder(navGraphBuilder.getProvider().getNavigator(androidx.navigation.compose.ComposeNavigator.class), Reflection.getOrCreateKotlinClass(ScreenApplicationTermsOfUse.class), appTermsTypeMap, (Function4) appTermsContent);
        for (NavDeepLink deepLink : (Iterable<NavDeepLink>) appTermsDeepLinks) {
            appTermsDestination.deepLink(deepLink);
        }
        // No own transitions here either, so the host's defaults apply.
        appTermsDestination.setEnterTransition(null);
        appTermsDestination.setExitTransition(null);
        appTermsDestination.setPopEnterTransition(null);
        appTermsDestination.setPopExitTransition(null);
        appTermsDestination.setSizeTransform(null);
        navGraphBuilder.destination(appTermsDestination);
    }
}
