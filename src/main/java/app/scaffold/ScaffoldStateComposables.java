/*
 * Holds twelve empty composable lambdas, one for each ScaffoldStateLambda class. Each is wrapped
 * once in a static field when this class is initialized, and every caller then reuses that object.
 * The key given to each wrapper equals the trace key inside its lambda, and the false flag asks
 * for an untracked wrapper. Accessors are provided for the wrappers numbered 1 to 4 and 9 to 12.
 */
package app.scaffold;

import kotlin.jvm.functions.Function2;
import functions.DefinitionFunction;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScaffoldStateComposables {
   /**
    * The lambdas are static, so every accessor returns the same objects through this shared
    * holder.
    */
   public static final ScaffoldStateComposables INSTANCE = new ScaffoldStateComposables();
   /**
    * Each singleton body is wrapped once at class initialization. Reading these fields during
    * composition therefore allocates nothing, and callers comparing instances always get the same
    * object.
    */
   private static Function2 scaffoldLambda1 = ComposableLambdaKt.composableLambdaInstance(
      1392516950, false, ScaffoldStateLambda1.INSTANCE
   );
   private static Function2 scaffoldLambda2 = ComposableLambdaKt.composableLambdaInstance(
      2120415334, false, ScaffoldStateLambda2.INSTANCE
   );
   private static Function2 scaffoldLambda3 = ComposableLambdaKt.composableLambdaInstance(632124645, false, ScaffoldStateLambda3.INSTANCE);
   private static Function2 scaffoldLambda4 = ComposableLambdaKt.composableLambdaInstance(-916033978, false, ScaffoldStateLambda4.INSTANCE);
   private static Function2 scaffoldLambda5 = ComposableLambdaKt.composableLambdaInstance(
      774308428, false, ScaffoldStateLambda5.INSTANCE
   );
   private static Function2 scaffoldLambda6 = ComposableLambdaKt.composableLambdaInstance(
      -1810261452, false, ScaffoldStateLambda6.INSTANCE
   );
   private static Function2 scaffoldLambda7 = ComposableLambdaKt.composableLambdaInstance(
      250960219, false, ScaffoldStateLambda7.INSTANCE
   );
   private static Function2 scaffoldLambda8 = ComposableLambdaKt.composableLambdaInstance(
      1464809020, false, ScaffoldStateLambda8.INSTANCE
   );
   private static Function2 scaffoldLambda9 = ComposableLambdaKt.composableLambdaInstance(
      1827272281, false, ScaffoldStateLambda9.INSTANCE
   );
   private static Function2 scaffoldLambda10 = ComposableLambdaKt.composableLambdaInstance(
      742374217, false, ScaffoldStateLambda10.INSTANCE
   );
   private static Function2 scaffoldLambda11 = ComposableLambdaKt.composableLambdaInstance(
      -1383845142, false, ScaffoldStateLambda11.INSTANCE
   );
   private static Function2 scaffoldLambda12 = ComposableLambdaKt.composableLambdaInstance(
      -1710880407, false, ScaffoldStateLambda12.INSTANCE
   );

   /**
    * Each getter returns the object held in its field as is, the same instance on every call.
    */
   public final Function2 getLambda1() {
      return scaffoldLambda1;
   }

   public final Function2 getLambda10() {
      return scaffoldLambda10;
   }

   public final Function2 getLambda11() {
      return scaffoldLambda11;
   }

   public final Function2 getLambda12() {
      return scaffoldLambda12;
   }

   public final Function2 getLambda2() {
      return scaffoldLambda2;
   }

   public final Function2 getLambda3() {
      return scaffoldLambda3;
   }

   public final Function2 getLambda4() {
      return scaffoldLambda4;
   }

   public final Function2 getLambda9() {
      return scaffoldLambda9;
   }
}
