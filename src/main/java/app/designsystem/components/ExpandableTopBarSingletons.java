package app.designsystem.components;

import V0.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable lambda once per process so every composition shares the same instance
 * instead of allocating it each time.
 */
public final class ExpandableTopBarSingletons {
   public static final ExpandableTopBarSingletons INSTANCE = new ExpandableTopBarSingletons();
   private static Function2 lambda1 = ComposableLambdaKt.c(1395032821, false, ExpandableTopBarLambda1.INSTANCE);

   public final Function2 getLambda1() {
      return lambda1;
   }
}
