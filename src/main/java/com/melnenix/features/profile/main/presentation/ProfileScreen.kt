package com.melnenix.features.profile.main.presentation

import androidx.compose.runtime.Composable
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState
import ui.ProfileRoot

/**
 * Singleton wrapper so navigation can render the profile UI without depending on ProfileRoot.
 */
@Single
class ProfileScreen{
    @Composable
    fun Screen(
        scaffoldState: ScaffoldState,
        onNavigate: (Any?) -> Unit
    ){
        // Passes scaffold state and navigation callback straight through to the shared
        // ProfileRoot.
        ProfileRoot(
            scaffoldState = scaffoldState,
            onNavigate = onNavigate
        )
    }
}
