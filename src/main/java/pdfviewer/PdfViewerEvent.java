/*
 * One-off events emitted by the PDF viewer screen; NavigateUp is a stateless singleton event built
 * through the marker constructor.
 */
package pdfviewer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PdfViewerEvent {
    private PdfViewerEvent() {
    }

    public PdfViewerEvent(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class NavigateUp extends PdfViewerEvent {
        public static final NavigateUp INSTANCE = new NavigateUp();

        private NavigateUp() {
            super(null);
        }

        /**
         * A fixed hash is consistent with equals, under which every NavigateUp equals any other.
         */
        public int hashCode() {
            return -927682976;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateUp)) {
                return false;
            }
            return true;
        }

        public String toString() {
            return "NavigateUp";
        }
    }
}
