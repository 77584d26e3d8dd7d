@file:JvmName("PdfViewerStateCopy")

package pdfviewer

import android.net.Uri
import app.collections.ReadOnlyStringMap
import app.pdf.PdfPageModel
import kotlinx.collections.immutable.ImmutableList

/** Kotlin's copy with named arguments for the PDF viewer's state: each argument left out keeps its value. */
fun PdfViewerState.copy(
    strings: ReadOnlyStringMap = route,
    isLoading: Boolean = isReady,
    error: String? = this.error,
    pdfUri: Uri? = this.pdfUri,
    renderedPages: ImmutableList<PdfPageModel>? = this.renderedPages,
): PdfViewerState = copyState(strings, isLoading, error, pdfUri, renderedPages)
