/*
 * Holds a scaffold's slots and colours in seven MutableState holders, one per slot, so composables
 * that read them follow later changes. initState runs during composition. It fills in any omitted
 * arguments: fixed composables from ScaffoldStateComposables, a centred FAB, the theme background,
 * and the content colour for that background. It then writes all seven values into the holders.
 * Compose change flags decide whether a run can be skipped. A restart lambda calls initState again
 * with the captured arguments when its scope is invalidated. equals, hashCode and toString work on
 * the holder objects through their own methods.
 */
package app.scaffold;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.FabPosition;
import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import app.compose.ColorCalls;
import app.compose.ColorSchemeCalls;
import app.compose.FabPositionCalls;

public final class ScaffoldState {
    private MutableState bottomBar;
    private MutableState containerColor;
    private MutableState contentColor;
    private MutableState floatingActionButton;
    private MutableState floatingActionButtonPosition;
    private MutableState snackbarHost;
    private MutableState topBar;

    public ScaffoldState(MutableState topBar, MutableState bottomBar, MutableState snackbarHost, MutableState floatingActionButton, MutableState floatingActionButtonPosition, MutableState containerColor, MutableState contentColor) {
        // Each holder must be non-null, because the getters and initState use them directly.
        Intrinsics.checkNotNullParameter(topBar, "topBar");
        Intrinsics.checkNotNullParameter(bottomBar, "bottomBar");
        Intrinsics.checkNotNullParameter(snackbarHost, "snackbarHost");
        Intrinsics.checkNotNullParameter(floatingActionButton, "floatingActionButton");
        Intrinsics.checkNotNullParameter(floatingActionButtonPosition, "floatingActionButtonPosition");
        Intrinsics.checkNotNullParameter(containerColor, "containerColor");
        Intrinsics.checkNotNullParameter(contentColor, "contentColor");
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.floatingActionButtonPosition = floatingActionButtonPosition;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    /**
     * Restart entry point. It sets bit 0 of the caller's flags (changed | 1), and initState reads
     * that bit as a sign that defaults were already resolved. updateChangedFlags then adjusts the
     * flags for recomposition.
     */
    private static final Unit initStateWithFlags$lambda$0(ScaffoldState scaffoldState, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton, int fabPosition, long containerColorValue, long contentColorValue, int changed, int defaultsMask, Composer composer, int force) {
        scaffoldState.initState(topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColorValue, contentColorValue, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultsMask);
        return Unit.INSTANCE;
    }

    /**
     * Must be called during composition. Bit i of defaultsMask (1, 2, 4 … 64) marks parameter i as
     * omitted, and bit 128 marks the receiver. Each parameter has a 3-bit slot in the flags,
     * starting at bit 1: 2 means same, 4 means different, and 6 means static.
     */
    public final void initState(Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton, int fabPosition, long containerColorValue, long contentColorValue, Composer composer, int changed, int defaultsMask) {
        int dirty = changed;
        // The group key matches the key used by traceEventStart below.
        Composer composerStartRestartGroup = composer.startRestartGroup(627996901);
        // Record which parameters differ from the previous composition.
        int topBarDefault = defaultsMask & 1;
        if (topBarDefault != 0) {
            // An omitted topBar gets 6 (static), so it never counts as changed. Otherwise, if the
            // caller left the slot unknown, changedInstance compares it with the last composition.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(topBar) ? 4 : 2) | changed;
        }
        int bottomBarDefault = defaultsMask & 2;
        if (bottomBarDefault != 0) {
            // bottomBar uses the same scheme, shifted three bits: 16 for same, 32 for changed, 48
            // for omitted. The next slots repeat the pattern.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(bottomBar) ? 32 : 16;
        }
        int snackbarHostDefault = defaultsMask & 4;
        if (snackbarHostDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(snackbarHost) ? 256 : 128;
        }
        int floatingActionButtonDefault = defaultsMask & 8;
        if (floatingActionButtonDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(floatingActionButton) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            // An omitted FAB position or colour is recorded as same (8192, 65536, 524288) instead
            // of being compared. Its actual value is resolved only further down.
            dirty |= (defaultsMask & 16) == 0 && composerStartRestartGroup.changed(fabPosition) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= (defaultsMask & 32) == 0 && composerStartRestartGroup.changed(containerColorValue) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= (defaultsMask & 64) == 0 && composerStartRestartGroup.changed(contentColorValue) ? 1048576 : 524288;
        }
        if ((defaultsMask & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            // changed(this) compares receivers with ScaffoldState.equals, which checks all seven
            // holders.
            dirty |= composerStartRestartGroup.changed(this) ? 8388608 : 4194304;
        }
        Function2 currentTopBar;
        // 4793490 is the low bit of each of the eight slots: 2 + 16 + 128 + 1024 + 8192 + 65536 +
        // 524288 + 4194304. Matching it, with bit 0 clear, means every parameter is same or static
        // and no recomposition was forced.
        if ((4793491 & dirty) == 4793490 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            // Even when the body is skipped, the caller's topBar is kept so that the restart
            // lambda can pass it back.
            currentTopBar = topBar;
        } else {
            composerStartRestartGroup.startDefaults();
            // Bit 0 set, with defaults still valid, means this is a restart. The previously
            // resolved defaults are reused as the raw arguments.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                // Defaults were already resolved in an earlier composition.
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultsMask & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaultsMask & 32) != 0) {
                    dirty &= -458753;
                }
                currentTopBar = topBar;
                if ((defaultsMask & 64) != 0) {
                    dirty &= -3670017;
                }
            } else {
                if (topBarDefault != 0) {
                    // Each omitted slot receives a fixed composable from ScaffoldStateComposables.
                    currentTopBar = ScaffoldStateComposables.INSTANCE.getLambda9();
                } else {
                    currentTopBar = topBar;
                }
                if (bottomBarDefault != 0) {
                    bottomBar = ScaffoldStateComposables.INSTANCE.getLambda10();
                }
                if (snackbarHostDefault != 0) {
                    snackbarHost = ScaffoldStateComposables.INSTANCE.getLambda11();
                }
                if (floatingActionButtonDefault != 0) {
                    floatingActionButton = ScaffoldStateComposables.INSTANCE.getLambda12();
                }
                if ((defaultsMask & 16) != 0) {
                    fabPosition = FabPositionCalls.getCenter();
                    dirty &= -57345;
                }
                if ((defaultsMask & 32) != 0) {
                    // The container colour is read from the theme during composition, so a theme
                    // change produces a new default.
                    containerColorValue = ColorSchemeCalls.getBackground(MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable));
                    dirty &= -458753;
                }
                if ((defaultsMask & 64) != 0) {
                    // The content colour comes from the container colour already resolved above,
                    // so the colour defaults must be resolved in this order. (dirty >> 15) & 14
                    // moves the containerColor slot from bits 16 to 18 down to bits 1 to 3, the
                    // first-parameter slot that contentColorFor expects.
                    contentColorValue = ColorSchemeCalls.contentColorFor(containerColorValue, composerStartRestartGroup, (dirty >> 15) & 14);
                    dirty &= -3670017;
                }
            }
            // Closes the group opened by startDefaults. Both branches above must reach this point.
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(627996901, dirty, -1, "com.melnenix.core.presentation.designsystem.components.scaffold.ScaffoldState.InitState (ScaffoldState.kt:61)");
            }
            // Every run that is not skipped overwrites all seven holders. Snapshot readers of
            // these holders are invalidated when a value changes.
            this.topBar.setValue(currentTopBar);
            this.bottomBar.setValue(bottomBar);
            this.snackbarHost.setValue(snackbarHost);
            this.floatingActionButton.setValue(floatingActionButton);
            // The FAB position and colours are primitive values, so they are boxed before they are
            // stored in the generic holders.
            this.floatingActionButtonPosition.setValue(FabPositionCalls.box(fabPosition));
            this.containerColor.setValue(ColorCalls.box(containerColorValue));
            this.contentColor.setValue(ColorCalls.box(contentColorValue));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope means this group can be restarted, so a restart lambda is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures the values after defaults were resolved. On a restart, the changed | 1 flag
            // lets initState reuse them unless the composer reports that defaults are invalid.
            final Function2 finalTopBar = currentTopBar;
            final Function2 finalBottomBar = bottomBar;
            final Function2 finalSnackbarHost = snackbarHost;
            final Function2 finalFloatingActionButton = floatingActionButton;
            final int finalFabPosition = fabPosition;
            final long finalContainerColor = containerColorValue;
            final long finalContentColor = contentColorValue;
            // Passes the original changed and defaultsMask, so the restart applies the same
            // omission bits.
            scopeUpdateScopeEndRestartGroup.updateScope((nextComposer, flags) -> initStateWithFlags$lambda$0(this, finalTopBar, finalBottomBar, finalSnackbarHost, finalFloatingActionButton, finalFabPosition, finalContainerColor, finalContentColor, changed, defaultsMask, nextComposer, flags));
        }
    }

    public final MutableState getBottomBar() {
        return this.bottomBar;
    }

    public final MutableState getContainerColor() {
        return this.containerColor;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScaffoldState)) {
            return false;
        }
        ScaffoldState scaffoldState = (ScaffoldState) other;
        // Equality holds only when all seven holders compare equal, checked in constructor order.
        return Intrinsics.areEqual(this.topBar, scaffoldState.topBar) && Intrinsics.areEqual(this.bottomBar, scaffoldState.bottomBar) && Intrinsics.areEqual(this.snackbarHost, scaffoldState.snackbarHost) && Intrinsics.areEqual(this.floatingActionButton, scaffoldState.floatingActionButton) && Intrinsics.areEqual(this.floatingActionButtonPosition, scaffoldState.floatingActionButtonPosition) && Intrinsics.areEqual(this.containerColor, scaffoldState.containerColor) && Intrinsics.areEqual(this.contentColor, scaffoldState.contentColor);
    }

    public final MutableState getContentColor() {
        return this.contentColor;
    }

    public final MutableState getFloatingActionButton() {
        return this.floatingActionButton;
    }

    public final MutableState getFloatingActionButtonPosition() {
        return this.floatingActionButtonPosition;
    }

    public int hashCode() {
        // Folds the seven holder hashes with 31, in the same order equals uses, so equal states
        // hash the same.
        return (((((((((((this.topBar.hashCode() * 31) + this.bottomBar.hashCode()) * 31) + this.snackbarHost.hashCode()) * 31) + this.floatingActionButton.hashCode()) * 31) + this.floatingActionButtonPosition.hashCode()) * 31) + this.containerColor.hashCode()) * 31) + this.contentColor.hashCode();
    }

    public final MutableState getSnackbarHost() {
        return this.snackbarHost;
    }

    public final MutableState getTopBar() {
        return this.topBar;
    }

    public String toString() {
        return "ScaffoldState(topBar=" + this.topBar + ", bottomBar=" + this.bottomBar + ", snackbarHost=" + this.snackbarHost + ", floatingActionButton=" + this.floatingActionButton + ", floatingActionButtonPosition=" + this.floatingActionButtonPosition + ", containerColor=" + this.containerColor + ", contentColor=" + this.contentColor + ")";
    }
}
