package com.melnenix.features.profile.personalInfo.presentation.history

import androidx.compose.runtime.Composable
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState
import userhistory.UserInformationHistoryScreenRoot

@Single
class UserInformationHistoryScreen {
    /**
     * Forwards the host scaffold state and the up-navigation callback to the history UI.
     */
    @Composable
    fun Screen(scaffoldState: ScaffoldState, onNavigateUp: () -> Unit) {
        UserInformationHistoryScreenRoot(scaffoldState, onNavigateUp)
    }
}
