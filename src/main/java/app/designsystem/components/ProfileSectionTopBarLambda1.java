package app.designsystem.components;

import G0.Icons;

import K0.IconKt;

import N0.Composer;
import N0.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Draws the same auto-mirrored icon as the expandable top bar, but with no content description.
 */
final class ProfileSectionTopBarLambda1 implements Function2 {
   public static final ProfileSectionTopBarLambda1 INSTANCE = new ProfileSectionTopBarLambda1();

   public final void invoke(Composer composer, int changed) {
      // (changed & 3) == 2 means no input changed, so the icon can be skipped when the composer
      // allows it.
      if ((changed & 3) == 2 && composer.j()) {
         composer.J();
      } else {
         if (ComposerKt.H()) {
            ComposerKt.Q(-1256183051, changed, -1, "com.example.core.presentation.designsystem.components.ComposableSingletons$ProfileSectionTopBarKt.lambda-1.<anonymous> (ProfileSectionTopBar.kt:60)");
         }

         IconKt.b(H0.a_2.a(Icons.AutoMirrored.a_4.a), null, null, 0L, composer, 48, 12);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
