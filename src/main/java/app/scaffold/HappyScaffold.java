/*
 * Wraps Material3's Scaffold. Each bar, the snackbar host, the floating action button, its
 * position and the container and content colors are read from a ScaffoldState. The caller's
 * content goes into a Box that fills the area inside the scaffold's padding, and the content
 * lambda receives the ScaffoldState, not a BoxScope. drawScaffold follows Compose's
 * restartable-group protocol: it folds per-argument change flags into a bitmask, resolves omitted
 * arguments and skips when nothing changed. It then registers restartScaffold so the runtime can
 * run it again with the same arguments.
 */
package app.scaffold;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.FabPosition;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.graphics.Color;

import functions.DefinitionFunction;
import functions.TernaryFunction;
import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.ScaffoldCalls;
import app.compose.ColorCalls;
import app.compose.FabPositionCalls;

public abstract class HappyScaffold {
   /**
    * $default has one bit per argument the caller may omit: 1 for modifier, 2 for scaffoldState
    * and 4 for content. $changed carries what the caller already knows about which arguments
    * changed. content must not be null, or the check below throws.
    */
   public static final void drawScaffold(Modifier modifier, ScaffoldState scaffoldState, Function3 content, Composer $composer, int $changed, int $default) {
      int i = $changed;
      Intrinsics.checkNotNullParameter(content, "content");
      $composer = $composer.startRestartGroup(-2146225390);
      int modifierDefault = $default & 1;
      if (modifierDefault != 0) {
         // An omitted modifier becomes a constant default, so its flags are set without asking the
         // composer.
         i |= 6;
      } else {
         if ((i & 6) == 0) {
            // The composer is asked only when the caller gave no flag for modifier; 4 records a
            // change and 2 records no change.
            i |= $composer.changed(modifier) ? 4 : 2;
         }
      }
      if ((i & 48) == 0) {
         // An omitted scaffoldState always records 16 (no change) without comparing, because it is
         // produced inside this call; only a passed state is compared, giving 32 or 16.
         i |= ($default & 2) == 0 && $composer.changed(scaffoldState) ? 32 : 16;
      }
      if (($default & 4) != 0) {
         i |= 384;
      } else if ((i & 384) == 0) {
         i |= $composer.changedInstance(content) ? 256 : 128;
      }
      // 146 is 2 + 16 + 128, the three no-change marks with bit 1 clear. Only that exact pattern,
      // with a composer willing to skip, skips the body. Example: content changed gives 2 + 16 +
      // 256; (i & 147) is then 18, not 146, so the body runs.
      if ((i & 147) != 146 || !$composer.getSkipping()) {
         $composer.startDefaults();
         // restartScaffold sets bit 1. On such a restart with valid defaults, the defaults group
         // is skipped, so the values resolved earlier are kept instead of being recomputed.
         if ((i & 1) != 0 && !$composer.getDefaultsInvalid()) {
            $composer.skipToGroupEnd();
            if (($default & 2) != 0) {
               // -113 is ~112, which clears bits 16, 32 and 64. This leaves the change state of a
               // defaulted scaffoldState unknown, so it is not reported as unchanged.
               i &= -113;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }
            if (($default & 2) != 0) {
               // Mask 127 sets the low seven bits, one for each of the seven leading arguments,
               // marking every one of them as defaulted.
               scaffoldState = ScaffoldStateKt.rememberScaffoldState(
                  null, null, null, null, 0, 0L, 0L, $composer, 0, 127
               );
               i &= -113;
            }
         }
         $composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
               -2146225390,
               i,
               -1,
               "com.acmeapp.core.presentation.designsystem.components.scaffold.HappyScaffold (HappyScaffold.kt:15)"
            );
         }
         // Each slot is read from its holder on every run of this body. FabPosition and Color are
         // then unboxed to the int and long values that Scaffold takes.
         Function2 topBar = (Function2)scaffoldState.getTopBar().getValue();
         Function2 bottomBar = (Function2)scaffoldState.getBottomBar().getValue();
         Function2 snackbarHost = (Function2)scaffoldState.getSnackbarHost().getValue();
         Function2 floatingActionButton = (Function2)scaffoldState.getFloatingActionButton().getValue();
         int value = FabPositionCalls.unbox((FabPosition)scaffoldState.getFloatingActionButtonPosition().getValue());
         long containerColor = ColorCalls.unbox((Color)scaffoldState.getContainerColor().getValue());
         long contentColor = ColorCalls.unbox((Color)scaffoldState.getContentColor().getValue());
         $composer.startReplaceableGroup(-598340685);
         // The non-short-circuit | makes both change checks run every time, so the composer's slot
         // reads keep the same order across compositions.
         boolean invalid = $composer.changedInstance(content) | $composer.changed(scaffoldState);
         Object rememberedValue = $composer.rememberedValue();
         // The body is built while the slot is empty or the content or state changes, so Scaffold
         // receives the same instance otherwise.
         if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
            // scaffoldState is reassigned above and so is not effectively final; the anonymous
            // class needs this copy to capture it.
            ScaffoldState state = scaffoldState;
            // Scaffold body: a box filling the space inside the scaffold's padding, holding the content
            rememberedValue = ComposableLambdaKt.composableLambdaInstance(2034162363, true, new TernaryFunction() {
               // Scaffold passes the padding it computed for its bars. The composer is asked about
               // paddingValues only when no flag came in, and the whole Box is skipped if the
               // padding is unchanged and skipping is allowed.
               public final void compose(PaddingValues paddingValues, Composer composer, int changed) {
                  Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
                  if ((changed & 6) == 0) {
                     changed |= composer.changed(paddingValues) ? 4 : 2;
                  }
                  if ((changed & 19) == 18 && composer.getSkipping()) {
                     composer.skipToGroupEnd();
                  } else {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                           2034162363,
                           changed,
                           -1,
                           "com.acmeapp.core.presentation.designsystem.components.scaffold.HappyScaffold.<anonymous>.<anonymous> (HappyScaffold.kt:28)"
                        );
                     }
                     Modifier boxModifier = PaddingKt.padding(SizeCalls.fillMaxSize(Modifier.Companion, 0.0F, 1, null), paddingValues);
                     Function3 boxContent = content;
                     ScaffoldState boxState = state;
                     MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                     int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                     CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                     Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                     ComposeUiNode.Companion registry = ComposeUiNode.Companion;
                     Function0 factory = registry.getConstructor();
                     // With no applier no layout node can be emitted, so invalidApplier is called
                     // before any node is started.
                     if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                     }
                     composer.startReusableNode();
                     // A node is created only while inserting; on recomposition the existing node
                     // is reused, and only the properties set below are written to it.
                     if (composer.getInserting()) {
                        composer.createNode(factory);
                     } else {
                        composer.useNode();
                     }
                     Composer updater = UpdaterCalls.Updater(composer);
                     UpdaterCalls.set(updater, measurePolicy, registry.getSetMeasurePolicy());
                     UpdaterCalls.set(updater, localMap, registry.getSetResolvedCompositionLocals());
                     Function2 setCompositeKeyHash = registry.getSetCompositeKeyHash();
                     // The key hash is written only on insertion or when it differs from the value
                     // stored last time. This avoids a node update on every recomposition.
                     if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                        updater.updateRememberedValue(compositeKeyHash);
                        updater.apply(compositeKeyHash, setCompositeKeyHash);
                     }
                     UpdaterCalls.set(updater, materialized, registry.getSetModifier());
                     BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                     // Flags of 0 tell content nothing about its argument, so it checks for
                     // changes itself.
                     boxContent.invoke(boxState, composer, 0);
                     // endNode closes the node opened by startReusableNode, after the children
                     // have been emitted into it.
                     composer.endNode();
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                     }
                  }
               }

               @Override
               public Object invoke(Object o, Object o1, Object o2) {
                  compose((PaddingValues) o, (Composer) o1, ((Number) o2).intValue());
                  return Unit.INSTANCE;
               }
            });
            $composer.updateRememberedValue(rememberedValue);
         }
         // The remembered body is Compose's own lambda (a Function3), not the app's TernaryFunction.
         Function3 function2 = (Function3) rememberedValue;
         $composer.endReplaceableGroup();
         // i & 14 forwards only modifier's flag bits (2, 4 and 8) to Scaffold; the other flag word
         // and mask 256 are fixed values.
         ScaffoldCalls.Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, value, containerColor, contentColor, null, function2, $composer, i & 14 | 805306368, 256);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
      // A non-null scope lets the runtime run this scaffold again by itself; the restart lambda is
      // registered only in that case.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // These final copies hold the resolved modifier and state, because the lambda cannot
         // capture the reassigned parameters.
         Modifier finalModifier = modifier;
         ScaffoldState finalState = scaffoldState;
         scope.updateScope((composer, flags) -> restartScaffold(
            finalModifier, finalState, content, $changed, $default, composer, flags
         ));
      }
   }

   /**
    * Calls drawScaffold again with the captured arguments and the original $default. Setting bit 1
    * in $changed marks the call as a restart, so valid defaults are reused rather than recomputed.
    */
   private static final Unit restartScaffold(Modifier $modifier, ScaffoldState $scaffoldState, Function3 $content, int $$changed, int $$default, Composer $composer, int it) {
      HappyScaffold.drawScaffold(
         $modifier,
         $scaffoldState,
         $content,
         $composer,
         RecomposeScopeImplKt.updateChangedFlags($$changed | 1),
         $$default
      );
      return Unit.INSTANCE;
   }
}
