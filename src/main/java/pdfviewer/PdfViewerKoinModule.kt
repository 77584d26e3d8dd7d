package pdfviewer

import app.pdf.PageSource
import app.pdf.PdfPageLoader
import kotlinx.coroutines.sync.Mutex
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The page source the PDF viewer renders from.
 */
object PdfViewerKoinModule {
    @JvmStatic
    fun module(): Module = module {
        factory<PageSource> {
            PdfPageLoader(androidContext(), get(), get(named("ioDispatcher")), Mutex())
        }
    }
}
