/*
 * Renders the top bar title as the text stored under MessageKey.LEGAL_TEXTS in the string map that
 * getRoute returns, taken from the state captured at construction.
 */
package app.bravovio;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.messages.MessageKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.TextCalls;

final class TitleContent implements Function2 {
   final BravoVioState state;

   TitleContent(BravoVioState state) {
      this.state = state;
   }

   public final void render(Composer $composer, int $changed) {
      // The body runs unless bits 0 to 1 equal 2 and the composer is skipping.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-954664259, $changed, -1, "com.melnenix.features.bravoVio.presentation.main.BravoVioScreen.<anonymous>.<anonymous> (BravoVioScreen.kt:83)");
         }

         // Mask 131070 sets bits 1 to 16, so every one of the sixteen arguments after the text
         // uses Text's defaults.
         TextCalls.Text(this.state.getRoute().get(MessageKey.LEGAL_TEXTS), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
