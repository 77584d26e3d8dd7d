/*
 * Turns three drawable resources into Compose Painters for use during composition. Each getter
 * opens a replace group under its own fixed key, emits a trace event only while tracing is active,
 * loads the drawable with painterResource through the given composer, then closes the group before
 * returning, so every start is paired with an end. The int argument is the caller's change flags
 * and is read only for tracing.
 */
package designsystem.theme;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import com.valtevel.woworker.R;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class IconsKt {

    public static final Painter getIcClose(Composer composer, int i) {
        composer.startReplaceGroup(-170855037);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-170855037, i, -1, "com.example.core.presentation.designsystem.theme.<get-icClose> (Icons.kt:9)");
        }
        // painterResource loads through the composer, so these getters must be called from
        // composable code; the 0 passed is its own change flags.
        Painter vectorValue = PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return vectorValue;
    }

    public static final Painter getIcPointSelected(Composer composer, int i) {
        composer.startReplaceGroup(-704108823);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-704108823, i, -1, "com.example.core.presentation.designsystem.theme.<get-icPointSelected> (Icons.kt:13)");
        }
        Painter icon = PainterResources_androidKt.painterResource(R.drawable.ic_point_selected, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return icon;
    }

    public static final Painter getIcPointNoSelected(Composer composer, int i) {
        composer.startReplaceGroup(-390753941);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-390753941, i, -1, "com.example.core.presentation.designsystem.theme.<get-icPointNoSelected> (Icons.kt:17)");
        }
        Painter icon = PainterResources_androidKt.painterResource(R.drawable.ic_point_no_selected, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return icon;
    }

}
