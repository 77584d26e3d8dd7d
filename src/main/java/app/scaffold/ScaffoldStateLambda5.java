/*
 * Singleton body with no content, wrapped once by ScaffoldStateComposables. When composed it emits
 * no layout and only opens and closes a trace section if tracing is active. It skips when flagged
 * unchanged and skipping is allowed.
 */
package app.scaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import functions.DefinitionFunction;

final class ScaffoldStateLambda5 implements DefinitionFunction {
   public static final ScaffoldStateLambda5 INSTANCE = new ScaffoldStateLambda5();

   public final void compose(Composer $composer, int $changed) {
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(774308428, $changed, -1, "com.acmeapp.core.presentation.designsystem.components.scaffold.ComposableSingletons$ScaffoldStateKt.lambda-5.<anonymous> (ScaffoldState.kt:44)");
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
