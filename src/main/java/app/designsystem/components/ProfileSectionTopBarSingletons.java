/*
 * Holds one composable lambda, built once when the class loads from ProfileSectionTopBarLambda1
 * with tracking off, and hands it out through getLambda1 so every caller shares that same
 * instance.
 */
package app.designsystem.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ProfileSectionTopBarSingletons {
   public static final ProfileSectionTopBarSingletons INSTANCE = new ProfileSectionTopBarSingletons();
   private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1256183051, false, ProfileSectionTopBarLambda1.INSTANCE);

   public final Function2 getLambda1() {
      return lambda1;
   }
}
