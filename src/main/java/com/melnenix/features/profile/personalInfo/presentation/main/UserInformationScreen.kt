package com.melnenix.features.profile.personalInfo.presentation.main

import androidx.compose.runtime.Composable
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState
import androidx.compose.runtime.currentComposer
import app.userinfo2.UserInformationScreenKt
import functions.SessionConfig

@Single
class UserInformationScreen {
    /**
     * The navigation callback receives the root UI's navigation events unchanged.
     */
    @Composable
    fun Screen(onNavigate: (Any?) -> Unit, scaffoldState: ScaffoldState) {
        // Compiled Compose code: the composer is passed, and defaults bits 4, 8 and 16 leave the
        // three view models to Koin.
        UserInformationScreenKt.UserInformationScreen(
            SessionConfig { onNavigate(it) }, scaffoldState, null, null, null, currentComposer, 0, 28
        )
    }
}
