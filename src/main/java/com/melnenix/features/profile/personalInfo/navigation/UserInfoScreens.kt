/*
 * Koin singleton that bundles the two personal-info screen objects, so navigation code can receive
 * both through one injected value.
 */
package com.melnenix.features.profile.personalInfo.navigation

import com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreen
import com.melnenix.features.profile.personalInfo.presentation.main.UserInformationScreen
import org.koin.core.annotation.Single

@Single
data class UserInfoScreens(
    val userInformationScreen: UserInformationScreen,
    val userInformationHistoryScreen: UserInformationHistoryScreen
)
