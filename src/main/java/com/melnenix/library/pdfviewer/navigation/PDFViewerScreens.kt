/*
 * Koin singleton that gathers the injected PDF viewer screen into one dependency.
 */
package com.melnenix.library.pdfviewer.navigation

import com.melnenix.library.pdfviewer.presentation.main.PDFViewerScreen
import org.koin.core.annotation.Single

@Single
data class PDFViewerScreens(
    val pdfViewerScreen: PDFViewerScreen
)
