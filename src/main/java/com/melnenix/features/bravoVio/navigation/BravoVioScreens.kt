/*
 * Groups the three bravoVio screen entry points into one Koin singleton, so navigation code can
 * receive all of them through a single injected dependency.
 */
package com.melnenix.features.bravoVio.navigation

import com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen
import com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailScreen
import com.melnenix.features.bravoVio.presentation.main.BravoVioScreen
import org.koin.core.annotation.Single

@Single
data class BravoVioScreens(
    val legalTextAppTerms: LegalAppTermsScreen,
    val bravoVioDetailScreen: BravoVioDetailScreen,
    val bravoVioScreen: BravoVioScreen
)
