package com.melnenix.features.profile.appUsage.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.appusage2.AppUsageScreenKt
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single

/**
 * Single Koin instance; it only forwards navigation and scaffold state to the root composable.
 */
@Single
class AppUsageScreen {
    @Composable
    fun Screen(onNavigate: (Any) -> Unit, scaffoldState: ScaffoldState) {
        // Compiled Compose code: the composer is passed, and defaults bit 4 leaves the view model to Koin.
        AppUsageScreenKt.AppUsageScreenRoot(onNavigate, scaffoldState, null, currentComposer, 0, 4)
    }
}
