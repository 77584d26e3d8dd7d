/*
 * Shows an HTML string as styled text inside an Android TextView embedded in Compose.
 * HtmlTextScrollable parses the string into a Spanned, reusing it while the input is unchanged. It
 * remembers a view factory built around that Spanned and hands both to AndroidView. The update
 * callback writes the current Spanned into whatever TextView is on screen. createTextView$lambda$2
 * builds that view with a fixed color int and the design system's body text size.
 */
package bravoVio.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.unit.TextUnit;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.text.HtmlCompat;

import designsystem.TextSizes;
import app.compose.SizeCalls;
import app.compose.TextUnitCalls;

public abstract class HtmlTextScrollableKt {
    /**
     * Factory body. It runs with the Context that AndroidView supplies and returns a new TextView
     * that already shows the given Spanned.
     */
    private static final TextView createTextView$lambda$2(Spanned spanned, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        textView.setText(spanned);
        textView.setTextColor(-16777216);
        // The body text size is converted through TextUnit.h before it is handed to setTextSize.
        textView.setTextSize(TextUnitCalls.getValue(TextSizes.INSTANCE.getBody()));
        return textView;
    }

    private static final Unit HtmlTextScrollable$lambda$3(String str, int changed, Composer composer, int force) {
        HtmlTextScrollable(str, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * html must be non-null; its change bits sit under mask 6 in changed and mask 14 in dirty.
     */
    public static final void HtmlTextScrollable(final String html, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(html, "html");
        Composer startGroup = composer.startRestartGroup(661757587);
        if ((changed & 6) == 0) {
            dirty = (startGroup.changed(html) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && startGroup.getSkipping()) {
            startGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(661757587, dirty, -1, "com.sampleapp.features.bravoVio.presentation.components.HtmlTextScrollable (HtmlTextScrollable.kt:14)");
            }
            startGroup.startReplaceGroup(2029726011);
            // htmlChanged holds only when html's bits in dirty equal exactly 4. A value of 2, or
            // caller bits marking it unchanged, reuses the stored Spanned, while the Empty check
            // covers the first composition.
            boolean htmlChanged = (dirty & 14) == 4;
            Composer.Companion companion = Composer.Companion;
            Object rememberedValue = startGroup.rememberedValue();
            // The HTML is parsed again only when the input string changes
            if (htmlChanged || rememberedValue == companion.getEmpty()) {
                rememberedValue = HtmlCompat.fromHtml(html, 0);
                startGroup.updateRememberedValue(rememberedValue);
            }
            Spanned spanned = (Spanned) rememberedValue;
            startGroup.endReplaceGroup();
            // A parse that produced null would stop here rather than reach the view.
            Intrinsics.checkNotNull(spanned);
            startGroup.startReplaceGroup(2029730432);
            // The factory lambda is rebuilt only when the Spanned is a different instance, which
            // happens after a reparse.
            boolean spannedChanged = startGroup.changedInstance(spanned);
            Object rememberedValue2 = startGroup.rememberedValue();
            if (spannedChanged || rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = (kotlin.jvm.functions.Function1) context -> createTextView$lambda$2(spanned, (Context) context);
                startGroup.updateRememberedValue(rememberedValue2);
            }
            kotlin.jvm.functions.Function1 factory = (kotlin.jvm.functions.Function1) rememberedValue2;
            startGroup.endReplaceGroup();
            // The view fills the width and wraps its height. The update callback sets spanned
            // again each time it runs, so a view made by an earlier factory still gets the newest
            // text.
            AndroidView_androidKt.AndroidView(factory, SizeCalls.wrapContentHeight(SizeCalls.fillMaxWidth(Modifier.Companion, 0.0f, 1, null), null, false, 3, null), (kotlin.jvm.functions.Function1) view -> {
                ((TextView) view).setText(spanned);
                return Unit.INSTANCE;
            }, startGroup, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart that re-enters with the same html string and the original flags.
        ScopeUpdateScope endRestartGroup = startGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) -> HtmlTextScrollable$lambda$3(html, changed, restartComposer, restartFlags));
        }
    }
}
