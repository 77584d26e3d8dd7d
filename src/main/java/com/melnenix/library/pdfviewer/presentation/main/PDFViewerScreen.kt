package com.melnenix.library.pdfviewer.presentation.main

import androidx.compose.runtime.Composable
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single
import androidx.compose.runtime.currentComposer
import pdfviewer.PdfViewerScreenKt

/**
 * Screen que renderiza el PDF Viewer.
 */
@Single
class PDFViewerScreen {
    /**
     * Scaffold state and the navigate-up callback come from the caller and are forwarded unchanged
     * to PdfViewerScreenRoot.
     */
    @Composable
    fun Screen(scaffoldState: ScaffoldState, onNavigateUp: () -> Unit) {
        // The root is compiled Compose code: it takes the composer, and defaults bit 4 leaves the
        // view model to Koin.
        PdfViewerScreenKt.PdfViewerScreenRoot(scaffoldState, onNavigateUp, null, currentComposer, 0, 4)
    }
}
