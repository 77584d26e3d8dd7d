/*
 * Draws a full-width filled button with rounded corners and a text label, or nothing when show is
 * false. filledRoundedButton records which of its four arguments changed and skips when none did.
 * Otherwise it builds the button with a 48 dp minimum height, a 50 dp corner radius and 16 dp
 * horizontal padding. Clicks go through a remembered wrapper that calls onClick, and a restart
 * lambda runs the whole function again with the same arguments.
 */
package app.designsystem.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.PaddingCalls;
import app.compose.RoundedCornerShapeCalls;
import app.compose.TextCalls;

public abstract class FilledRoundedButtonKt {
   public static final void filledRoundedButton(boolean show, Function0 onClick, String action, Modifier modifier, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Intrinsics.checkNotNullParameter(action, "action");
      Composer restartComposer = composer.startRestartGroup(1092366451);
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(show) ? 4 : 2) | changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x180) == 0) {
         dirty |= restartComposer.changed(action) ? 256 : 128;
      }

      int modifierDefault = defaults & 8;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0xc00;
         currentModifier = modifier;
      } else if ((changed & 0xc00) == 0) {
         currentModifier = modifier;
         dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
      } else {
         currentModifier = modifier;
      }

      // Mask 0x493 reads bit 0 and the low bit of each slot. 1170 (0x492) is 2 | 16 | 128 | 1024,
      // the value when all four arguments read unchanged or defaulted and bit 0 is clear.
      if ((dirty & 0x493) == 1170 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (modifierDefault != 0) {
            currentModifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1092366451, dirty, -1, "com.example.core.presentation.designsystem.components.FilledRoundedButton (Button.kt:30)");
         }

         // With show false no button is emitted, but the group is still closed and the restart
         // lambda still registered, so a later call with show true composes the button.
         if (show) {
            // fillMaxWidth is added after the caller's modifier, and defaultMinSize sets only a 48
            // dp minimum height; the trailing 1 marks the minimum width as defaulted.
            Modifier buttonModifier = SizeCalls.defaultMinSize(SizeCalls.fillMaxWidth(currentModifier, 0.0F, 1, null), 0.0F, DpCalls.Dp(48), 1, null);
            RoundedCornerShape shape = RoundedCornerShapeCalls.RoundedCornerShape(DpCalls.Dp(50));
            PaddingValues contentPadding = PaddingCalls.PaddingValues(DpCalls.Dp(16), 0.0F, 2, null);
            restartComposer.startReplaceGroup(-40757848);
            // The wrapper is rebuilt only when onClick's slot reads 32, meaning changedInstance
            // found a different object, or when nothing is stored yet. For example, dirty 0x20 &
            // 0x70 = 32 triggers a rebuild, while a slot reading 16 or 48 keeps the stored
            // wrapper.
            boolean onClickChanged = (dirty & 0x70) == 32;
            Object remembered = restartComposer.rememberedValue();
            if (onClickChanged || remembered == Composer.Companion.getEmpty()) {
               remembered = (Function0) () -> invokeOnClick(onClick);
               restartComposer.updateRememberedValue(remembered);
            }

            Function0 onClickAction = (Function0) remembered;
            restartComposer.endReplaceGroup();
            // The false in the enabled position is overridden: default mask 372 sets bits 2, 4, 5,
            // 6 and 8 (enabled, colors, elevation, border, interactionSource), so the button is
            // enabled. Shape (bit 3) and contentPadding (bit 7) are taken as given.
            ButtonKt.Button(onClickAction, buttonModifier, false, shape, null, null, null, contentPadding, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1422829832, true, new Function3() {
               public final void content(RowScope rowScope, Composer contentComposer, int contentChanged) {
                  Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                  if ((contentChanged & 0x11) == 16 && contentComposer.getSkipping()) {
                     contentComposer.skipToGroupEnd();
                  } else {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1422829832, contentChanged, -1, "com.example.core.presentation.designsystem.components.FilledRoundedButton.<anonymous> (Button.kt:41)");
                     }

                     // The label uses the theme's bodyLarge style, and mask 65534 defaults
                     // everything except the string and that style, so its color comes from the
                     // button's content color.
                     TextCalls.Text(action, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(contentComposer, MaterialTheme.$stable).getBodyLarge(), contentComposer, 0, 0, 65534);
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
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

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The restart lambda captures the resolved modifier together with the caller's original
      // changed and defaults.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         Modifier scopeModifier = currentModifier;
         scope.updateScope((scopeComposer, scopeChanged) -> restartFilledRoundedButton(show, onClick, action, scopeModifier, changed, defaults, scopeComposer, scopeChanged));
      }
   }

   /**
    * The remembered wrapper calls this with the onClick it captured when it was built.
    */
   private static final Unit invokeOnClick(Function0 onClick) {
      onClick.invoke();
      return Unit.INSTANCE;
   }

   // Re-runs the composable when its recompose scope is invalidated.
   private static final Unit restartFilledRoundedButton(boolean show, Function0 onClick, String action, Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
      // changed | 1 sets bit 0, which fails the 0x493 test, so a restart composes again instead of
      // skipping.
      filledRoundedButton(show, onClick, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
