package pdfviewer;

import kotlin.jvm.functions.Function2;

// Lambdas composables compartidas de la pantalla del visor de PDF.
public final class PdfViewerComposables {
    public static final PdfViewerComposables INSTANCE = new PdfViewerComposables();
    /**
     * Built once for the class and kept; the key -644511826 matches the one passed by
     * PdfViewerIconContent.
     */
    private static Function2 iconContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-644511826, false, PdfViewerIconContent.instance);

    public final Function2 getIconContent() {
        return iconContent;
    }
}
