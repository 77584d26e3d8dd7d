/*
 * Koin singleton that holds the injected MyCardsScreen so navigation code can take it as one
 * dependency.
 */
package com.melnenix.features.profile.mycards.navigation

import com.melnenix.features.profile.mycards.presentation.MyCardsScreen
import org.koin.core.annotation.Single

@Single
data class MyCardsScreens(val myCardsScreen: MyCardsScreen)
