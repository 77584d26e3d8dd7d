package com.melnenix.features.profile.appUsage.presentation.main

import androidx.compose.runtime.Composable
import appusage.AppUsageScreenRoot
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single

/**
 * Single Koin instance; it only forwards navigation and scaffold state to the root composable.
 */
@Single
class AppUsageScreen {
    @Composable
    fun Screen(onNavigate: (Any) -> Unit, scaffoldState: ScaffoldState) {
        AppUsageScreenRoot(onNavigate, scaffoldState)
    }
}
