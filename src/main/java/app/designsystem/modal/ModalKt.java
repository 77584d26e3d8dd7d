package app.designsystem.modal;

import K0.CardColors;
import K0.CardDefaults;
import K0.CardKt;
import N0.Composer;
import N0.ComposerKt;
import N0.RecomposeScopeImplKt;
import N0.ScopeUpdateScope;
import kotlin.Unit;
import V0.ComposableLambdaKt;
import Z0.Modifier;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import designsystem.theme.ColorPalette;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class ModalKt {
   public static final void modal(Function0 onDismiss, Modifier modifier, final Function2 composable, Composer $composer, final int $changed, final int $default) {
      Modifier currentModifier;
      Modifier resolvedModifier;
      Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
      Intrinsics.checkNotNullParameter(composable, "composable");
      Composer composer = $composer.i(571039629);
      int $dirty = $changed;
      // Each parameter owns a bit pair in $dirty: bits 1-2 for onDismiss, 4-5 for modifier, 7-8
      // for composable. An omitted argument is marked as static (6, 48, 384).
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         // Only when the caller sent no stability info is the argument compared with the
         // remembered one; 4 means changed, 2 means unchanged.
         $dirty = $changed | (composer.C(onDismiss) ? 4 : 2);
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
         currentModifier = modifier;
      } else {
         currentModifier = modifier;
         if (($changed & 48) == 0) {
            $dirty |= composer.S(modifier) ? 32 : 16;
         }
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= composer.C(composable) ? 256 : 128;
      }

      // Skip when nothing changed and the composer allows skipping
      if (($dirty & 147) == 146 && composer.j()) {
         composer.J();
         resolvedModifier = currentModifier;
      } else {
         // The default is applied only after the skip check, so a skipped call keeps the caller's
         // modifier for the recompose lambda.
         if (($default & 2) != 0) {
            currentModifier = Modifier.a_7;
         }

         if (ComposerKt.H()) {
            ComposerKt.Q(571039629, $dirty, -1, "com.example.core.presentation.designsystem.components.modal.Modal (Modal.kt:15)");
         }

         resolvedModifier = currentModifier;
         AndroidDialog_androidKt.a(onDismiss, null, ComposableLambdaKt.e(563102422, true, new Function2() {
            public final void renderContent(Composer $composer, int $changed) {
               if (($changed & 3) == 2 && $composer.j()) {
                  $composer.J();
               } else {
                  if (ComposerKt.H()) {
                     ComposerKt.Q(563102422, $changed, -1, "com.example.core.presentation.designsystem.components.modal.Modal.<anonymous> (Modal.kt:17)");
                  }

                  // The card colours are fixed palette swatches, so callers cannot restyle the
                  // modal through arguments.
                  long containerColor = ColorPalette.getSwatch30();
                  long contentColor = ColorPalette.getSwatch14();
                  CardColors colors = CardDefaults.a.b(containerColor, contentColor, 0L, 0L, $composer, CardDefaults.b << 12 | 54, 12);
                  // These are copied into final locals because the nested card lambda captures
                  // them.
                  final Modifier cardModifier = resolvedModifier;
                  final Function2 cardContent = composable;
                  CardKt.a(cardModifier, null, colors, null, null, ComposableLambdaKt.e(-8029532, true, new Function3() {
                     public final void content(t0.i_2 $this$Card, Composer $composer, int $changed) {
                        Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
                        if (($changed & 17) == 16 && $composer.j()) {
                           $composer.J();
                        } else {
                           if (ComposerKt.H()) {
                              ComposerKt.Q(-8029532, $changed, -1, "com.example.core.presentation.designsystem.components.modal.Modal.<anonymous>.<anonymous> (Modal.kt:25)");
                           }

                           // The caller's content is invoked with changed flags 0, so it compares
                           // its own inputs on every pass.
                           cardContent.invoke($composer, 0);
                           if (ComposerKt.H()) {
                              ComposerKt.P();
                           }
                        }

                     }

                     @Override
                     public Object invoke(Object scope, Object composer, Object changed) {
                        this.content((t0.i_2)scope, (Composer)composer, ((Number)changed).intValue());
                        return Unit.INSTANCE;
                     }
                  }, $composer, 54), $composer, 196608, 26);
                  if (ComposerKt.H()) {
                     ComposerKt.P();
                  }
               }

            }

            @Override
            public Object invoke(Object composer, Object changed) {
               this.renderContent((Composer)composer, ((Number)changed).intValue());
               return Unit.INSTANCE;
            }
         }, composer, 54), composer, $dirty & 14 | 384, 2);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      // The recompose scope is registered on both the skip and render paths so that later
      // invalidation can re-run this function.
      ScopeUpdateScope scope = composer.l();
      if (scope != null) {
         scope.a((scopeComposer, scopeChanged) -> {
            return recompose(onDismiss, resolvedModifier, composable, $changed, $default, (Composer)scopeComposer, (Integer)scopeChanged);
         });
      }

   }

   public static Unit recompose(Function0 onDismiss, Modifier modifier, Function2 composable, int changed, int defaults, Composer composer, int scopeChanged) {
      // Setting bit 0 forces re-evaluation for the scope, while the original default flags still
      // resolve omitted arguments the same way.
      modal(onDismiss, modifier, composable, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
