package ui.navigation;

import androidx.compose.runtime.Composer;

import destinations.NavDestination;
import app.scaffold.ScaffoldState;
import kotlin.jvm.functions.Function0;

public interface NavigationHost {
    /**
     * Composable entry point. The trailing int carries the caller's change flags.
     */
    void Navigation(NavDestination startDestination, Function0 onNavigationEvent, ScaffoldState scaffoldState, Composer composer, int i);
}
