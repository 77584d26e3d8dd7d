/*
 * Registers one PDFViewerScreens singleton built from the container's PDFViewerScreen. The
 * extension property on PDFViewerNavigationModule returns this same module.
 */
package org.koin.ksp.generated

import com.melnenix.library.pdfviewer.navigation.PDFViewerNavigationModule
import com.melnenix.library.pdfviewer.navigation.PDFViewerScreens
import com.melnenix.library.pdfviewer.presentation.main.PDFViewerScreen
import org.koin.core.module.Module
import org.koin.dsl.module

//////////////////////////////////////////////////////////
////////// MODULES
/////////////////////////////////////////////////////////
public val PDFViewerNavigationModule.module : Module get() = com_melnenix_library_pdfviewer_navigation_PDFViewerNavigationModule

/**
 * As a getter, each read builds a new Module.
 */
public val com_melnenix_library_pdfviewer_navigation_PDFViewerNavigationModule : Module get() = module {
  // Needs PDFViewerScreen, which the PDF viewer presentation module registers as a single.
  single<PDFViewerScreens> {PDFViewerScreens(
        pdfViewerScreen = get<PDFViewerScreen>(),
      )}
}
