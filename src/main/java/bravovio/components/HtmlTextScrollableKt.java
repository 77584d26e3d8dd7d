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

/**
 * Composable that renders an HTML string through a platform TextView embedded in Compose.
 */
public abstract class HtmlTextScrollableKt {
    /**
     * Factory body for the embedded view; the text colour is fixed to opaque black (ARGB
     * -16777216) no matter what the theme is.
     */
    private static final TextView createTextView$lambda$2(Spanned spanned, Context context) {
        t_2.g(context, "context");
        TextView textView = new TextView(context);
        textView.setText(spanned);
        textView.setTextColor(-16777216);
        // The body text size is converted through v_2.h before it is handed to setTextSize.
        textView.setTextSize(v_2.h(TextSizes.INSTANCE.getBody()));
        return textView;
    }

    private static final J_2 HtmlTextScrollable$lambda$3(String str, int changed, l_2 composer, int force) {
        HtmlTextScrollable(str, composer, L0_2.a(changed | 1));
        return J_2.a;
    }

    public static final void HtmlTextScrollable(final String html, l_2 composer, final int changed) {
        int dirty;
        t_2.g(html, "html");
        l_2 startGroup = composer.i(661757587);
        if ((changed & 6) == 0) {
            dirty = (startGroup.S(html) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && startGroup.j()) {
            startGroup.J();
        } else {
            if (o_2.H()) {
                o_2.Q(661757587, dirty, -1, "com.sampleapp.features.bravoVio.presentation.components.HtmlTextScrollable (HtmlTextScrollable.kt:14)");
            }
            startGroup.T(2029726011);
            // The value 4 in the argument bits means the caller marked html as changed; only that
            // state, or a first composition, makes the string be parsed again.
            boolean htmlChanged = (dirty & 14) == 4;
            l_2.a_2 companion = l_2.a;
            Object rememberedValue = startGroup.A();
            // The HTML is parsed again only when the input string changes
            if (htmlChanged || rememberedValue == companion.a()) {
                rememberedValue = b_2.a(html, 0);
                startGroup.q(rememberedValue);
            }
            Spanned spanned = (Spanned) rememberedValue;
            startGroup.N();
            t_2.d(spanned);
            startGroup.T(2029730432);
            // A new factory is remembered whenever the Spanned instance changes, and that happens
            // every time the html is parsed again.
            boolean spannedChanged = startGroup.C(spanned);
            Object rememberedValue2 = startGroup.A();
            if (spannedChanged || rememberedValue2 == companion.a()) {
                rememberedValue2 = (kotlin.jvm.functions.Function1) context -> createTextView$lambda$2(spanned, (Context) context);
                startGroup.q(rememberedValue2);
            }
            kotlin.jvm.functions.Function1 factory = (kotlin.jvm.functions.Function1) rememberedValue2;
            startGroup.N();
            // The embedded view fills the width and wraps its height; the name suggests scrolling,
            // but no scroll modifier is applied here.
            AndroidView_androidKt.AndroidView(factory, SizeKt.v(SizeKt.f(i_2.a_7, 0.0f, 1, null), null, false, 3, null), null, startGroup, 48, 4);
            if (o_2.H()) {
                o_2.P();
            }
        }
        X0_2 endRestartGroup = startGroup.l();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartFlags) -> HtmlTextScrollable$lambda$3(html, changed, (l_2) restartComposer, (Integer) restartFlags));
        }
    }
}
