/*
 * Renders the top bar's navigation icon as an IconButton whose click lambda is remembered per
 * callback and sends BravoVioAction.OnNavigateUp.
 */
package app.bravovio;

import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * This is the navigation icon slot of the top bar. A click sends BravoVioAction.OnNavigateUp
 * through the screen's action callback, never directly to navigation.
 */
final class NavigationIconContent implements Function2 {
   /**
    * Holds the callback BravoVioScreen passes as action, so it receives BravoVioAction values.
    */
   final Function1 onNavigate;

   private static final Unit invoke$navigateBack(Function1 $onNavigate) {
      $onNavigate.invoke(BravoVioAction.OnNavigateUp.INSTANCE);
      return Unit.INSTANCE;
   }

   NavigationIconContent(Function1 onNavigate) {
      this.onNavigate = onNavigate;
   }

   public final void render(Composer $composer, int $changed) {
      // The body runs unless bits 0 to 1 equal 2 (nothing forced, input unchanged) and the
      // composer is skipping.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1675583681, $changed, -1, "com.melnenix.features.bravoVio.presentation.main.BravoVioScreen.<anonymous>.<anonymous> (BravoVioScreen.kt:94)");
         }

         $composer.startReplaceGroup(1927061763);
         // The click lambda is rebuilt only on first run or when the callback differs by equality
         // from the last composition, so IconButton otherwise keeps the same onClick.
         boolean onNavigateChanged = $composer.changed(this.onNavigate);
         Function1 callback = this.onNavigate;
         Object remembered = $composer.rememberedValue();
         if (onNavigateChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> invoke$navigateBack(callback);
            $composer.updateRememberedValue(remembered);
         }

         Function0 onClick = (Function0)remembered;
         $composer.endReplaceGroup();
         // Mask 30 leaves arguments 2 to 5 at their defaults. The changed value 196608 marks the
         // sixth argument, the icon content from ComposableSingletons, as static.
         IconButtonKt.IconButton(onClick, null, false, null, null, ComposableSingletons.INSTANCE.getLambda1(), $composer, 196608, 30);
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
