/*
 * Creates and remembers a ScaffoldState during composition. Omitted arguments are replaced with
 * defaults: fixed composables from ScaffoldStateComposables, a centred FAB, the theme background,
 * and the content colour for that background. One ScaffoldState, with a fresh mutableStateOf
 * holder per slot, is then kept until any of the seven resolved values changes.
 */
package app.scaffold;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.FabPosition;
import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;
import app.compose.ColorCalls;
import app.compose.ColorSchemeCalls;
import app.compose.FabPositionCalls;
import app.compose.SnapshotStateCalls;

public abstract class ScaffoldStateKt {
    public static final ScaffoldState rememberScaffoldState(Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton, int fabPosition, long containerColor, long contentColor, Composer composer, int changed, int defaultsMask) {
        // The outer replace group covers the whole call and closes just before the return.
        composer.startReplaceGroup(-1425281462);
        Function2 resolvedTopBar = (defaultsMask & 1) != 0 ? ScaffoldStateComposables.INSTANCE.getLambda1() : topBar;
        Function2 resolvedBottomBar = (defaultsMask & 2) != 0 ? ScaffoldStateComposables.INSTANCE.getLambda2() : bottomBar;
        Function2 resolvedSnackbarHost = (defaultsMask & 4) != 0 ? ScaffoldStateComposables.INSTANCE.getLambda3() : snackbarHost;
        Function2 resolvedFloatingActionButton = (defaultsMask & 8) != 0 ? ScaffoldStateComposables.INSTANCE.getLambda4() : floatingActionButton;
        int resolvedFabPosition = (defaultsMask & 16) != 0 ? FabPositionCalls.getCenter() : fabPosition;
        long resolvedContainerColor = (defaultsMask & 32) != 0 ? ColorSchemeCalls.getBackground(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)) : containerColor;
        // The content colour is derived from the already resolved container colour. Shifting by 15
        // and masking with 14 moves the containerColor slot into the first-parameter position.
        long resolvedContentColor = (defaultsMask & 64) != 0 ? ColorSchemeCalls.contentColorFor(resolvedContainerColor, composer, (changed >> 15) & 14) : contentColor;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1425281462, changed, -1, "com.melnenix.core.presentation.designsystem.components.scaffold.rememberScaffoldState (ScaffoldState.kt:22)");
        }
        // For each key, the slot is checked first. For topBar, slot value 0 (unknown) gives 0 ^ 6
        // = 6 > 4, so the composer is asked. Value 4 counts as changed outright. Values 2 and 6
        // count as unchanged. The non-short-circuit | runs every composer.changed call on each
        // pass, so every key is recorded.
        composer.startReplaceGroup(-1082785198);
        // A new state is created whenever any of the remembered keys changed.
        boolean keysChanged = ((((changed & 14) ^ 6) > 4 && composer.changed(resolvedTopBar)) || (changed & 6) == 4)
                | ((((changed & 112) ^ 48) > 32 && composer.changed(resolvedBottomBar)) || (changed & 48) == 32)
                | ((((changed & 896) ^ 384) > 256 && composer.changed(resolvedSnackbarHost)) || (changed & 384) == 256)
                | ((((changed & 7168) ^ 3072) > 2048 && composer.changed(resolvedFloatingActionButton)) || (changed & 3072) == 2048)
                | ((((57344 & changed) ^ 24576) > 16384 && composer.changed(resolvedFabPosition)) || (changed & 24576) == 16384)
                | ((((458752 & changed) ^ 196608) > 131072 && composer.changed(resolvedContainerColor)) || (changed & 196608) == 131072)
                | ((((3670016 & changed) ^ 1572864) > 1048576 && composer.changed(resolvedContentColor)) || (changed & 1572864) == 1048576);
        Object objRememberedValue = composer.rememberedValue();
        // The Empty sentinel means nothing has been remembered yet, as on the first composition.
        if (keysChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            // Builds seven new holders from the resolved values. The FAB position and colours are
            // boxed first.
            objRememberedValue = new ScaffoldState(SnapshotStateCalls.mutableStateOf(resolvedTopBar, null, 2, null), SnapshotStateCalls.mutableStateOf(resolvedBottomBar, null, 2, null), SnapshotStateCalls.mutableStateOf(resolvedSnackbarHost, null, 2, null), SnapshotStateCalls.mutableStateOf(resolvedFloatingActionButton, null, 2, null), SnapshotStateCalls.mutableStateOf(FabPositionCalls.box(resolvedFabPosition), null, 2, null), SnapshotStateCalls.mutableStateOf(ColorCalls.box(resolvedContainerColor), null, 2, null), SnapshotStateCalls.mutableStateOf(ColorCalls.box(resolvedContentColor), null, 2, null));
            // Stores the new state so later compositions return the same object while the keys
            // stay unchanged.
            composer.updateRememberedValue(objRememberedValue);
        }
        ScaffoldState scaffoldState = (ScaffoldState) objRememberedValue;
        // Closes the inner group before the trace ends and the outer group closes. The closes
        // mirror the order of the starts.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return scaffoldState;
    }
}
