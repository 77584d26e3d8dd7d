package com.melnenix.features.profile.mycards.presentation

import androidx.compose.runtime.Composable
import mycards.MyCardsRoot
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState

@Single
class MyCardsScreen {

    /**
     * Thin wrapper so navigation depends on an injectable class rather than MyCardsRoot directly.
     */
    @Composable
    fun Screen(scaffoldState: ScaffoldState?, onNavigateUp: () -> Unit) {
        MyCardsRoot(scaffoldState = scaffoldState, onNavigateUp = onNavigateUp)
    }
}
