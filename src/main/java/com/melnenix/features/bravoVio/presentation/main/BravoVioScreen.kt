package com.melnenix.features.bravoVio.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.bravovio.BravoVioScreenKt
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
        // The root is compiled Compose code: it takes the composer, and defaults bit 4 leaves the
        // view model to Koin.
        BravoVioScreenKt.BravoVioScreenRoot(onNavigate, scaffoldState, null, currentComposer, 0, 4)
    }
}
