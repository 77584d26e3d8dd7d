/*
 * Registers a Compose navigation destination whose route type is ScreenCardDetail and whose
 * content draws the screen held by MyCardsScreens. The content lambda captures scaffoldState,
 * finish and myCardsScreens, so each composition draws whatever screen the holder returns at that
 * moment. The destination is created with the graph's ComposeNavigator and an empty argument type
 * map, then added to the builder.
 */
package mycards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.melnenix.features.profile.mycards.navigation.MyCardsScreens;
import com.melnenix.features.profile.mycards.presentation.MyCardsScreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import java.util.Map;

import app.scaffold.ScaffoldState;

import androidx.compose.animation.AnimatedContentScope;

import app.cards.ScreenCardDetail;

public abstract class MyCardsNavigation {
    /**
     * Registers the ScreenCardDetail destination on the graph, with no arguments, no deep links and no
     * transitions.
     */
    public static final void addMyCardsRoute(NavGraphBuilder builder, final ScaffoldState scaffoldState, final Function0 finish, final MyCardsScreens myCardsScreens) {
        // Null arguments fail here, before the graph is touched.
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(finish, "finish");
        Intrinsics.checkNotNullParameter(myCardsScreens, "myCardsScreens");
        // The same key goes to the lambda instance and to the trace event; true marks the lambda
        // as tracked.
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1558025391, true, new Function4() {
            public final void renderScreen(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                // The back stack entry is only null-checked; no navigation arguments are read from
                // it.
                Intrinsics.checkNotNullParameter(it, "it");
                // Trace start and end wrap the screen call only while a trace is in progress, so
                // the two calls stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1558025391, changed, -1, "com.melnenix.features.profile.mycards.navigation.featureMyCards.<anonymous> (FeatureMyCards.kt:13)");
                }
                // The screen is fetched from myCardsScreens on each composition and drawn with the
                // scaffold state and finish callback; the last argument is the changed-flags value
                // built from MyCardsScreen.$stable.
                myCardsScreens.getMyCardsScreen().Screen(scaffoldState, finish, composer, MyCardsScreen.$stable << 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composable, Object it, Object composer, Object changed) {
                // Bridges the untyped Function4 call to renderScreen by casting each argument;
                // changed arrives boxed as a Number.
                renderScreen((AnimatedContentScope) composable, (NavBackStackEntry) it, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        });
        Map map = MapsKt.emptyMap();
        Iterable iterable = CollectionsKt.emptyList();
        ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(ScreenCardDetail.class), map, (Function4) content);
        // The deep-link list is empty, so this loop adds none.
        for (NavDeepLink deepLink : (Iterable<NavDeepLink>) iterable) {
            destination.deepLink(deepLink);
        }
        // Null leaves the enter, exit, pop and size transforms unset on this destination.
        destination.setEnterTransition(null);
        destination.setExitTransition(null);
        destination.setPopEnterTransition(null);
        destination.setPopExitTransition(null);
        destination.setSizeTransform(null);
        builder.destination(destination);
    }
}
