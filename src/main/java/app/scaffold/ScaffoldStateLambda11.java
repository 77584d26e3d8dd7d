/*
 * Empty composable body that ScaffoldStateComposables wraps under the same key as its trace call.
 * Running it adds no layout, only a trace section when tracing is on; an unchanged flag with
 * skipping allowed skips it.
 */
package app.scaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import functions.DefinitionFunction;

final class ScaffoldStateLambda11 implements DefinitionFunction {
   public static final ScaffoldStateLambda11 INSTANCE = new ScaffoldStateLambda11();

   public final void compose(Composer $composer, int $changed) {
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1383845142, $changed, -1, "com.acmeapp.core.presentation.designsystem.components.scaffold.ComposableSingletons$ScaffoldStateKt.lambda-11.<anonymous> (ScaffoldState.kt:56)");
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
