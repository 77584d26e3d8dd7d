/*
 * Composable body that draws the back-arrow icon of the PDF viewer screen, exposed as one shared
 * instance. The generic invoke unboxes the composer and change flags and forwards them to the
 * typed invoke.
 */
package pdfviewer;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import app.compose.IconCalls;

// Contenido composable del icono de la pantalla del visor de PDF.
final class PdfViewerIconContent implements Function2 {
    public static final PdfViewerIconContent instance = new PdfViewerIconContent();

    PdfViewerIconContent() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // When the change flags report no change and the composer is skipping, the previous output
        // is reused and nothing is drawn again.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // Tracing starts only when a trace is active, and the end below uses the same check, so
        // each start has a matching end.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-644511826, $changed, -1, "com.melnenix.library.pdfviewer.presentation.main.ComposableSingletons$PDFViewerScreenKt.lambda-1.<anonymous> (PDFViewerScreen.kt:115)");
        }
        IconCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, $composer, 48, 12);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }
}
