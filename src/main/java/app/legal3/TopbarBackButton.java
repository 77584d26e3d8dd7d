/*
 * Navigation-icon content of the detail top bar: an IconButton whose click sends
 * BravoVioDetailAction.Back through the onBackClick it was built with. BravoVioDetailTopbar
 * creates it with the screen's onAction, and invoke unpacks the generic two-argument call into
 * content's composer and flags.
 */
package app.legal3;

import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class TopbarBackButton implements Function2 {
    TopbarBackButton(Function1 onBackClick) {
        this.onBackClick = onBackClick;
    }

    final Function1 onBackClick;

    private static final Unit invoke$onBackClick(Function1 $onBackClick) {
        $onBackClick.invoke(BravoVioDetailAction.Back.INSTANCE);
        return Unit.INSTANCE;
    }

    public final void content(Composer $composer, int $changed2) {
        if (($changed2 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(691498756, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailTopbar.<anonymous>.<anonymous> (BravoVioDetailScreen.kt:150)");
            }
            $composer.startReplaceGroup(-306816804);
            // The click lambda is remembered and rebuilt only when changed reports a different
            // onBackClick, so the IconButton gets the same callback object across recompositions.
            boolean invalid$iv = $composer.changed(this.onBackClick);
            Function1 onBackClick = this.onBackClick;
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0) () -> TopbarBackButton.invoke$onBackClick(onBackClick);
                $composer.updateRememberedValue(it$iv);
            }
            Function0 onBackClick2 = (Function0) it$iv;
            $composer.endReplaceGroup();
            // The icon comes from ComposableSingletons.getIconContent(). Flags 196608 mark that
            // content static (slot 5), and mask 30 keeps the four arguments between the click and
            // the content at their defaults.
            IconButtonKt.IconButton(onBackClick2, null, false, null, null, ComposableSingletons.INSTANCE.getIconContent(), $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
