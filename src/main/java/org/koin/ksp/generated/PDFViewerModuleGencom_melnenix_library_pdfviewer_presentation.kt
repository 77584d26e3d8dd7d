package org.koin.ksp.generated

import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.SavedStateHandle
import app.messages.StringResources
import app.pdf.PageSource
import com.melnenix.library.pdfviewer.presentation.PDFViewerModule
import com.melnenix.library.pdfviewer.presentation.main.PDFViewerScreen
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pdfviewer.PdfViewModel
import app.listeners.GetTempFile
import app.listeners.RemoveTempFile

//////////////////////////////////////////////////////////
////////// MODULES
/////////////////////////////////////////////////////////
public val PDFViewerModule.module : Module get() = com_melnenix_library_pdfviewer_presentation_PDFViewerModule

/**
 * A getter, like the others, so each read yields a fresh Module object.
 */
public val com_melnenix_library_pdfviewer_presentation_PDFViewerModule : Module get() = module {
  single<PDFViewerScreen> {PDFViewerScreen()}
  // A factory, so each request builds a new PdfViewModel rather than sharing one. The CoroutineDispatcher
  // lookup uses the "ioDispatcher" qualifier, so only a definition registered under that exact
  // name matches.
  factory<PdfViewModel> {PdfViewModel(
        strings = get<StringResources>(),
        savedStateHandle = get<SavedStateHandle>(),
        pdfRender = get<PageSource>(),
        getTempFile = get<GetTempFile>(),
        removeTempFile = get<RemoveTempFile>(),
        dispatcher = get<CoroutineDispatcher>(named("ioDispatcher")),
      )}
}
