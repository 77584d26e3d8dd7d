package com.melnenix.features.profile.mycards.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import profile.mycards.MyCardsScreen2
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState

@Single
class MyCardsScreen {

    /**
     * Thin wrapper so navigation depends on an injectable class rather than MyCardsRoot directly.
     */
    @Composable
    fun Screen(scaffoldState: ScaffoldState?, onNavigateUp: () -> Unit) {
        // Compiled Compose code: the composer is passed, and defaults bit 4 leaves the view model to Koin.
        MyCardsScreen2.MyCardsRoot(scaffoldState, onNavigateUp, null, currentComposer, 0, 4)
    }
}
