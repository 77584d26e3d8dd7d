/*
 * Draws the auto-mirrored back arrow, which flips for right-to-left layouts, as a composable
 * function object shared through a single instance.
 */
package app.legal.terms;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.IconCalls;

final class LegalAppTermsTitleContent implements Function2 {
   public static final LegalAppTermsTitleContent INSTANCE = new LegalAppTermsTitleContent();

   LegalAppTermsTitleContent() {
   }

   public final void renderTitle(Composer $composer, int $changed) {
      // Value 2 in the low two bits means nothing changed and no redraw is forced, so an allowed
      // skip leaves the icon as drawn.
      if (($changed & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1923923468, $changed, -1, "com.example.features.bravoVio.presentation.appTerms.ComposableSingletons$LegalAppTermsScreenKt.lambda-1.<anonymous> (LegalAppTermsScreen.kt:104)");
         }

         // The content description is null, so accessibility services get no label from the icon
         // itself.
         IconCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, $composer, 48, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The generic invoke unboxes the flag number and always returns Unit.
      this.renderTitle((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
