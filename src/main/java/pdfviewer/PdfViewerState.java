/*
 * Immutable UI state of the PDF viewer: localized strings, a loading flag, an optional error, the
 * document URI and the rendered pages. Every change goes through copyState, which builds a new
 * instance. baseCopy lets shared screen code replace the first three fields while the document
 * fields carry over. Equality, hashing and toString cover all five fields.
 */
package pdfviewer;

import android.net.Uri;

import kotlinx.collections.immutable.ImmutableList;

import app.collections.ReadOnlyStringMap;
import app.pdf.PdfPageModel;

import app.presentation.state.Copyable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PdfViewerState implements Copyable {
    private final ReadOnlyStringMap strings;
    private final boolean isLoading;
    private final String error;
    private final Uri pdfUri;
    private final ImmutableList renderedPages;

    public PdfViewerState(ReadOnlyStringMap strings, boolean isLoading, String error, Uri pdfUri, ImmutableList renderedPages, int mask, DefaultConstructorMarker constructorMarker) {
        // Each mask bit picks a default instead of the argument: 1 strings, 2 isLoading, 4 error,
        // 8 pdfUri, 16 renderedPages; the no-argument constructor passes 31, so all five take
        // defaults.
        this((mask & 1) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings, (mask & 2) != 0 ? false : isLoading, (mask & 4) != 0 ? null : error, (mask & 8) != 0 ? null : pdfUri, (mask & 16) != 0 ? null : renderedPages);
    }

    /**
     * The state before anything is loaded: empty strings, not loading, no error, no document.
     */
    public PdfViewerState() {
        this(null, false, null, null, null, 31, null);
    }

    public PdfViewerState(ReadOnlyStringMap strings, boolean isLoading, String error, Uri pdfUri, ImmutableList renderedPages) {
        // A null strings map throws here, so every state holds a non-null map, even one built from
        // defaults.
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.strings = strings;
        this.isLoading = isLoading;
        this.error = error;
        this.pdfUri = pdfUri;
        this.renderedPages = renderedPages;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        return this.strings;
    }

    @Override
    public boolean isReady() {
        return this.isLoading;
    }

    @Override
    public String getError() {
        return this.error;
    }

    public final Uri getPdfUri() {
        return this.pdfUri;
    }

    public final ImmutableList<PdfPageModel> getRenderedPages() {
        return this.renderedPages;
    }

    /**
     * Same bit layout as the masked constructor, but a set bit keeps this state's current value
     * instead of a default.
     */
    public static PdfViewerState copyState$default(PdfViewerState pdfViewerState, ReadOnlyStringMap readOnlyStringMap, boolean z, String str, Uri uri, ImmutableList pages, int mask, Object obj) {
        if ((mask & 1) != 0) {
            readOnlyStringMap = pdfViewerState.strings;
        }
        if ((mask & 2) != 0) {
            z = pdfViewerState.isLoading;
        }
        if ((mask & 4) != 0) {
            str = pdfViewerState.error;
        }
        if ((mask & 8) != 0) {
            uri = pdfViewerState.pdfUri;
        }
        if ((mask & 16) != 0) {
            pages = pdfViewerState.renderedPages;
        }
        return pdfViewerState.copyState(readOnlyStringMap, z, str, uri, pages);
    }

    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Mask 24 is 8 plus 16, so pdfUri and renderedPages come from this state while strings,
        // isLoading and error take the new values.
        return copyState$default(this, strings, isLoading, error, null, null, 24, null);
    }

    public final PdfViewerState copyState(ReadOnlyStringMap strings, boolean isLoading, String error, Uri pdfUri, ImmutableList renderedPages) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Only strings is checked for null; error, pdfUri and renderedPages may be null.
        return new PdfViewerState(strings, isLoading, error, pdfUri, renderedPages);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PdfViewerState)) {
            return false;
        }
        PdfViewerState pdfViewerState = (PdfViewerState) other;
        if (!Intrinsics.areEqual(this.strings, pdfViewerState.strings)) {
            return false;
        }
        if (this.isLoading != pdfViewerState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, pdfViewerState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pdfUri, pdfViewerState.pdfUri)) {
            return false;
        }
        return Intrinsics.areEqual(this.renderedPages, pdfViewerState.renderedPages);
    }

    public int hashCode() {
        // Combines the fields with the multiplier 31, counting a null error, URI or page list as
        // 0.
        int result = ((this.strings.hashCode() * 31) + Boolean.hashCode(this.isLoading)) * 31;
        String str = this.error;
        int result2 = (((result + (str == null ? 0 : str.hashCode())) * 31) + (this.pdfUri == null ? 0 : this.pdfUri.hashCode())) * 31;
        ImmutableList pages = this.renderedPages;
        return result2 + (pages != null ? pages.hashCode() : 0);
    }

    public String toString() {
        return "PDFViewerState(strings=" + this.strings + ", isLoading=" + this.isLoading + ", error=" + this.error + ", pdfUri=" + this.pdfUri + ", renderedPages=" + this.renderedPages + ")";
    }
}
