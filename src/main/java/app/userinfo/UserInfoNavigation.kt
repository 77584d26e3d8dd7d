package app.userinfo

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.presentation.state.NavEvent
import app.presentation.state.NavExtensionsKt
import app.profile.info.ScreenUserInformation
import app.profile.info.ScreenUserInformationHistory
import app.scaffold.ScaffoldState
import com.melnenix.features.profile.personalInfo.navigation.UserInfoScreens

/**
 * Registers a user's information and its change history. From the information screen a Navigate
 * event opens its route (the history) and NavigateUp runs [navigationGraph]; the history goes back
 * by popping itself.
 */
fun addUserInfoRoute(
    navGraphBuilder: NavGraphBuilder,
    navController: NavHostController,
    parentScaffold: ScaffoldState,
    navigationGraph: () -> Unit,
    userInfoScreens: UserInfoScreens,
) {
    navGraphBuilder.composable<ScreenUserInformation> {
        userInfoScreens.userInformationScreen.Screen({ event ->
            when (event as Any?) {
                is NavEvent.Navigate -> NavExtensionsKt.navigate(navController, event as NavEvent.Navigate)
                NavEvent.NavigateUp.instance -> navigationGraph()
            }
        }, parentScaffold)
    }
    navGraphBuilder.composable<ScreenUserInformationHistory> {
        userInfoScreens.userInformationHistoryScreen.Screen(parentScaffold) {
            NavExtensionsKt.popBackStack(navController)
        }
    }
}
