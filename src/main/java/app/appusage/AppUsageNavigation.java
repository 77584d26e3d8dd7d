/*
 * Registers the app-usage screen as a Compose navigation destination keyed by the AppUsageRoute
 * class. registerAppUsageGraph wraps the rendering in a composable lambda and builds a destination
 * with no deep links, an empty argument type map and unset transitions, then adds it to the graph
 * builder. On each composition the destination fetches the screen from appUsageScreens and passes
 * it an event callback. That callback is remembered until navController or finish changes; it
 * forwards Navigate events to the navigation extension and turns NavigateUp into a call to finish.
 */
package app.appusage;

import app.presentation.state.NavEvent;
import app.presentation.state.NavExtensionsKt;

import com.melnenix.features.profile.appUsage.navigation.AppUsageScreens;
import com.melnenix.features.profile.appUsage.presentation.main.AppUsageScreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.scaffold.ScaffoldState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import routes.AppUsageRoute;

public abstract class AppUsageNavigation {

    /**
     * Every argument is captured by the content lambda and used on each composition; a null
     * argument fails the checks below with an exception.
     */
    public static final void registerAppUsageGraph(NavGraphBuilder receiver, NavHostController navController, ScaffoldState scaffoldState, Function0 finish, AppUsageScreens appUsageScreens) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(finish, "finish");
        Intrinsics.checkNotNullParameter(appUsageScreens, "appUsageScreens");

        // The key 106925544 must stay equal to the one passed to traceEventStart below so that composition
        // tracing matches this lambda.
        androidx.compose.runtime.internal.ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(106925544, true, new Function4() {
            @Override
            public Object invoke(Object scope, Object entry, Object composer, Object changed) {
                render((androidx.compose.animation.AnimatedContentScope) scope, (androidx.navigation.NavBackStackEntry) entry, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            // The screen object is fetched anew from appUsageScreens on every composition, while
            // only the event callback is cached.
            public final void render(androidx.compose.animation.AnimatedContentScope composable, androidx.navigation.NavBackStackEntry it, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(106925544, changed, -1, "com.melnenix.features.profile.appUsage.navigation.featureAppUsage.<anonymous> (AppUsageNavigation.kt:17)");
                }
                AppUsageScreen appUsageScreen = appUsageScreens.getAppUsageScreen();
                composer.startReplaceGroup(-416583677);
                // The non-short-circuit | makes both changed checks run on every composition,
                // because each changed call reads and updates a slot of its own.
                boolean invalid = composer.changedInstance(navController) | composer.changed(finish);
                // The cached lambda keeps the controller and finish it saw when it was created,
                // which is why it is rebuilt when either one changes.
                final NavHostController controller = navController;
                final Function0 onFinish = finish;
                Object cached = composer.rememberedValue();
                // The sentinel from Composer.Companion.getEmpty() marks an empty slot, so the lambda is created on the
                // first composition even when nothing is invalid.
                if (invalid || cached == Composer.Companion.getEmpty()) {
                    // Routes screen events: navigate to a destination or finish the flow
                    cached = (kotlin.jvm.functions.Function1) event -> {
                        NavEvent navEvent = (NavEvent) event;
                        Intrinsics.checkNotNullParameter(navEvent, "event");
                        if (navEvent instanceof NavEvent.Navigate) {
                            NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                        } else {
                            if (!Intrinsics.areEqual(navEvent, NavEvent.NavigateUp.instance)) {
                                // Any event other than Navigate or the NavigateUp singleton ends
                                // here with an exception, so a new NavEvent kind fails at runtime
                                // until this branch handles it.
                                throw new NoWhenBranchMatchedException();
                            }
                            onFinish.invoke();
                        }
                        return Unit.INSTANCE;
                    };
                    // Storing the new lambda lets later compositions reuse it while navController
                    // and finish stay the same.
                    composer.updateRememberedValue(cached);
                }
                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) cached;
                // Closes the group opened by composer.startReplaceGroup above; the two calls must stay paired.
                composer.endReplaceGroup();
                appUsageScreen.Screen(onEvent, scaffoldState, composer, AppUsageScreen.$stable << 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        });
        androidx.navigation.compose.ComposeNavigator navigator = receiver.getProvider().getNavigator(androidx.navigation.compose.ComposeNavigator.class);
        // The list is empty, so the loop below adds no deep links.
        Iterable arguments = kotlin.collections.CollectionsKt.emptyList();
        Map typeMap = MapsKt.emptyMap();
        // The empty map means no custom argument types are registered for this route.
        androidx.navigation.compose.ComposeNavigatorDestinationBuilder destination = new androidx.navigation.compose.ComposeNavigatorDestinationBuilder(navigator, Reflection.getOrCreateKotlinClass(AppUsageRoute.class), typeMap, (Function4) content);
        Iterator it = arguments.iterator();
        while (it.hasNext()) {
            destination.deepLink((NavDeepLink) it.next());
        }
        // Null leaves each enter, exit, pop and size transition unset at this destination.
        destination.setEnterTransition(null);
        destination.setExitTransition(null);
        destination.setPopEnterTransition(null);
        destination.setPopExitTransition(null);
        destination.setSizeTransform(null);
        receiver.destination(destination);
    }
}
