package ui.navigation

import androidx.compose.runtime.Composable
import destinations.NavDestination
import app.scaffold.ScaffoldState

interface NavigationHost {
    /**
     * Composable entry point: the navigation graph from [startDestination]; [onFinish] closes the
     * screen that hosts it.
     */
    @Composable
    fun Navigation(startDestination: NavDestination, onFinish: () -> Unit, scaffoldState: ScaffoldState)
}
