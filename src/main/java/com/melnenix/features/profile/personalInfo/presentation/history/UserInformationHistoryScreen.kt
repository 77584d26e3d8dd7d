package com.melnenix.features.profile.personalInfo.presentation.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import functions.ActionCallback
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState
import history.UserInformationHistoryScreenKt

@Single
class UserInformationHistoryScreen {
    /**
     * Forwards the host scaffold state and the up-navigation callback to the history UI.
     */
    @Composable
    fun Screen(scaffoldState: ScaffoldState, onNavigateUp: () -> Unit) {
        // The root is compiled Compose code: it takes the composer, and defaults bit 4 leaves the
        // view model to Koin.
        UserInformationHistoryScreenKt.UserInformationHistoryScreenRoot(scaffoldState, ActionCallback { onNavigateUp() }, null, currentComposer, 0, 4)
    }
}
