package pdfviewer;

import K0.h0;

import N0.l_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Contenido composable del icono de la pantalla del visor de PDF.
final class PdfViewerIconContent implements Function2 {
    public static final PdfViewerIconContent instance = new PdfViewerIconContent();

    PdfViewerIconContent() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((l_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(l_2 $composer, int $changed) {
        // When no argument changed and the composer allows skipping, the body is skipped.
        if (($changed & 3) == 2 && $composer.j()) {
            $composer.J();
            return;
        }
        // Trace start and end are only emitted while tracing is on, and they must stay paired.
        if (N0.o_2.H()) {
            N0.o_2.Q(-644511826, $changed, -1, "com.melnenix.library.pdfviewer.presentation.main.ComposableSingletons$PDFViewerScreenKt.lambda-1.<anonymous> (PDFViewerScreen.kt:115)");
        }
        // Draws the icon with no content description.
        h0.b(H0.a_2.a(G0.a_2.a_3.a_4.a), null, null, 0L, $composer, 48, 12);
        if (N0.o_2.H()) {
            N0.o_2.P();
        }
    }
}
