/*
 * Kotlin extension helpers over NavHostController that turn NavEvent values into controller calls
 * and decide whether back should run the caller's finish callback or navigate up.
 */
package app.presentation.state;

import destinations.NavDestination;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class NavExtensionsKt {

    public static final void popBackStack(NavHostController navController) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        navController.popBackStack();
    }

    public static final void navigate(NavHostController navController, NavEvent.Navigate event) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Null NavOptions and Extras mean the destination is pushed with the controller's
        // defaults.
        navController.navigate(event.getRoute(), (androidx.navigation.NavOptions) null, (androidx.navigation.Navigator.Extras) null);
    }

    // Finishes when the current destination is the start route, otherwise goes back.
    public static final void finishIfStartRoute(NavHostController navController, NavDestination startRoute, Function0 finish) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(startRoute, "startRoute");
        Intrinsics.checkNotNullParameter(finish, "finish");
        NavBackStackEntry entry = navController.getCurrentBackStackEntry();
        // Stays false, and so leads to navigateUp, when there is no current entry, no destination
        // or no route string.
        boolean handled = false;
        if (entry != null) {
            androidx.navigation.NavDestination destination = entry.getDestination();
            if (destination != null) {
                String $this$startsWith$iv = destination.getRoute();
                if ($this$startsWith$iv != null) {
                    // The match is a case-sensitive prefix test against the simple class name of
                    // startRoute. Example: with class Home, route "Home?id=1" calls finish and
                    // route "Settings" navigates up. Any route beginning with that name, such as
                    // "HomeDetails", also counts.
                    String prefix$iv = startRoute.getClass().getSimpleName();
                    Intrinsics.checkNotNullExpressionValue(prefix$iv, "getSimpleName(...)");
                    handled = StringsKt.startsWith($this$startsWith$iv, prefix$iv, false);
                }
            }
        }

        if (handled) {
            finish.invoke();
        } else {
            navController.navigateUp();
        }

    }
}
