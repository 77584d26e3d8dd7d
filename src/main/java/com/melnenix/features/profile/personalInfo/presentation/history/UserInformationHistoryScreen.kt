package com.melnenix.features.profile.personalInfo.presentation.history

import androidx.compose.runtime.Composable
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState
import androidx.compose.runtime.currentComposer
import functions.ActionCallback
import history.UserInformationHistoryScreenKt

@Single
class UserInformationHistoryScreen {
    /**
     * Forwards the host scaffold state and the up-navigation callback to the history UI.
     */
    @Composable
    fun Screen(scaffoldState: ScaffoldState, onNavigateUp: () -> Unit) {
        // Compiled Compose code: the composer is passed, and defaults bit 4 leaves the view model to Koin.
        UserInformationHistoryScreenKt.UserInformationHistoryScreenRoot(
            scaffoldState, ActionCallback { onNavigateUp() }, null, currentComposer, 0, 4
        )
    }
}
