/*
 * Registers the app usage screen list in Koin as a singleton built from the AppUsageScreen
 * definition.
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.appUsage.navigation.AppUsageNavigationModule
import com.melnenix.features.profile.appUsage.navigation.AppUsageScreens
import com.melnenix.features.profile.appUsage.presentation.main.AppUsageScreen
import org.koin.core.module.Module
import org.koin.dsl.module

public val AppUsageNavigationModule.module : Module
		get() = com_melnenix_features_profile_appusage_navigation_AppUsageNavigationModule
 /**
  * A new Module is built on every read of this getter.
  */
 val com_melnenix_features_profile_appusage_navigation_AppUsageNavigationModule : Module
		get() = module {
		
			// Needs AppUsageScreen in the graph, as the presentation module supplies.
			single<AppUsageScreens> { AppUsageScreens(get<AppUsageScreen>()) } 
	}
