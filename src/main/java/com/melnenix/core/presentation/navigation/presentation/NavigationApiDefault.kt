/*
 * Implements NavigationHost by passing its three arguments unchanged to the setup Navigation
 * composable, and Koin provides it as one shared instance.
 */
package com.melnenix.core.presentation.navigation.presentation

import androidx.compose.runtime.Composable
import destinations.NavDestination
import app.navigation.setup.Navigation as SetupNavigation
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single
import ui.navigation.NavigationHost

@Single
class NavigationApiDefault: NavigationHost {

    @Composable
    override fun Navigation(
        startDestination: NavDestination,
        finish: () -> Unit,
        scaffoldState: ScaffoldState
    ) {
        // The import alias is needed because an unqualified Navigation call here would resolve to
        // this member and recurse.
        SetupNavigation(
            startDestination = startDestination,
            finish = finish,
            scaffoldState = scaffoldState,
        )
    }

}
