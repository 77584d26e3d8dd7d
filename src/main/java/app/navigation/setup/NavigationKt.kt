/*
 * Builds the app's navigation host from seven feature registrations. Navigation resolves its
 * defaults (remembered scaffold state and controller, Koin-injected screen sets) and hands NavHost
 * a builder lambda that calls buildNavGraph with the host's NavGraphBuilder. buildNavGraph
 * registers profile, user info, app usage, my cards, BravoVio, PDF viewer and flavor graphs in
 * that order, each with the one shared scaffold state and its own screen set. Each registration
 * also gets a callback that passes the same controller, start destination and finish to
 * finishIfStartRoute.
 */
package app.navigation.setup

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.currentComposer
import app.appusage.AppUsageNavigation.registerAppUsageGraph
import destinations.NavDestination
import app.bravovio.navigation.BravoVioNavigation.registerBravoVio
import app.pdfviewer.navigation.PdfViewerNavigation.addPdfViewerFeature
import app.presentation.state.NavExtensionsKt.finishIfStartRoute
import app.profile.addProfileRoute
import app.scaffold.ScaffoldState
import app.scaffold.ScaffoldStateKt.rememberScaffoldState
import app.navigation.setup.AppNavigation.addAppNavGraph
import app.userinfo.addUserInfoRoute
import com.melnenix.core.presentation.navigation.presentation.FlavorScreens
import com.melnenix.core.presentation.navigation.presentation.NavigationScreens
import mycards.MyCardsNavigation.addMyCardsRoute
import org.koin.compose.koinInject

/**
 * Defaults are evaluated during composition, so a caller may pass any of these to replace the
 * remembered or Koin-injected value.
 */
@Composable
fun Navigation(
	startDestination: NavDestination,
	finish: () -> Unit,
	// Every slot of the scaffold left to its default (mask 127).
	scaffoldState: ScaffoldState = rememberScaffoldState(null, null, null, null, 0, 0L, 0L, currentComposer, 0, 127),
	navController: NavHostController = rememberNavController(),
	navigationScreens: NavigationScreens = koinInject(),
	flavorScreens: FlavorScreens = koinInject(),
) {
	// The lambda captures this composition's parameters; NavHost calls it with its own
	// NavGraphBuilder, which arrives here as it.
	val content: (NavGraphBuilder) -> Unit = {
		buildNavGraph(
			navController = navController,
			scaffoldState = scaffoldState,
			navigationScreens = navigationScreens,
			startDestination = startDestination,
			flavorScreens = flavorScreens,
			finish = finish,
			navGraphBuilder = it
		)
	}
	// The same startDestination is the host's start and the value every feature callback receives,
	// so all of them refer to one destination.
	NavHost(
		navController = navController,
		startDestination = startDestination,
		builder = content
	)
}

/**
 * Every feature shares this scaffoldState and navController, so state shown by one feature's
 * scaffold is the same object the others use.
 */
private fun buildNavGraph(
	navController: NavHostController,
	scaffoldState: ScaffoldState,
	navigationScreens: NavigationScreens,
	startDestination: NavDestination,
	flavorScreens: FlavorScreens,
	finish: () -> Unit,
	navGraphBuilder: NavGraphBuilder,
){
	addProfileRoute(
		navGraphBuilder = navGraphBuilder,
		navController = navController,
		parentScaffold = scaffoldState,
		navigationGraph = {
			buildProfileGraph(
				navController,
				startDestination,
				finish
			)
		},
		profileScreens = navigationScreens.profileScreens
	)
	addUserInfoRoute(
		navGraphBuilder,
		navController,
		scaffoldState,
		navigationGraph = {
			buildUserInfoGraph(
				navController,
				startDestination,
				finish
			)
		},
		userInfoScreens = navigationScreens.userInfoScreens
	)
	registerAppUsageGraph(
		navGraphBuilder,
		navController,
		scaffoldState,
		{
			buildAppUsageGraph(
				navController,
				startDestination,
				finish
			)
		},
		navigationScreens.appUsageScreens
	)
	// Unlike profile, user info, app usage and BravoVio, this registration and the PDF viewer one
	// get no navController argument; they reach it only through the callback.
	addMyCardsRoute(
		navGraphBuilder,
		scaffoldState,
		{
			buildMyCardsGraph(
				navController,
				startDestination,
				finish
			)
		},
		navigationScreens.myCardsScreens
	)
	registerBravoVio(
		navGraphBuilder,
		navController,
		scaffoldState,
		{
			buildBravoVioGraph(
				navController,
				startDestination,
				finish
			)
		},
		navigationScreens.bravoVioScreens
	)
	addPdfViewerFeature(
		navGraphBuilder,
		scaffoldState,
		{
			buildPdfViewerGraph(
				navController,
				startDestination,
				finish
			)
		},
		navigationScreens.pdfViewerScreens
	)
	// Only this registration also receives startDestination, and it takes the flavor screen set
	// rather than a member of navigationScreens.
	addAppNavGraph(
		navGraphBuilder,
		startDestination,
		navController,
		scaffoldState,
		{
			buildFlavorGraph(
				navController,
				startDestination,
				finish
			)
		},
		flavorScreens
	)
}

/**
 * This helper and the six below have identical bodies, each forwarding its three arguments to
 * finishIfStartRoute, so changing one alters only its own feature's callback.
 */
private fun buildProfileGraph(
	navController: NavHostController,
	startDestination: NavDestination,
	finish: () -> Unit,
):Unit = finishIfStartRoute(
	navController,
	startDestination,
	finish
)

private fun buildPdfViewerGraph(
	navController: NavHostController,
	startDestination: NavDestination,
	finish: () -> Unit,
):Unit = finishIfStartRoute(
	navController,
	startDestination,
	finish
)

private fun buildBravoVioGraph(
	navController: NavHostController,
	startDestination: NavDestination,
	finish: () -> Unit,
):Unit = finishIfStartRoute(
	navController,
	startDestination,
	finish
)

private fun buildMyCardsGraph(
	navController: NavHostController,
	startDestination: NavDestination,
	finish: () -> Unit,
):Unit = finishIfStartRoute(
	navController,
	startDestination,
	finish
)

private fun buildAppUsageGraph(
	navController: NavHostController,
	startDestination: NavDestination,
	finish: () -> Unit,
):Unit = finishIfStartRoute(
	navController,
	startDestination,
	finish
)

private fun buildUserInfoGraph(
	navController: NavHostController,
	startDestination: NavDestination,
	finish: () -> Unit,
):Unit = finishIfStartRoute(
	navController,
	startDestination,
	finish
)

private fun buildFlavorGraph(
	navController: NavHostController,
	startDestination: NavDestination,
	finish: () -> Unit,
):Unit = finishIfStartRoute(
	navController,
	startDestination,
	finish
)
