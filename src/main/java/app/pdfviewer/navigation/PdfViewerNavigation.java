package app.pdfviewer.navigation;

import N0.l_2;
import N0.o_2;

import Qn.Unit;

import Rn.S_2;

import V0.c_2;

import com.melnenix.library.pdfviewer.navigation.PDFViewerScreens;
import com.melnenix.library.pdfviewer.presentation.main.PDFViewerScreen;

import ho.a_2;
import ho.r_2;

import i4.k_2;
import i4.p_2;
import i4.v_2;

import io.Intrinsics;
import io.P_2;

import j4.f_2;

import java.util.Map;

import app.scaffold.ScaffoldState;

import pdf.viewer.PdfViewerRoute;

/**
 * Registers the PDF viewer as a navigation destination keyed by PdfViewerRoute, with no arguments,
 * deep links or transition overrides.
 */
public abstract class PdfViewerNavigation {
    public static final void addPdfViewerFeature(v_2 builder, ScaffoldState scaffoldState, a_2 finish, PDFViewerScreens pdfViewerScreens) {
        Intrinsics.g(builder, "<this>");
        Intrinsics.g(scaffoldState, "scaffoldState");
        Intrinsics.g(finish, "finish");
        Intrinsics.g(pdfViewerScreens, "pdfViewerScreens");
        V0.a_2 featureContent = c_2.c(-554157208, true, new r_2() {
            private static final Unit invokeCallback(a_2 callback) {
                callback.invoke();
                return Unit.a;
            }

            public final void content(m0.b_2 $this$composable, k_2 it, l_2 composer, int changed) {
                Intrinsics.g($this$composable, "$this$composable");
                Intrinsics.g(it, "it");
                if (o_2.H()) {
                    o_2.Q(-554157208, changed, -1, "com.melnenix.library.pdfviewer.navigation.featurePDFViewer.<anonymous> (PDFViewerNavigation.kt:13)");
                }
                PDFViewerScreen pdfViewerScreen = pdfViewerScreens.getPdfViewerScreen();
                ScaffoldState scaffold = scaffoldState;
                composer.T(-476422672);
                // The cached finish wrapper is rebuilt only when finish changes, so recompositions
                // hand the screen the same callback instance.
                boolean finishChanged = composer.S(finish);
                a_2 finishCallback = finish;
                Object cached = composer.A();
                // An empty slot on first composition also forces creation, so onFinish is never
                // left unset.
                if (finishChanged || cached == l_2.a.a()) {
                    cached = (a_2) () -> invokeCallback(finishCallback);
                    composer.q(cached);
                }
                a_2 onFinish = (a_2) cached;
                composer.N();
                pdfViewerScreen.Screen(scaffold, onFinish, composer, PDFViewerScreen.$stable << 6);
                if (o_2.H()) {
                    o_2.P();
                }
            }

            @Override
            public Object i(Object scope, Object entry, Object composer, Object changed) {
                content((m0.b_2) scope, (k_2) entry, (l_2) composer, ((Number) changed).intValue());
                return Unit.a;
            }
        });
        // The route gets an empty argument map, and the loop below adds nothing because the deep
        // link list is empty.
        Map map = S_2.h();
        Iterable features = Rn.v_2.n();
        f_2 pdfFeature = new f_2((j4.e_2) builder.g().d(j4.e_2.class), P_2.b(PdfViewerRoute.class), map, featureContent);
        for (p_2 feature : (Iterable<p_2>) features) {
            pdfFeature.b(feature);
        }
        // The five null calls leave every transition and size-transform override of this
        // destination unset.
        pdfFeature.g(null);
        pdfFeature.h(null);
        pdfFeature.i(null);
        pdfFeature.j(null);
        pdfFeature.k(null);
        // The destination exists for navigation only after it is added to the builder here.
        builder.f(pdfFeature);
    }
}
