/*
 * Registers MyCardsScreens as a Koin singleton built from MyCardsScreen, which another loaded
 * module must define.
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.mycards.navigation.MyCardsNavigationModule
import com.melnenix.features.profile.mycards.navigation.MyCardsScreens
import com.melnenix.features.profile.mycards.presentation.MyCardsScreen
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module lookup for [MyCardsNavigationModule]
 */
val MyCardsNavigationModule.module: Module
    get() = com_melnenix_features_profile_mycards_navigation_MyCardsNavigationModule

// [MyCardsNavigationModule]
val com_melnenix_features_profile_mycards_navigation_MyCardsNavigationModule: Module
    get() = module {
        // A missing MyCardsScreen definition surfaces only when MyCardsScreens is first requested.
        single<MyCardsScreens> { MyCardsScreens(get<MyCardsScreen>()) }
    }
