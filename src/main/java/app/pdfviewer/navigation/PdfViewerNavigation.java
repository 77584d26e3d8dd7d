/*
 * Registers one Compose navigation destination for PdfViewerRoute on a NavGraphBuilder. Its
 * composable content looks up the screen from pdfViewerScreens on each composition and renders it
 * with the given scaffold state and a remembered wrapper around the finish callback. The
 * destination has no arguments and no deep links, and all its transitions are set to null before
 * it is added to the graph.
 */
package app.pdfviewer.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.melnenix.library.pdfviewer.navigation.PDFViewerScreens;
import com.melnenix.library.pdfviewer.presentation.main.PDFViewerScreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;

import java.util.Map;

import app.scaffold.ScaffoldState;

import pdf.viewer.PdfViewerRoute;

public abstract class PdfViewerNavigation {
    /**
     * Works as an extension on the builder, which is checked under the name "<this>"; a null in
     * any of the four parameters throws before anything is registered.
     */
    public static final void addPdfViewerFeature(NavGraphBuilder builder, ScaffoldState scaffoldState, Function0 finish, PDFViewerScreens pdfViewerScreens) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(finish, "finish");
        Intrinsics.checkNotNullParameter(pdfViewerScreens, "pdfViewerScreens");
        // The key -554157208 identifies this composable lambda and is reused as the trace key
        // below.
        androidx.compose.runtime.internal.ComposableLambda featureContent = ComposableLambdaKt.composableLambdaInstance(-554157208, true, new Function4() {
            // Invokes the callback and returns Unit, so the remembered lambda matches the
            // Function0 shape the screen takes.
            private static final Unit invokeCallback(Function0 callback) {
                callback.invoke();
                return Unit.INSTANCE;
            }

            // Runs on every composition of the destination; changed is Compose's bitmask
            // describing which inputs changed.
            public final void content(AnimatedContentScope $this$composable, NavBackStackEntry it, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-554157208, changed, -1, "com.melnenix.library.pdfviewer.navigation.featurePDFViewer.<anonymous> (PDFViewerNavigation.kt:13)");
                }
                PDFViewerScreen pdfViewerScreen = pdfViewerScreens.getPdfViewerScreen();
                ScaffoldState scaffold = scaffoldState;
                // The replace group must stay paired with endReplaceGroup. Inside it, the wrapper
                // lambda is rebuilt only when finish has changed or nothing is remembered yet;
                // otherwise the same instance is reused, so the screen receives a stable callback
                // across recompositions.
                composer.startReplaceGroup(-476422672);
                boolean finishChanged = composer.changed(finish);
                Function0 finishCallback = finish;
                Object cached = composer.rememberedValue();
                if (finishChanged || cached == Composer.Companion.getEmpty()) {
                    cached = (Function0) () -> invokeCallback(finishCallback);
                    composer.updateRememberedValue(cached);
                }
                Function0 onFinish = (Function0) cached;
                composer.endReplaceGroup();
                // The changed mask passed on carries PDFViewerScreen's stability flag, shifted by
                // 6.
                pdfViewerScreen.Screen(scaffold, onFinish, composer, PDFViewerScreen.$stable << 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object scope, Object entry, Object composer, Object changed) {
                content((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        });
        // An empty argument map and an empty deep-link list, so the loop below adds no deep links.
        Map map = MapsKt.emptyMap();
        Iterable features = kotlin.collections.CollectionsKt.emptyList();
        // Binds the destination to the ComposeNavigator from the builder's provider and keys it by
        // the Kotlin class of PdfViewerRoute.
        ComposeNavigatorDestinationBuilder pdfFeature = new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(androidx.navigation.compose.ComposeNavigator.class), Reflection.getOrCreateKotlinClass(PdfViewerRoute.class), map, (Function4) featureContent);
        for (NavDeepLink feature : (Iterable<NavDeepLink>) features) {
            pdfFeature.deepLink(feature);
        }
        // Null leaves enter, exit, pop and size animations unset for this destination.
        pdfFeature.setEnterTransition(null);
        pdfFeature.setExitTransition(null);
        pdfFeature.setPopEnterTransition(null);
        pdfFeature.setPopExitTransition(null);
        pdfFeature.setSizeTransform(null);
        // Must come last, after every setting on pdfFeature, because this adds the destination to
        // the graph.
        builder.destination(pdfFeature);
    }
}
