package app.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.presentation.state.NavEvent
import app.presentation.state.NavExtensionsKt
import app.scaffold.ScaffoldState
import com.melnenix.features.profile.main.navigation.ProfileScreens
import screen.ScreenProfile

/**
 * Registers the profile destination: a Navigate event opens its route in the same host, NavigateUp
 * runs [navigationGraph] (which finishes when the profile was the start route).
 */
fun addProfileRoute(
    navGraphBuilder: NavGraphBuilder,
    navController: NavHostController,
    parentScaffold: ScaffoldState,
    navigationGraph: () -> Unit,
    profileScreens: ProfileScreens,
) {
    navGraphBuilder.composable<ScreenProfile> {
        profileScreens.profileScreen.Screen(parentScaffold) { event ->
            onNavEvent(navController, navigationGraph, event)
        }
    }
}

/** The events the Compose screens send up: Navigate to a route, or NavigateUp. */
internal fun onNavEvent(navController: NavHostController, navigateUp: () -> Unit, event: Any?) {
    when (event) {
        is NavEvent.Navigate -> NavExtensionsKt.navigate(navController, event)
        NavEvent.NavigateUp.instance -> navigateUp()
    }
}
