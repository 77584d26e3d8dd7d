/*
 * Composable body that draws nothing, kept as a singleton for ScaffoldStateComposables. Running it
 * only brackets a trace section while tracing is active. An unchanged flag with a skipping
 * composer skips the group entirely.
 */
package app.scaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import functions.DefinitionFunction;

final class ScaffoldStateLambda9 implements DefinitionFunction {
   public static final ScaffoldStateLambda9 INSTANCE = new ScaffoldStateLambda9();

   public final void compose(Composer $composer, int $changed) {
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1827272281, $changed, -1, "com.acmeapp.core.presentation.designsystem.components.scaffold.ComposableSingletons$ScaffoldStateKt.lambda-9.<anonymous> (ScaffoldState.kt:54)");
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
