/*
 * Bundles the injected app usage screen into one Koin singleton.
 */
package com.melnenix.features.profile.appUsage.navigation

import com.melnenix.features.profile.appUsage.presentation.main.AppUsageScreen
import org.koin.core.annotation.Single

@Single
data class AppUsageScreens(
    val appUsageScreen: AppUsageScreen,
)
