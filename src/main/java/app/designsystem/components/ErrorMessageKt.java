package app.designsystem.components;

import K0.TextKt;

import N0.ComposablesKt;
import N0.Composer;
import N0.ComposerKt;
import N0.CompositionLocalMap;
import N0.RecomposeScopeImplKt;
import N0.ScopeUpdateScope;
import N0.Updater;

import kotlin.Unit;

import Z0.Alignment;
import Z0.ComposedModifierKt;
import Z0.Modifier;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import w1.MeasurePolicy;

import y1.ComposeUiNode;

/**
 * Shows the error text centered in a box that fills the space it is given.
 */
public abstract class ErrorMessageKt {
   public static final void errorMessage(String error, Modifier modifier, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(error, "error");
      Composer restartComposer = composer.i(1642728336);
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.S(error) ? 4 : 2) | changed;
      }

      int modifierDefault = 2 & defaults;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0x30;
         currentModifier = modifier;
      } else if ((changed & 0x30) == 0) {
         currentModifier = modifier;
         dirty |= restartComposer.S(modifier) ? 32 : 16;
      } else {
         currentModifier = modifier;
      }

      // 0x13 masks the "different" bits of error and modifier; 18 means both reported same.
      if ((dirty & 0x13) == 18 && restartComposer.j()) {
         restartComposer.J();
      } else {
         if (modifierDefault != 0) {
            currentModifier = Modifier.a_7;
         }

         if (ComposerKt.H()) {
            ComposerKt.Q(1642728336, dirty, -1, "com.example.core.presentation.designsystem.components.ErrorMessage (ErrorMessage.kt:14)");
         }

         Modifier boxModifier = SizeKt.d(currentModifier, 0.0F, 1, null);
         MeasurePolicy measurePolicy = BoxKt.h(Alignment.a.e(), false);
         int compositeKeyHash = ComposablesKt.a(restartComposer, 0);
         CompositionLocalMap localMap = restartComposer.o();
         Modifier materializedModifier = ComposedModifierKt.e(restartComposer, boxModifier);
         ComposeUiNode.Companion nodeFactory = ComposeUiNode.k0;
         Function0 constructor = nodeFactory.a();
         // A layout node may only be emitted under a ui-node applier; otherwise this fails at
         // once.
         if (restartComposer.k() == null) {
            ComposablesKt.c();
         }

         // Emits the layout node of the Box that wraps the text.
         restartComposer.F();
         // A new node is built only while inserting; on recomposition the existing node is reused.
         if (restartComposer.f()) {
            restartComposer.I(constructor);
         } else {
            restartComposer.p();
         }

         Composer updater = Updater.a(restartComposer);
         Updater.b(updater, measurePolicy, nodeFactory.c());
         Updater.b(updater, localMap, nodeFactory.e());
         Function2 setCompositeKeyHash = nodeFactory.b();
         // The key hash is written only on insert or when it differs, which avoids redundant node
         // updates.
         if (updater.f() || !Intrinsics.areEqual(updater.A(), compositeKeyHash)) {
            updater.q(compositeKeyHash);
            updater.h(compositeKeyHash, setCompositeKeyHash);
         }

         Updater.b(updater, materializedModifier, nodeFactory.d());
         BoxScopeInstance boxScope = BoxScopeInstance.a;
         // dirty & 0xe forwards the change bits of error to the text's first slot; 0x180 marks the
         // color as static.
         TextKt.b(error, null, ColorPalette.getSwatch07(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, dirty & 0xe | 0x180, 0, 131066);
         // Closes the node opened above; it must pair with the start call or the slot table
         // breaks.
         restartComposer.s();
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      ScopeUpdateScope scope = restartComposer.l();
      if (scope != null) {
         Modifier scopeModifier = currentModifier;
         scope.a((scopeComposer, scopeChanged) -> restartErrorMessage(error, scopeModifier, changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
      }
   }

   // Re-runs the composable when its recompose scope is invalidated.
   private static final Unit restartErrorMessage(String error, Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
      // OR-ing 1 forces the restarted call to recompose instead of skipping.
      errorMessage(error, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
