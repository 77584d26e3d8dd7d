package app.navigation.setup;

import com.melnenix.core.presentation.navigation.presentation.FlavorScreens;

import i4.v_2;
import i4.x_2;

import io.Intrinsics;

import app.scaffold.e_2;

import app.navigation.destination.NavDestination;

import ho.a_2;

public abstract class AppNavigation {

    /**
     * Extension-style function: the first parameter is the receiver. Every argument is checked for
     * null and fails fast, but nothing is registered on the graph here, so the call currently has
     * no effect beyond those checks.
     */
    public static final void addAppNavGraph(v_2 $this$addAppNavGraph,
                                            NavDestination startDestination,
                                            x_2 navHostController,
                                            e_2 scaffoldState,
                                            a_2 finish,
                                            FlavorScreens flavorScreens) {
        Intrinsics.checkNotNullParameter($this$addAppNavGraph, "<this>");
        Intrinsics.checkNotNullParameter(startDestination, "startDestination");
        Intrinsics.checkNotNullParameter(navHostController, "navHostController");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(finish, "finish");
        Intrinsics.checkNotNullParameter(flavorScreens, "flavorScreens");
    }
}
