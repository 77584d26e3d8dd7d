/*
 * Shows caller content inside a platform dialog, wrapped in a Material card coloured from the
 * theme palette. modal first folds each parameter's change state into a bit set, and skips its
 * whole body when all three parameters are unchanged. Otherwise it opens a Dialog whose content
 * lambda draws the Card, and the Card's own lambda invokes the caller's composable. After the
 * restart group closes, the registered scope re-enters modal through recompose, so both functions
 * must keep the same argument order.
 */
package app.designsystem.modal;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import designsystem.theme.ColorPalette;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.compose.CardDefaultsCalls;

public abstract class ModalKt {
   /**
    * $changed carries three bits per parameter, in the order onDismiss, modifier, composable, plus
    * bit 0 as a force flag. $default holds the values 1, 2 and 4 for parameters that should take
    * their default, though only modifier is ever replaced by a default here.
    */
   public static final void modal(Function0 onDismiss, Modifier modifier, final Function2 composable, Composer $composer, final int $changed, final int $default) {
      Modifier currentModifier;
      Modifier resolvedModifier;
      Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
      Intrinsics.checkNotNullParameter(composable, "composable");
      Composer composer = $composer.startRestartGroup(571039629);
      int $dirty = $changed;
      // A parameter that is defaulted or whose state is already known is not compared; otherwise
      // the composer's identity check sets 4 for a new instance or 2 for the same one.
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = $changed | (composer.changedInstance(onDismiss) ? 4 : 2);
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
         currentModifier = modifier;
      } else {
         currentModifier = modifier;
         if (($changed & 48) == 0) {
            // The modifier is checked with composer.changed, an equality comparison, rather than
            // the instance check used for the two lambdas.
            $dirty |= composer.changed(modifier) ? 32 : 16;
         }
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= composer.changedInstance(composable) ? 256 : 128;
      }

      // Skip when nothing changed and the composer allows skipping
      if (($dirty & 147) == 146 && composer.getSkipping()) {
         // Example: with all three unchanged, $dirty holds 2 | 16 | 128 = 146, and masking by 147
         // (those bits plus force bit 0) still gives 146, so the body is skipped. A new composable
         // instance sets 256 instead of 128, which gives 18, so the dialog is rebuilt.
         composer.skipToGroupEnd();
         resolvedModifier = currentModifier;
      } else {
         // The default Modifier is substituted only on this path, after the skip test, so the
         // default never has to be compared.
         if (($default & 2) != 0) {
            currentModifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(571039629, $dirty, -1, "com.example.core.presentation.designsystem.components.modal.Modal (Modal.kt:15)");
         }

         resolvedModifier = currentModifier;
         // rememberComposableLambda keeps one lambda object under the given key across
         // recompositions. $dirty & 14 passes onDismiss's change bits on so Dialog can skip as
         // well, and the trailing 2 marks the null second argument as defaulted.
         AndroidDialog_androidKt.Dialog(onDismiss, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(563102422, true, new Function2() {
            public final void renderContent(Composer $composer, int $changed) {
               // Value 2 in the low two bits means nothing changed and no redraw is forced, so an
               // allowed skip leaves the card as drawn.
               if (($changed & 3) == 2 && $composer.getSkipping()) {
                  $composer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(563102422, $changed, -1, "com.example.core.presentation.designsystem.components.modal.Modal.<anonymous> (Modal.kt:17)");
                  }

                  // Card colours come from fixed palette swatches, so the caller cannot change
                  // them; only the container and content colours are given.
                  long containerColor = ColorPalette.getSwatch30();
                  long contentColor = ColorPalette.getSwatch14();
                  CardColors colors = CardDefaultsCalls.cardColors(containerColor, contentColor, 0L, 0L, $composer, CardDefaults.$stable << 12 | 54, 12);
                  // These are copied into final locals so the nested Card lambda can read them;
                  // the modifier is the resolved one, including the substituted default.
                  final Modifier cardModifier = resolvedModifier;
                  final Function2 cardContent = composable;
                  CardKt.Card(cardModifier, null, colors, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-8029532, true, new Function3() {
                     public final void content(androidx.compose.foundation.layout.ColumnScope $this$Card, Composer $composer, int $changed) {
                        Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
                        if (($changed & 17) == 16 && $composer.getSkipping()) {
                           $composer.skipToGroupEnd();
                        } else {
                           if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventStart(-8029532, $changed, -1, "com.example.core.presentation.designsystem.components.modal.Modal.<anonymous>.<anonymous> (Modal.kt:25)");
                           }

                           // Passing 0 gives the caller's composable no change information, so it
                           // must compare its own inputs.
                           cardContent.invoke($composer, 0);
                           if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventEnd();
                           }
                        }

                     }

                     @Override
                     public Object invoke(Object scope, Object composer, Object changed) {
                        this.content((androidx.compose.foundation.layout.ColumnScope)scope, (Composer)composer, ((Number)changed).intValue());
                        return Unit.INSTANCE;
                     }
                  }, $composer, 54), $composer, 196608, 26);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }

            }

            @Override
            public Object invoke(Object composer, Object changed) {
               this.renderContent((Composer)composer, ((Number)changed).intValue());
               return Unit.INSTANCE;
            }
         }, composer, 54), composer, $dirty & 14 | 384, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // endRestartGroup yields a scope only when this group can be restarted on its own. The
      // lambda re-runs modal with the original flags and defaults, so a defaulted modifier is
      // resolved again.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((scopeComposer, scopeChanged) -> {
            return recompose(onDismiss, resolvedModifier, composable, $changed, $default, scopeComposer, scopeChanged);
         });
      }

   }

   public static Unit recompose(Function0 onDismiss, Modifier modifier, Function2 composable, int changed, int defaults, Composer composer, int scopeChanged) {
      // OR-ing 1 sets the force flag before updateChangedFlags adjusts the per-parameter bits for
      // a restart.
      modal(onDismiss, modifier, composable, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
