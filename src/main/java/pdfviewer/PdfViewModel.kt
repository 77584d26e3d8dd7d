/*
 * Displays a PDF named by the saved-state resource. collectEvents sends http and https addresses
 * through downloadPdf, which fetches a temp file and passes the returned string to loadUri; other
 * values go to loadUri directly. loadUri renders the pages and stores them, with the URI, in the
 * shared state. Navigating up passes the URI's last path segment to removeTempFile, then emits
 * NavigateUp.
 */
package pdfviewer

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.messages.StringResources
import app.pdf.PageSource
import app.presentation.state.UiStateViewModel
import tempfile.GetTempFile
import app.listeners.RemoveTempFile
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import result.AuthError
import result.AuthResult

class PdfViewModel(
    strings: StringResources,
    savedStateHandle: SavedStateHandle,
    private val pdfRender: PageSource,
    private val getTempFile: GetTempFile,
    private val removeTempFile: RemoveTempFile,
    private val dispatcher: CoroutineDispatcher
) : UiStateViewModel<PdfViewerState>(PdfViewerState(), strings) {

    /**
     * A missing pdfResource key throws IllegalStateException when the view model is built.
     */
    private val resource: String = checkNotNull(savedStateHandle["pdfResource"]) {
        "resource is required"
    }

    /**
     * This is a rendezvous channel, so send suspends until a collector of events takes the event,
     * and each event reaches only one collector.
     */
    private val eventChannel = Channel<PdfViewerEvent>()
    val events = eventChannel.receiveAsFlow()

    private fun loadUri(url: String) {
        viewModelScope.launch {
            val pdfUri = Uri.parse(url)
            // A null page list becomes an empty list, so isLoading still turns false.
            val pages = pdfRender.loadPages(pdfUri).orEmpty().toImmutableList()

            state.value = state.value.copy(
                isLoading = false,
                pdfUri = pdfUri,
                renderedPages = pages
            )
        }
    }

    private fun downloadPdf(url: String) = viewModelScope.launch(dispatcher) {
        state.value = state.value.copy(isLoading = true)
        when (val result = getTempFile(url)) {
            is AuthResult.ErrorResult -> {
                state.value = state.value.copy(isLoading = false, error = (result.error as AuthError).message)
            }

            is AuthResult.SuccessResult -> {
                // A result holding the text "null" is not loaded
                when (result.data) {
                    null.toString() -> {}
                    else -> loadUri(result.data)
                }
            }
        }
    }

    private fun closeDocument() = viewModelScope.launch(dispatcher) {
        state.value.pdfUri?.let {
            removeTempFile(it.pathSegments[it.pathSegments.size - 1])
        }
        eventChannel.send(PdfViewerEvent.NavigateUp.INSTANCE)
    }

    fun collectEvents() {
        if (resource.startsWith("https://") || resource.startsWith("http://")) {
            downloadPdf(resource)
        } else {
            loadUri(resource)
        }
    }

    fun onEvent(event: PdfViewerIntent) {
        when (event) {
            PdfViewerIntent.OnNavigateUp.INSTANCE -> closeDocument()
        }
    }

    override fun onCleared() {
        // Releases the page source before the base class finishes clearing.
        pdfRender.close()
        super.onCleared()
    }
}
