/*
 * Registers a single UserInfoScreens that bundles the user information screen and its history
 * screen, both taken from the container, and exposes it through
 * UserInfoNavigationModule.getModule().
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.personalInfo.navigation.UserInfoNavigationModule
import org.koin.core.module.Module
import org.koin.dsl.module

public val com_melnenix_features_profile_personalinfo_navigation_UserInfoNavigationModule: Module
    get() = module {
            // Built on first request; if either screen has no definition in the loaded modules,
            // that lookup throws and UserInfoScreens is not created.
            this@module.single<com.melnenix.features.profile.personalInfo.navigation.UserInfoScreens> { _ ->
                
                com.melnenix.features.profile.personalInfo.navigation.UserInfoScreens(
                get<com.melnenix.features.profile.personalInfo.presentation.main.UserInformationScreen>(),
                get<com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreen>(),
                
            )
             }
    }
    
/**
 * Returns the top-level property, whose getter builds a new Module on each call.
 */
public fun UserInfoNavigationModule.getModule(): Module = com_melnenix_features_profile_personalinfo_navigation_UserInfoNavigationModule
