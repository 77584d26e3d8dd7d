/*
 * Builds the navigation Koin module from three singletons that are created the first time they are
 * requested.
 */
package org.koin.ksp.generated

import com.melnenix.core.presentation.navigation.presentation.FlavorScreens
import com.melnenix.core.presentation.navigation.presentation.NavigationApiDefault
import com.melnenix.core.presentation.navigation.presentation.NavigationModule
import com.melnenix.core.presentation.navigation.presentation.NavigationScreens
import ui.navigation.NavigationHost
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.registerNavigation() {
		// bind also registers this single instance under NavigationHost, so asking for either type
		// returns the same object.
		single(qualifier = null) { NavigationApiDefault() }.bind(NavigationHost::class)
		// The six arguments are resolved by type only when NavigationScreens is first built, so
		// their order of declaration in this module does not matter.
		single(qualifier = null) { NavigationScreens(get(),get(),get(),get(),get(),get()) }
		single(qualifier = null) { FlavorScreens() }
}

public fun getCom_melnenix_core_presentation_navigation_presentation_NavigationModule() = module(createdAtStart = false) {
    registerNavigation()
}

public fun NavigationModule.getModule() = getCom_melnenix_core_presentation_navigation_presentation_NavigationModule()
