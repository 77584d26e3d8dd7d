package com.melnenix.features.profile.personalInfo.presentation.main

import androidx.compose.runtime.Composable
import org.koin.core.annotation.Single
import app.scaffold.ScaffoldState
import userinfo.UserInformationScreenRoot

@Single
class UserInformationScreen {
    /**
     * The navigation callback receives a String, passed unchanged to the root UI.
     */
    @Composable
    fun Screen(onNavigate: (String) -> Unit, scaffoldState: ScaffoldState) {
        UserInformationScreenRoot(onNavigate, scaffoldState)
    }
}
