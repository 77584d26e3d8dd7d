/*
 * Wraps the detail root composable in a Koin singleton, so it can be injected and rendered with a
 * navigation callback and the scaffold state.
 */
package com.melnenix.features.bravoVio.presentation.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.legal3.BravoVioDetailScreenKt
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single

@Single
class BravoVioDetailScreen {
    @Composable
    fun Screen(onNavigate: (Any) -> Unit, scaffoldState: ScaffoldState) {
        // Directamente llamas al @Composable público
        BravoVioDetailScreenKt.BravoVioDetailScreenRoot(onNavigate, scaffoldState, null, currentComposer, 0, 4)
    }
}
