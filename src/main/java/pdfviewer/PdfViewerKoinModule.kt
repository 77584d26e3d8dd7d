package pdfviewer

import app.listeners.RemoveTempFile
import app.pdf.PageSource
import app.pdf.PdfPageLoader
import kotlinx.coroutines.sync.Mutex
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import tempfile.DefaultGetTempFile
import tempfile.DefaultRemoveTempFile
import tempfile.GetTempFile

/**
 * The page source the PDF viewer renders from, and the temporary copy of the document it shows.
 */
object PdfViewerKoinModule {
    @JvmStatic
    fun module(): Module = module {
        factory<PageSource> {
            PdfPageLoader(androidContext(), get(), get(named("ioDispatcher")), Mutex())
        }
        factory<GetTempFile> { DefaultGetTempFile(androidContext()) }
        factory<RemoveTempFile> { DefaultRemoveTempFile(androidContext()) }
    }
}
