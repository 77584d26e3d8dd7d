/*
 * Compose helper that runs block whenever the lifecycle dispatches ON_CREATE, through
 * LifecycleEventEffect. When the composer can skip and block is unchanged, the whole body is
 * skipped. endRestartGroup hands back a scope whose restart re-enters this function with the same
 * block.
 */
package app.presentation.state;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.compose.LifecycleEffectKt;

public abstract class LaunchEffectOnStartKt {

    public static final void launchEffectOnStart( final Function0 block, Composer $composer,  int $changed) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The key passed here must match the one given to ComposerKt.traceEventStart below.
        Composer $composer1 = $composer.startRestartGroup(-2084389356);
        int $dirty = $changed;
        // When the caller has not already classified block, changedInstance decides: 4 marks it
        // changed and 2 marks it unchanged. Example: $changed 0 with a new block instance gives
        // $dirty 4.
        if (($changed & 6) == 0) {
            $dirty |= $composer1.changedInstance(block) ? 4 : 2;
        }

        // Skips only when block is known unchanged (low bits equal 2) and the composer allows it;
        // skipToGroupEnd keeps the previous effect in place.
        if (($dirty & 3) == 2 && $composer1.getSkipping()) {
            $composer1.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2084389356, $dirty, -1, "com.example.core.presentation.ui.LaunchedEffectOnStart (LaunchEffectOnStart.kt:7)");
            }

            androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_CREATE;
            $composer1.startReplaceGroup(-1161183640);
            // Reads back the 4 set above. When that bit is set or nothing is remembered yet, a new
            // lambda wrapping block is stored; otherwise the stored lambda is reused across
            // recompositions.
            byte blockChanged = ($dirty & 14) == 4 ? (byte)1 : (byte)0;
            Object it$iv = $composer1.rememberedValue();
            if (blockChanged != 0 || it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0) () -> invokeBlock(block);
                $composer1.updateRememberedValue(it$iv);
            }

            Function0 onCreate = (Function0)it$iv;
            // endReplaceGroup must pair with the startReplaceGroup call above, or the group nesting breaks.
            $composer1.endReplaceGroup();
            LifecycleEffectKt.LifecycleEventEffect(event, null, onCreate, $composer1, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = $composer1.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the original $changed, not $dirty, so re-entry classifies
            // block again.
            scope.updateScope((composer, force) -> restart(block, $changed, composer, force));
        }

    }

    private static final Unit invokeBlock(Function0 block) {
        block.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit restart(Function0 block, int $changed, Composer $composer, int $force) {
        launchEffectOnStart(block, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
