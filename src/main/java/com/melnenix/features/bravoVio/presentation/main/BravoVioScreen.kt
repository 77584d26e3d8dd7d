package com.melnenix.features.bravoVio.presentation.main

import androidx.compose.runtime.Composable
import bravovio.BravoVioScreenRoot
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single

/**
 * Single Koin instance that only forwards navigation and scaffold state to the shared root
 * composable.
 */
@Single
class BravoVioScreen {
    @Composable
    fun Screen(onNavigate: (Any) -> Unit, scaffoldState: ScaffoldState) {
        BravoVioScreenRoot(onNavigate, scaffoldState)
    }
}
