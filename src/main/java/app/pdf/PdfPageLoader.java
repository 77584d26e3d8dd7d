/*
 * Opens a document by content Uri in read-only mode, wraps the descriptor in a PdfRenderer and
 * builds one PdfPageModel per page. Every page model receives the same renderer, coroutine scope,
 * dispatcher and mutex. The descriptor, renderer and page list are kept in fields, so close can
 * release them in reverse order of creation: pages first, then the renderer, then the descriptor.
 */
package app.pdf;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.sync.Mutex;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PdfPageLoader implements PageSource {
    private final Context context;
    private final CoroutineScope coroutineScope;
    private final CoroutineDispatcher dispatcher;
    private final Mutex mutex;
    private List<PdfPageModel> pages;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public PdfPageLoader(@NotNull final Context context, @NotNull final CoroutineScope coroutineScope, @NotNull final CoroutineDispatcher dispatcher, @NotNull final Mutex mutex) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(mutex, "mutex");
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.dispatcher = dispatcher;
        this.mutex = mutex;
    }

    @Override
    public List<PdfPageModel> loadPages(@NotNull final Uri contentUri) {
        // Any Throwable, including checked IO exceptions from opening the descriptor or creating
        // the renderer, is rethrown unchanged through rethrow, so the method needs no throws
        // clause.
        try {
            Intrinsics.checkNotNullParameter(contentUri, "contentUri");
            final ParcelFileDescriptor openFileDescriptor = this.context.getContentResolver().openFileDescriptor(contentUri, "r");
            this.descriptor = openFileDescriptor;
            ArrayList<PdfPageModel> list;
            if (openFileDescriptor != null) {
                this.renderer = new PdfRenderer(openFileDescriptor);
                final PdfRenderer renderer = this.renderer;
                final int pageCount = renderer.getPageCount();
                ArrayList<PdfPageModel> pages = new ArrayList<>(pageCount);
                for (int i = 0; i < pageCount; ++i) {
                    pages.add(new PdfPageModel(i, renderer, this.coroutineScope, this.dispatcher, this.mutex));
                }
                list = pages;
            }
            else {
                list = null;
            }
            // Stores the list so close can release each page model.
            return this.pages = list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void close() {
        // Fields that are still null, because loadPages was never called or found no descriptor,
        // are skipped.
        try {
            final List<PdfPageModel> pages = this.pages;
            if (pages != null) {
                for (final PdfPageModel obj : pages) {
                    // Pages are released before the renderer is closed, since a PdfRenderer should
                    // not be closed while a page it opened is still in use.
                    obj.release();
                }
            }
            PdfRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.close();
            }
            ParcelFileDescriptor descriptor = this.descriptor;
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
