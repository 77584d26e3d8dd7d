package app.scaffold;

import runtime.SegmentResult;
import runtime.ComposerTrace;

import kotlin.Unit;

import functions.DefinitionFunction;

/**
 * Shared through INSTANCE. ScaffoldStateComposables wraps it once under key 250960219, the same
 * key traced below.
 */
final class ScaffoldStateLambda7 implements DefinitionFunction {
   public static final ScaffoldStateLambda7 INSTANCE = new ScaffoldStateLambda7();

   public final void compose(SegmentResult $composer, int $changed) {
      // Runs the body unless the low two bits of $changed equal 2 and skipping is allowed. Force
      // bit 1 always runs it.
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerTrace.isTraceInProgress()) {
            ComposerTrace.traceEventStart(250960219, $changed, -1, "com.acmeapp.core.presentation.designsystem.components.scaffold.ComposableSingletons$ScaffoldStateKt.lambda-7.<anonymous> (ScaffoldState.kt:46)");
         }

         if (ComposerTrace.isTraceInProgress()) {
            ComposerTrace.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object o, Object o1) {
      compose((SegmentResult) o, ((Number) o1).intValue());
      return Unit.INSTANCE;
   }
}
