package ui.navigation

import androidx.compose.runtime.Composable
import app.scaffold.ScaffoldState
import destinations.NavDestination

interface NavigationHost {
    /**
     * Composable entry point: the navigation graph from [startDestination]; [onFinish] closes the host screen.
     */
    @Composable
    fun Navigation(startDestination: NavDestination, onFinish: () -> Unit, scaffoldState: ScaffoldState)
}
