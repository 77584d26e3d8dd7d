/*
 * Holds the profile screen as a Koin singleton for navigation code to inject.
 */
package com.melnenix.features.profile.main.navigation

import com.melnenix.features.profile.main.presentation.ProfileScreen
import org.koin.core.annotation.Single

@Single
data class ProfileScreens(
    val profileScreen: ProfileScreen
)
