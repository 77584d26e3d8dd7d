/*
 * User intents sent to the PDF viewer screen; OnNavigateUp is a stateless singleton intent built
 * through the marker constructor.
 */
package pdfviewer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PdfViewerIntent {
    private PdfViewerIntent() {
    }

    public PdfViewerIntent(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class OnNavigateUp extends PdfViewerIntent {
        public static final OnNavigateUp INSTANCE = new OnNavigateUp();

        private OnNavigateUp() {
            super(null);
        }

        /**
         * The constant hash is consistent with equals, which treats any OnNavigateUp as equal to
         * another.
         */
        public int hashCode() {
            return -1725719165;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnNavigateUp)) {
                return false;
            }
            return true;
        }

        public String toString() {
            return "OnNavigateUp";
        }
    }
}
