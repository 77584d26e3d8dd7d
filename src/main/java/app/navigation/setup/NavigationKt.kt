package app.navigation.setup

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.appusage.registerAppUsageGraph
import destinations.NavDestination
import app.bravovio.navigation.registerBravoVio
import app.pdfviewer.navigation.addPdfViewerFeature
import app.presentation.state.NavExtensionsKt.finishIfStartRoute
import app.profile.addProfileRoute
import app.scaffold.ScaffoldState
import app.scaffold.rememberScaffoldState
import app.userinfo.addUserInfoRoute
import com.melnenix.core.presentation.navigation.presentation.FlavorScreens
import com.melnenix.core.presentation.navigation.presentation.NavigationScreens
import mycards.addMyCardsRoute
import org.koin.compose.koinInject

/**
 * scaffoldState and navController are remembered across recompositions; both screen sets come from
 * Koin unless passed in.
 */
@Composable
fun Navigation(
	startDestination: NavDestination,
	finish: () -> Unit,
	scaffoldState: ScaffoldState = rememberScaffoldState(),
	navController: NavHostController = rememberNavController(),
	navigationScreens: NavigationScreens = koinInject(),
	flavorScreens: FlavorScreens = koinInject(),
) {
	// Wraps buildNavGraph so NavHost's builder hands its NavGraphBuilder over as a plain argument.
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
	// startDestination has to match a destination registered by buildNavGraph, or NavHost fails
	// when it builds the graph.
	NavHost(
		navController = navController,
		startDestination = startDestination,
		builder = content
	)
}

private fun buildNavGraph(
	navController: NavHostController,
	scaffoldState: ScaffoldState,
	navigationScreens: NavigationScreens,
	startDestination: NavDestination,
	flavorScreens: FlavorScreens,
	finish: () -> Unit,
	navGraphBuilder: NavGraphBuilder,
){
	// Every feature shares the one scaffoldState as its parent, and each nested graph callback
	// gets the same startDestination and finish.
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
		navGraphBuilder = navGraphBuilder,
		navController = navController,
		parentScaffold = scaffoldState,
		navigationGraph = {
			buildAppUsageGraph(
				navController,
				startDestination,
				finish
			)
		},
		appUsageScreens = navigationScreens.appUsageScreens
	)
	// Unlike most features, my cards and the PDF viewer get no navController here; only their
	// nested graph callbacks use it.
	addMyCardsRoute(
		navGraphBuilder = navGraphBuilder,
		parentScaffold = scaffoldState,
		navigationGraph = {
			buildMyCardsGraph(
				navController,
				startDestination,
				finish
			)
		},
		myCardsScreens = navigationScreens.myCardsScreens
	)
	registerBravoVio(
		navGraphBuilder = navGraphBuilder,
		navController = navController,
		parentScaffold = scaffoldState,
		navigationGraph = {
			buildBravoVioGraph(
				navController,
				startDestination,
				finish
			)
		},
		bravoVioScreens = navigationScreens.bravoVioScreens
	)
	addPdfViewerFeature(
		navGraphBuilder = navGraphBuilder,
		parentScaffold = scaffoldState,
		navigationGraph = {
			buildPdfViewerGraph(
				navController,
				startDestination,
				finish
			)
		},
		pdfViewerScreens = navigationScreens.pdfViewerScreens
	)
	// Only the flavor graph receives startDestination directly as well as through its callback.
	addAppNavGraph(
		navGraphBuilder = navGraphBuilder,
		startDestination = startDestination,
		navController = navController,
		parentScaffold = scaffoldState,
		navigationGraph = {
			buildFlavorGraph(
				navController,
				startDestination,
				finish
			)
		},
		flavorNavigations = flavorScreens
	)
}

/**
 * All build*Graph functions pass identical arguments to finishIfStartRoute and differ only by
 * name, so changing one feature's callback means editing just its own body.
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
