/*
 * Empty composable body shared through ScaffoldStateComposables: it emits nothing, only opening
 * and closing a trace section while tracing is on, and skips its group when flagged unchanged and
 * skipping is allowed.
 */
package app.scaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import functions.DefinitionFunction;

final class ScaffoldStateLambda2 implements DefinitionFunction {
   public static final ScaffoldStateLambda2 INSTANCE = new ScaffoldStateLambda2();

   public final void compose(Composer $composer, int $changed) {
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2120415334, $changed, -1, "com.acmeapp.core.presentation.designsystem.components.scaffold.ComposableSingletons$ScaffoldStateKt.lambda-2.<anonymous> (ScaffoldState.kt:15)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object o, Object o1) {
      compose((Composer) o, ((Number) o1).intValue());
      return Unit.INSTANCE;
   }
}
