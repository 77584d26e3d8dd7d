package app.designsystem.components;

import K0.ButtonKt;
import K0.MaterialTheme;
import K0.TextKt;

import N0.Composer;
import N0.ComposerKt;
import N0.RecomposeScopeImplKt;
import N0.ScopeUpdateScope;

import kotlin.Unit;

import R1.Dp;

import V0.ComposableLambdaKt;

import Z0.Modifier;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import t0.PaddingValues;
import t0.RowScope;

import y0.RoundedCornerShape;
import y0.RoundedCornerShapeKt;

/**
 * Button that fills the available width, 48 dp tall with fully rounded corners; when show is false
 * nothing is emitted, but the restart scope is still registered.
 */
public abstract class FilledRoundedButtonKt {
   /**
    * changed packs 2 bits of change state per parameter in slot order (show bits 0-1, onClick 2-3,
    * action 4-5, modifier 6-7); defaults has one bit per parameter, set when the caller left it at
    * its default.
    */
   public static final void filledRoundedButton(boolean show, Function0 onClick, String action, Modifier modifier, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Intrinsics.checkNotNullParameter(action, "action");
      Composer restartComposer = composer.i(1092366451);
      // A defaulted parameter counts as static (bits 0b11), so it never forces recomposition.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         // 4 means changed since last composition, 2 means same; with neither set the composer
         // compares the value itself.
         dirty = (restartComposer.a(show) ? 4 : 2) | changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= restartComposer.C(onClick) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x180) == 0) {
         dirty |= restartComposer.S(action) ? 256 : 128;
      }

      int modifierDefault = defaults & 8;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0xc00;
         currentModifier = modifier;
      } else if ((changed & 0xc00) == 0) {
         currentModifier = modifier;
         dirty |= restartComposer.S(modifier) ? 2048 : 1024;
      } else {
         currentModifier = modifier;
      }

      // 0x493 masks the low "different" bit of each slot; 1170 (0x492) means every parameter
      // reported same, so the body can be skipped if the composer allows it.
      if ((dirty & 0x493) == 1170 && restartComposer.j()) {
         restartComposer.J();
      } else {
         // The default Modifier is resolved only after the skip check, so a skipped call keeps the
         // caller's value for the restart lambda.
         if (modifierDefault != 0) {
            currentModifier = Modifier.a_7;
         }

         if (ComposerKt.H()) {
            ComposerKt.Q(1092366451, dirty, -1, "com.example.core.presentation.designsystem.components.FilledRoundedButton (Button.kt:30)");
         }

         if (show) {
            // Example: inside a 360 dp wide parent this gives a 360 x 48 dp button; horizontal
            // padding of 16 dp is applied below.
            Modifier buttonModifier = SizeKt.b(SizeKt.f(currentModifier, 0.0F, 1, null), 0.0F, Dp.i(48), 1, null);
            RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.i(50));
            PaddingValues contentPadding = PaddingKt.c(Dp.i(16), 0.0F, 2, null);
            restartComposer.T(-40757848);
            // 32 is the "changed" pattern for the onClick slot (bits 4-5 within 0x70); only then
            // is the cached click wrapper rebuilt.
            boolean onClickChanged = (dirty & 0x70) == 32;
            Object remembered = restartComposer.A();
            // The empty sentinel marks the first composition, when nothing is cached yet.
            if (onClickChanged || remembered == Composer.a.a()) {
               remembered = (Function0) () -> invokeOnClick(onClick);
               restartComposer.q(remembered);
            }

            Function0 onClickAction = (Function0) remembered;
            restartComposer.N();
            ButtonKt.a(onClickAction, buttonModifier, false, shape, null, null, null, contentPadding, null, ComposableLambdaKt.e(1422829832, true, new Function3() {
               public final void content(RowScope rowScope, Composer contentComposer, int contentChanged) {
                  Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                  if ((contentChanged & 0x11) == 16 && contentComposer.j()) {
                     contentComposer.J();
                  } else {
                     if (ComposerKt.H()) {
                        ComposerKt.Q(1422829832, contentChanged, -1, "com.example.core.presentation.designsystem.components.FilledRoundedButton.<anonymous> (Button.kt:41)");
                     }

                     TextKt.b(action, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.a.c(contentComposer, MaterialTheme.b).a(), contentComposer, 0, 0, 65534);
                     if (ComposerKt.H()) {
                        ComposerKt.P();
                     }
                  }
               }

               @Override
               public Object invoke(Object rowScope, Object contentComposer, Object contentChanged) {
                  this.content((RowScope) rowScope, (Composer) contentComposer, ((Number) contentChanged).intValue());
                  return Unit.INSTANCE;
               }
            }, restartComposer, 54), restartComposer, 817889280, 372);
         }

         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      // Null when nothing in this call can be invalidated; otherwise the lambda replays the call
      // with the original arguments.
      ScopeUpdateScope scope = restartComposer.l();
      if (scope != null) {
         // Captured after defaulting so the restart uses the resolved modifier.
         Modifier scopeModifier = currentModifier;
         scope.a((scopeComposer, scopeChanged) -> restartFilledRoundedButton(show, onClick, action, scopeModifier, changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
      }
   }

   private static final Unit invokeOnClick(Function0 onClick) {
      onClick.invoke();
      return Unit.INSTANCE;
   }

   // Re-runs the composable when its recompose scope is invalidated.
   private static final Unit restartFilledRoundedButton(boolean show, Function0 onClick, String action, Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
      // OR-ing 1 forces the restarted call to recompose instead of skipping.
      filledRoundedButton(show, onClick, action, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
