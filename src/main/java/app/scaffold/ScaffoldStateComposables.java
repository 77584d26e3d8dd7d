package app.scaffold;

import functions.DefinitionFunction;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds twelve composable lambdas, each wrapped once when the class loads so every call site
 * reuses the same instance.
 */
public final class ScaffoldStateComposables {
   public static final ScaffoldStateComposables INSTANCE = new ScaffoldStateComposables();
   /**
    * The first argument matches the key that the lambda passes to its trace start. false is the
    * tracking flag, left off because these bodies capture nothing.
    */
   private static DefinitionFunction scaffoldLambda1 = ComposableLambdaKt.composableLambda(
      1392516950, false, ScaffoldStateLambda1.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda2 = ComposableLambdaKt.composableLambda(
      2120415334, false, ScaffoldStateLambda2.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda3 = ComposableLambdaKt.composableLambda(632124645, false, ScaffoldStateLambda3.INSTANCE);
   private static DefinitionFunction scaffoldLambda4 = ComposableLambdaKt.composableLambda(-916033978, false, ScaffoldStateLambda4.INSTANCE);
   private static DefinitionFunction scaffoldLambda5 = ComposableLambdaKt.composableLambda(
      774308428, false, ScaffoldStateLambda5.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda6 = ComposableLambdaKt.composableLambda(
      -1810261452, false, ScaffoldStateLambda6.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda7 = ComposableLambdaKt.composableLambda(
      250960219, false, ScaffoldStateLambda7.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda8 = ComposableLambdaKt.composableLambda(
      1464809020, false, ScaffoldStateLambda8.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda9 = ComposableLambdaKt.composableLambda(
      1827272281, false, ScaffoldStateLambda9.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda10 = ComposableLambdaKt.composableLambda(
      742374217, false, ScaffoldStateLambda10.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda11 = ComposableLambdaKt.composableLambda(
      -1383845142, false, ScaffoldStateLambda11.INSTANCE
   );
   private static DefinitionFunction scaffoldLambda12 = ComposableLambdaKt.composableLambda(
      -1710880407, false, ScaffoldStateLambda12.INSTANCE
   );

   /**
    * Getters hand out the shared instances. Callers must not expect a new object per call.
    */
   public final DefinitionFunction getLambda1() {
      return scaffoldLambda1;
   }

   public final DefinitionFunction getLambda10() {
      return scaffoldLambda10;
   }

   public final DefinitionFunction getLambda11() {
      return scaffoldLambda11;
   }

   public final DefinitionFunction getLambda12() {
      return scaffoldLambda12;
   }

   public final DefinitionFunction getLambda2() {
      return scaffoldLambda2;
   }

   public final DefinitionFunction getLambda3() {
      return scaffoldLambda3;
   }

   public final DefinitionFunction getLambda4() {
      return scaffoldLambda4;
   }

   public final DefinitionFunction getLambda9() {
      return scaffoldLambda9;
   }
}
