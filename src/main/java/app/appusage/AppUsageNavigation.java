package app.appusage;

import app.presentation.state.NavEvent;
import app.presentation.state.NavExtensionsKt;

import com.melnenix.features.profile.appUsage.navigation.AppUsageScreens;
import com.melnenix.features.profile.appUsage.presentation.main.AppUsageScreen;

import ho.a_2;
import ho.r_2;

import i4.p_2;
import i4.v_2;
import i4.x_2;

import io.P_2;
import io.t_2;

import java.util.Iterator;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.scaffold.e_2;

import N0.l_2;
import N0.o_2;

import Qn.J_2;

import Rn.S_2;

import V0.c_2;

import routes.AppUsageRoute;

public abstract class AppUsageNavigation {

    /**
     * Registers the destination for AppUsageRoute on the receiver graph; every argument is checked
     * non-null before any work is done.
     */
    public static final void registerAppUsageGraph(v_2 receiver, x_2 navController, e_2 scaffoldState, a_2 finish, AppUsageScreens appUsageScreens) {
        t_2.g(receiver, "<this>");
        t_2.g(navController, "navController");
        t_2.g(scaffoldState, "scaffoldState");
        t_2.g(finish, "finish");
        t_2.g(appUsageScreens, "appUsageScreens");

        // The key 106925544 must stay equal to the one passed to o_2.Q below so that composition
        // tracing matches this lambda.
        V0.a_2 content = c_2.c(106925544, true, new r_2() {
            @Override
            public Object i(Object scope, Object entry, Object composer, Object changed) {
                render((m0.b_2) scope, (i4.k_2) entry, (l_2) composer, ((Number) changed).intValue());
                return J_2.a;
            }

            public final void render(m0.b_2 composable, i4.k_2 it, l_2 composer, int changed) {
                t_2.g(composable, "$this$composable");
                t_2.g(it, "it");
                if (o_2.H()) {
                    o_2.Q(106925544, changed, -1, "com.melnenix.features.profile.appUsage.navigation.featureAppUsage.<anonymous> (AppUsageNavigation.kt:17)");
                }
                AppUsageScreen appUsageScreen = appUsageScreens.getAppUsageScreen();
                composer.T(-416583677);
                // The event handler is rebuilt only when navController or finish changes;
                // otherwise the cached instance is reused across recompositions.
                boolean invalid = composer.C(navController) | composer.S(finish);
                final x_2 controller = navController;
                final a_2 onFinish = finish;
                Object cached = composer.A();
                // The sentinel from l_2.a.a() marks an empty slot, so the lambda is created on the
                // first composition even when nothing is invalid.
                if (invalid || cached == l_2.a.a()) {
                    // Routes screen events: navigate to a destination or finish the flow
                    cached = (ho.l_2) event -> {
                        NavEvent navEvent = (NavEvent) event;
                        t_2.g(navEvent, "event");
                        if (navEvent instanceof NavEvent.Navigate) {
                            NavExtensionsKt.navigate(controller, (NavEvent.Navigate) navEvent);
                        } else {
                            // Any event other than Navigate or NavigateUp throws, so a new
                            // NavEvent subtype must get a branch here.
                            if (!t_2.b(navEvent, NavEvent.NavigateUp.instance)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // NavigateUp ends the whole flow through finish instead of popping the
                            // controller's back stack.
                            onFinish.invoke();
                        }
                        return J_2.a;
                    };
                    composer.q(cached);
                }
                ho.l_2 onEvent = (ho.l_2) cached;
                // Closes the group opened by composer.T above; the two calls must stay paired.
                composer.N();
                appUsageScreen.Screen(onEvent, scaffoldState, composer, AppUsageScreen.$stable << 6);
                if (o_2.H()) {
                    o_2.P();
                }
            }
        });
        j4.e_2 navigator = (j4.e_2) receiver.g().d(j4.e_2.class);
        // The argument list is empty, so this loop adds nothing at present.
        Iterable arguments = Rn.v_2.n();
        Map typeMap = S_2.h();
        j4.f_2 destination = new j4.f_2(navigator, P_2.b(AppUsageRoute.class), typeMap, content);
        Iterator it = arguments.iterator();
        while (it.hasNext()) {
            destination.b((p_2) it.next());
        }
        // Null here leaves the enter, exit, pop and size transforms at their defaults.
        destination.g(null);
        destination.h(null);
        destination.i(null);
        destination.j(null);
        destination.k(null);
        receiver.f(destination);
    }
}
