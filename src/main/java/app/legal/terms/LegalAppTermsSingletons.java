/*
 * Holds one composable lambda, built once from the title content when the class loads, so every
 * call to getLambda_1 returns the same object.
 */
package app.legal.terms;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class LegalAppTermsSingletons {
   public static final LegalAppTermsSingletons INSTANCE = new LegalAppTermsSingletons();
   private static Function2 lambda_1;

   public final Function2 getLambda_1() {
      return lambda_1;
   }

   static {
      lambda_1 = ComposableLambdaKt.composableLambdaInstance(1923923468, false, LegalAppTermsTitleContent.INSTANCE);
   }
}
