/*
 * Registers in Koin one shared ProfileScreens built around the container's ProfileScreen, and
 * exposes that registration through ProfileNavigationModule.getModule().
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.main.navigation.ProfileNavigationModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The getter runs module { } on each access, so every read returns a new Module holding the same
 * definition.
 */
public val com_melnenix_features_profile_main_navigation_ProfileNavigationModule: Module
    get() = module {
            this@module.single<com.melnenix.features.profile.main.navigation.ProfileScreens> { _ ->
                
                com.melnenix.features.profile.main.navigation.ProfileScreens(
                get<com.melnenix.features.profile.main.presentation.ProfileScreen>(),
                
            )
             }
    }
    
public fun ProfileNavigationModule.getModule(): Module = com_melnenix_features_profile_main_navigation_ProfileNavigationModule
