/*
 * Wraps the legal app-terms root composable in a Koin singleton so it can be injected through
 * BravoVioScreens. Its Screen function passes on the navigation callback and scaffold state, with
 * null for the remaining argument.
 */
package com.melnenix.features.bravoVio.presentation.appTerms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.legal.terms.LegalAppTermsScreenKt
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single

@Single
class LegalAppTermsScreen {

    @Composable
    fun Screen(
        onNavigate: (Any?) -> Unit,
        scaffoldState: ScaffoldState
    ) {
        LegalAppTermsScreenKt.LegalAppTermsScreenRoot(onNavigate, scaffoldState, null, currentComposer, 0, 4)
    }

}
