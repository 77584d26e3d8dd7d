package com.melnenix.library.pdfviewer.presentation.main

import androidx.compose.runtime.Composable
import app.scaffold.ScaffoldState
import org.koin.core.annotation.Single
import pdfviewer.PdfViewerScreenRoot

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
        PdfViewerScreenRoot(
            scaffoldState = scaffoldState,
            onNavigateUp = onNavigateUp,
        )
    }
}
