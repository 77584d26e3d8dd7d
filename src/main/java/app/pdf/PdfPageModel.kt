package app.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One page of an open PDF: its shape at once, its image once load() has rendered it. The pages of
 * a document share one renderer, which opens one page at a time, so rendering holds the mutex.
 */
class PdfPageModel(
    private val index: Int,
    private val renderer: PdfRenderer,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val mutex: Mutex,
) {
    /** Stable key of the page in a list: its index. */
    val key: Int get() = index

    /** Width over height of the page. */
    val aspectRatio: Float = renderer.openPage(index).use { it.width.toFloat() / it.height }

    private val _bitmap = MutableStateFlow<Bitmap?>(null)

    /** The rendered page; null until load() finishes and after release(). */
    val bitmap: StateFlow<Bitmap?> = _bitmap.asStateFlow()

    private var job: Job? = null

    /** Renders the page in the background, at twice its size in points, on a white ground. */
    fun load() {
        if (_bitmap.value != null || job?.isActive == true) return
        job = coroutineScope.launch(dispatcher) {
            mutex.withLock {
                renderer.openPage(index).use { page ->
                    val image = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    image.eraseColor(Color.WHITE)
                    page.render(image, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    ensureActive()
                    _bitmap.value = image
                }
            }
        }
    }

    /** Stops a render under way and drops the image. */
    fun release() {
        job?.cancel()
        job = null
        _bitmap.value = null
    }
}
