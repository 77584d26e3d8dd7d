/*
 * Draws the auto-mirrored back-arrow icon, which flips in right-to-left layouts, with the
 * accessibility label "Navigate Up". ExpandableTopBarSingletons wraps its single shared instance
 * under the same key, 1395032821, that this class passes to traceEventStart.
 */
package app.designsystem.components;

import androidx.compose.material.icons.Icons;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import app.compose.IconCalls;

final class ExpandableTopBarLambda1 implements Function2 {
   public static final ExpandableTopBarLambda1 INSTANCE = new ExpandableTopBarLambda1();

   public final void invoke(Composer composer, int changed) {
      // The icon is skipped when the low two flag bits read 2 and the composer allows skipping.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1395032821, changed, -1, "com.example.core.presentation.designsystem.components.ComposableSingletons$ExpandableTopBarKt.lambda-1.<anonymous> (ExpandableTopBar.kt:60)");
         }

         // 48 marks the content description slot as fixed. Mask 12 leaves modifier and tint at
         // their defaults, so the arrow takes the surrounding content color.
         IconCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Navigate Up", null, 0L, composer, 48, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
