package app.presentation.state;

import app.navigation.NavDestination;

import i4.k_2;
import i4.n_2;
import i4.s_2;
import i4.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class NavExtensionsKt {

    public static final void popBackStack(x_2 navController) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        navController.W();
    }

    public static final void navigate(x_2 navController, NavEvent.Navigate event) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        n_2.U(navController, event.getRoute(), null, null, 6, null);
    }

    // Finishes when the current destination is the start route, otherwise goes back.
    public static final void finishIfStartRoute(x_2 navController, NavDestination startRoute, Function0 finish) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(startRoute, "startRoute");
        Intrinsics.checkNotNullParameter(finish, "finish");
        // With no current entry, destination or route, this falls through to navigating back.
        k_2 entry = navController.E();
        boolean handled = false;
        if (entry != null) {
            s_2 destination = entry.e();
            if (destination != null) {
                String $this$startsWith$iv = destination.W();
                if ($this$startsWith$iv != null) {
                    // Matching uses the start route's class simple name as a prefix of the
                    // destination route, case-sensitively.
                    String prefix$iv = startRoute.getClass().getSimpleName();
                    Intrinsics.checkNotNullExpressionValue(prefix$iv, "getSimpleName(...)");
                    handled = StringsKt.startsWith$default($this$startsWith$iv, prefix$iv, false, 2, null);
                }
            }
        }

        if (handled) {
            finish.invoke();
        } else {
            navController.Y();
        }

    }
}
