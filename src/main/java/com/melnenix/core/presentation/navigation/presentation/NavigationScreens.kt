/*
 * Collects six feature screen holders into one Koin singleton, and Koin resolves each constructor
 * parameter by type from the container.
 */
package com.melnenix.core.presentation.navigation.presentation

import com.melnenix.features.bravoVio.navigation.BravoVioScreens
import com.melnenix.features.profile.appUsage.navigation.AppUsageScreens
import com.melnenix.features.profile.main.navigation.ProfileScreens
import com.melnenix.features.profile.mycards.navigation.MyCardsScreens
import com.melnenix.features.profile.personalInfo.navigation.UserInfoScreens
import com.melnenix.library.pdfviewer.navigation.PDFViewerScreens
import org.koin.core.annotation.Single

/**
 * Construction fails if any of the six types has no Koin definition. As a data class, its equality
 * covers all six properties, and copies made with copy are not tracked by Koin.
 */
@Single
data class NavigationScreens(
    val bravoVioScreens: BravoVioScreens,
    val profileScreens: ProfileScreens,
    val appUsageScreens: AppUsageScreens,
    val myCardsScreens: MyCardsScreens,
    val userInfoScreens: UserInfoScreens,
    val pdfViewerScreens: PDFViewerScreens,
)
