/*
 * Declares the entry point for adding the app's screens to a navigation graph, written as a
 * Kotlin-style extension whose builder arrives as the first parameter; the body checks that all
 * six arguments are non-null.
 */
package app.navigation.setup;

import com.melnenix.core.presentation.navigation.presentation.FlavorScreens;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.jvm.internal.Intrinsics;

import app.scaffold.ScaffoldState;

import destinations.NavDestination;

import kotlin.jvm.functions.Function0;

public abstract class AppNavigation {

    public static final void addAppNavGraph(NavGraphBuilder $this$addAppNavGraph,
                                            NavDestination startDestination,
                                            NavHostController navHostController,
                                            ScaffoldState scaffoldState,
                                            Function0 finish,
                                            FlavorScreens flavorScreens) {
        // Checks run in parameter order, so the first null argument is the one reported by name
        // and the rest are not checked.
        Intrinsics.checkNotNullParameter($this$addAppNavGraph, "<this>");
        Intrinsics.checkNotNullParameter(startDestination, "startDestination");
        Intrinsics.checkNotNullParameter(navHostController, "navHostController");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(finish, "finish");
        Intrinsics.checkNotNullParameter(flavorScreens, "flavorScreens");
    }
}
