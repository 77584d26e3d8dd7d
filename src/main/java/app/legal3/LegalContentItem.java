/*
 * Renders the single body entry of the detail list: addContentItems wraps one instance in a
 * composable lambda and adds it as the only LazyColumn item. content shows the stored Legal2's
 * text with HtmlTextScrollable, and invoke unpacks the generic three-argument call into item
 * scope, composer and flags. legal is fixed at construction, so another text reaches the list only
 * through a new item, built when a different Legal2 instance arrives.
 */
package app.legal3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.legal.model.Legal2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import bravoVio.components.HtmlTextScrollableKt;

final class LegalContentItem implements Function3 {
    LegalContentItem(Legal2 legal) {
        this.legal = legal;
    }

    final Legal2 legal;

    public final void content(LazyItemScope $this$item, Composer $composer, int $changed2) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        if (($changed2 & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1459114430, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BravoVioDetailScreen.kt:245)");
            }
            HtmlTextScrollableKt.HtmlTextScrollable(legal.getText(), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        content((LazyItemScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
