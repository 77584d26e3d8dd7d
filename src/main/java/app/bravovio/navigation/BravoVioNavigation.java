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

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.scaffold.e_2;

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
 * Registers the three legal-text destinations (history, detail, app terms) on a navigation graph;
 * each one repeats the same build steps.
 */
public abstract class BravoVioNavigation {

    /**
     * All five arguments must be non-null; the checks below reject null before any destination is
     * built.
     */
    public static final void registerBravoVio(v_2 navGraphBuilder, final x_2 navController, final e_2 scaffoldState, final a_2 actionCallback, final BravoVioScreens bravoVioScreens) {
        t_2.g(navGraphBuilder, "<this>");
        t_2.g(navController, "navController");
        t_2.g(scaffoldState, "scaffoldState");
        t_2.g(actionCallback, "finish");
        t_2.g(bravoVioScreens, "bravoVioScreens");


        // The key passed with the lambda must stay unique per destination, because it is also
        // reported to the tracing call below.
        androidx.compose.runtime.internal.ComposableLambda historyContent = c_2.c(1085658115, true, new r_2() {
            @Override
            public Object i(Object obj, Object obj2, Object obj3, Object obj4) {
                invoke((m0.b_2) obj, (androidx.navigation.NavBackStackEntry) obj2, (l_2) obj3, ((Number) obj4).intValue());
                return J_2.a;
            }

            // Only Navigate and NavigateUp are handled; NavigateUp calls the finish callback
            // instead of popping the back stack, and any other event throws.
            private J_2 handleUiEvent(x_2 controller, a_2 finish, NavEvent navEvent) {
                t_2.g(navEvent, "uiEvent");
                if (navEvent instanceof NavEvent.Navigate) {
                    NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                } else {
                    if (!t_2.b(navEvent, NavEvent.NavigateUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    finish.invoke();
                }
                return J_2.a;
            }

            public final void invoke(m0.b_2 composableScope, androidx.navigation.NavBackStackEntry backStackEntry, l_2 composer, int changed) {
                t_2.g(composableScope, "$this$composable");
                t_2.g(backStackEntry, "it");
                if (o_2.H()) {
                    o_2.Q(1085658115, changed, -1, "com.melnenix.features.bravoVio.navigation.featureBravoVio.<anonymous> (BravoVioNavigation.kt:17)");
                }


                BravoVioScreen bravoVioScreen = bravoVioScreens.getBravoVioScreen();
                composer.T(549363086);

                // Uses a non-short-circuit OR so both inputs are always recorded with the
                // composer, even when the first one has already changed.
                boolean inputsChanged = composer.C(navController) | composer.S(actionCallback);
                Object remembered = composer.A();
                // The handler is rebuilt only when the controller or the finish callback changes,
                // or on first composition, so the screen keeps getting the same handler instance
                // between recompositions.
                if (inputsChanged || remembered == l_2.a.a()) {
                    remembered = (kotlin.jvm.functions.Function1) uiEvent -> handleUiEvent(navController, actionCallback, (NavEvent) uiEvent);
                    composer.q(remembered);
                }

                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) remembered;
                // Must pair with the T call above; skipping it leaves the composer's group stack
                // unbalanced.
                composer.N();

                // The shifted stability flag tells the screen how to treat its third parameter
                // when skipping recomposition.
                bravoVioScreen.Screen(onEvent, scaffoldState, composer, BravoVioScreen.$stable << 6);
                if (o_2.H()) {
                    o_2.P();
                }
            }
        });
        // Builds the composable destination and adds it to the graph
        Map typeMap = S_2.h();
        // The deep-link list is empty, so this loop adds nothing; it only keeps the build steps
        // the same for every destination.
        Iterable deepLinks = kotlin.collections.CollectionsKt.emptyList();
        f_2 historyDestination = new f_2((androidx.navigation.compose.ComposeNavigator) navGraphBuilder.g().d(androidx.navigation.compose.ComposeNavigator.class), P_2.b(ScreenBravoVioHistory.class), typeMap, historyContent);
        for (p_2 deepLink : (Iterable<p_2>) deepLinks) {
            historyDestination.b(deepLink);
        }
        // The five transition slots are left null, so the graph's defaults apply to this
        // destination.
        historyDestination.g(null);
        historyDestination.h(null);
        historyDestination.i(null);
        historyDestination.j(null);
        historyDestination.k(null);
        // The destination is added to the graph only after all setup above, so the graph never
        // holds a partly configured entry.
        navGraphBuilder.f(historyDestination);


        androidx.compose.runtime.internal.ComposableLambda detailContent = c_2.c(-724659590, true, new r_2() {
            @Override
            public Object i(Object obj, Object obj2, Object obj3, Object obj4) {
                invoke((m0.b_2) obj, (androidx.navigation.NavBackStackEntry) obj2, (l_2) obj3, ((Number) obj4).intValue());
                return J_2.a;
            }

            private J_2 handleUiEvent(x_2 controller, a_2 finish, NavEvent navEvent) {
                t_2.g(navEvent, "uiEvent");
                if (navEvent instanceof NavEvent.Navigate) {
                    NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                } else {
                    if (!t_2.b(navEvent, NavEvent.NavigateUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    finish.invoke();
                }
                return J_2.a;
            }

            public final void invoke(m0.b_2 composableScope, androidx.navigation.NavBackStackEntry backStackEntry, l_2 composer, int changed) {
                t_2.g(composableScope, "$this$composable");
                t_2.g(backStackEntry, "it");
                if (o_2.H()) {
                    o_2.Q(-724659590, changed, -1, "com.melnenix.features.bravoVio.navigation.featureBravoVio.<anonymous> (BravoVioNavigation.kt:28)");
                }


                BravoVioDetailScreen bravoVioDetailScreen = bravoVioScreens.getBravoVioDetailScreen();
                composer.T(549376142);

                boolean inputsChanged = composer.C(navController) | composer.S(actionCallback);
                Object remembered = composer.A();
                if (inputsChanged || remembered == l_2.a.a()) {
                    remembered = (kotlin.jvm.functions.Function1) uiEvent -> handleUiEvent(navController, actionCallback, (NavEvent) uiEvent);
                    composer.q(remembered);
                }

                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) remembered;
                composer.N();

                bravoVioDetailScreen.Screen(onEvent, scaffoldState, composer, BravoVioDetailScreen.$stable << 6);
                if (o_2.H()) {
                    o_2.P();
                }
            }
        });
        Map detailTypeMap = S_2.h();
        Iterable detailDeepLinks = kotlin.collections.CollectionsKt.emptyList();
        // Same build steps as the history destination, keyed by the detail route class.
        f_2 detailDestination = new f_2((androidx.navigation.compose.ComposeNavigator) navGraphBuilder.g().d(androidx.navigation.compose.ComposeNavigator.class), P_2.b(ScreenLegalTextDetail.class), detailTypeMap, detailContent);
        for (p_2 deepLink : (Iterable<p_2>) detailDeepLinks) {
            detailDestination.b(deepLink);
        }
        detailDestination.g(null);
        detailDestination.h(null);
        detailDestination.i(null);
        detailDestination.j(null);
        detailDestination.k(null);
        navGraphBuilder.f(detailDestination);


        androidx.compose.runtime.internal.ComposableLambda appTermsContent = c_2.c(-145893445, true, new r_2() {
            @Override
            public Object i(Object obj, Object obj2, Object obj3, Object obj4) {
                invoke((m0.b_2) obj, (androidx.navigation.NavBackStackEntry) obj2, (l_2) obj3, ((Number) obj4).intValue());
                return J_2.a;
            }

            private J_2 handleUiEvent(x_2 controller, a_2 finish, NavEvent navEvent) {
                t_2.g(navEvent, "uiEvent");
                if (navEvent instanceof NavEvent.Navigate) {
                    NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                } else {
                    if (!t_2.b(navEvent, NavEvent.NavigateUp.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    finish.invoke();
                }
                return J_2.a;
            }

            public final void invoke(m0.b_2 composableScope, androidx.navigation.NavBackStackEntry backStackEntry, l_2 composer, int changed) {
                t_2.g(composableScope, "$this$composable");
                t_2.g(backStackEntry, "it");
                if (o_2.H()) {
                    o_2.Q(-145893445, changed, -1, "com.melnenix.features.bravoVio.navigation.featureBravoVio.<anonymous> (BravoVioNavigation.kt:39)");
                }


                LegalAppTermsScreen legalTextAppTerms = bravoVioScreens.getLegalTextAppTerms();
                composer.T(549389230);

                boolean inputsChanged = composer.C(navController) | composer.S(actionCallback);
                Object remembered = composer.A();
                if (inputsChanged || remembered == l_2.a.a()) {
                    remembered = (kotlin.jvm.functions.Function1) uiEvent -> handleUiEvent(navController, actionCallback, (NavEvent) uiEvent);
                    composer.q(remembered);
                }

                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) remembered;
                composer.N();

                legalTextAppTerms.Screen(onEvent, scaffoldState, composer, LegalAppTermsScreen.$stable << 6);
                if (o_2.H()) {
                    o_2.P();
                }
            }
        });
        Map appTermsTypeMap = S_2.h();
        Iterable appTermsDeepLinks = kotlin.collections.CollectionsKt.emptyList();
        // Same build steps again, keyed by the app terms route class; each route class must map to
        // only one destination.
        f_2 appTermsDestination = new f_2((androidx.navigation.compose.ComposeNavigator) navGraphBuilder.g().d(androidx.navigation.compose.ComposeNavigator.class), P_2.b(ScreenApplicationTermsOfUse.class), appTermsTypeMap, appTermsContent);
        for (p_2 deepLink : (Iterable<p_2>) appTermsDeepLinks) {
            appTermsDestination.b(deepLink);
        }
        appTermsDestination.g(null);
        appTermsDestination.h(null);
        appTermsDestination.i(null);
        appTermsDestination.j(null);
        appTermsDestination.k(null);
        navGraphBuilder.f(appTermsDestination);
    }
}
