/*
 * Builds the Koin module that assembles BravoVioScreens, a singleton holding the three feature
 * screens.
 */
package org.koin.ksp.generated

import com.melnenix.features.bravoVio.navigation.BravoVioNavigationModule
import com.melnenix.features.bravoVio.navigation.BravoVioScreens
import com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen
import com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailScreen
import com.melnenix.features.bravoVio.presentation.main.BravoVioScreen
import org.koin.core.module.Module
import org.koin.dsl.module

public val com_melnenix_features_bravovio_navigation_BravoVioNavigationModule : Module get() = module {
	// The arguments are positional, so they must follow the BravoVioScreens constructor order:
	// terms screen, detail screen, then main screen. Each one is the singleton from the
	// presentation module.
	single<BravoVioScreens> { _ ->
		BravoVioScreens(get<LegalAppTermsScreen>(null, null), get<BravoVioDetailScreen>(null, null), get<BravoVioScreen>(null, null))
	}
}

public val BravoVioNavigationModule.module : Module get() = com_melnenix_features_bravovio_navigation_BravoVioNavigationModule
