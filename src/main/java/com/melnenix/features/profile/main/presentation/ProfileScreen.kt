package com.melnenix.features.profile.main.presentation

import androidx.compose.runtime.Composable
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState
import androidx.compose.runtime.currentComposer
import app.profile.presentation.ProfileScreenKt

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
        // The root is compiled Compose code: it takes the composer, and defaults bit 4 leaves the
        // view model to Koin.
        ProfileScreenKt.ProfileRoot(scaffoldState, onNavigate, null, currentComposer, 0, 4)
    }
}
