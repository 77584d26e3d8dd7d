package app.designsystem.modal;

import K0.TextKt;
import N0.ComposablesKt;
import N0.Composer;
import N0.ComposerKt;
import N0.CompositionLocalMap;
import N0.RecomposeScopeImplKt;
import N0.ScopeUpdateScope;
import N0.Updater;
import kotlin.Unit;
import R1.Dp;
import R1.TextUnitKt;
import Z0.Alignment;
import Z0.ComposedModifierKt;
import Z0.Modifier;
import designsystem.theme.ColorPalette;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import w1.MeasurePolicy;
import y1.ComposeUiNode;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

public abstract class ModalOptionRowKt {
   public static final void modalOptionRow(String text, Function0 onClick, Modifier modifier, Composer $composer, final int $changed, final int $default) {
      Modifier resolvedModifier;
      int $dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Composer composer = $composer.i(1942877259);
      $dirty = $changed;
      // Bit pairs follow the parameter order: text 1-2, onClick 4-5, modifier 7-8. Defaulted slots
      // are marked static.
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = $changed | (composer.S(text) ? 4 : 2);
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= composer.C(onClick) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
         resolvedModifier = modifier;
      } else {
         resolvedModifier = modifier;
         if (($changed & 384) == 0) {
            $dirty |= composer.S(modifier) ? 256 : 128;
         }
      }

      // Skip when nothing changed and the composer allows skipping
      if (($dirty & 147) == 146 && composer.j()) {
         composer.J();
      } else {
         if (($default & 4) != 0) {
            resolvedModifier = Modifier.a_7;
         }

         if (ComposerKt.H()) {
            ComposerKt.Q(1942877259, $dirty, -1, "com.example.core.presentation.designsystem.components.modal.ModalOptionRow (ModalOptionRow.kt:18)");
         }

         // Clickable is applied to the caller's modifier before the box reads it, so the whole
         // row, padding included, takes the tap.
         Modifier clickableModifier = ClickableKt.d(resolvedModifier, false, null, null, onClick, 7, null);
         MeasurePolicy measurePolicy = BoxKt.h(Alignment.a.o(), false);
         int compositeKeyHash = ComposablesKt.a(composer, 0);
         CompositionLocalMap localMap = composer.o();
         Modifier materializedModifier = ComposedModifierKt.e(composer, clickableModifier);
         ComposeUiNode.Companion nodeFactory = ComposeUiNode.k0;
         Function0 nodeConstructor = nodeFactory.a();
         // Emitting a layout node needs an applier; this fails fast when there is none.
         if (composer.k() == null) {
            ComposablesKt.c();
         }

         composer.F();
         // On first composition a new box node is created. Later passes reuse the existing node
         // and only update it.
         if (composer.f()) {
            composer.I(nodeConstructor);
         } else {
            composer.p();
         }

         Composer updater = Updater.a(composer);
         Updater.b(updater, measurePolicy, nodeFactory.c());
         Updater.b(updater, localMap, nodeFactory.e());
         Function2 setCompositeKeyHash = nodeFactory.b();
         // The key hash is written only for a new node or when it differs from the stored one,
         // which avoids redundant node updates.
         if (updater.f() || !Intrinsics.areEqual(updater.A(), compositeKeyHash)) {
            updater.q(compositeKeyHash);
            updater.h(compositeKeyHash, setCompositeKeyHash);
         }

         Updater.b(updater, materializedModifier, nodeFactory.d());
         BoxScopeInstance boxScope = BoxScopeInstance.a;
         long textColor = ColorPalette.getSwatch26();
         long fontSize = TextUnitKt.f(16);
         // Fills the width with 8dp vertical padding; 12sp less than the 16sp text? No: font size
         // is 16sp, and the text spans the row.
         Modifier textModifier = PaddingKt.k(SizeKt.f(Modifier.a_7, 0.0F, 1, null), 0.0F, Dp.i(8), 1, null);
         // Only text's own change bits (14) are forwarded; 3504 marks the remaining passed
         // arguments as static.
         TextKt.b(text, textModifier, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, $dirty & 14 | 3504, 0, 131056);
         // Closes the node opened above; the open and close calls must stay paired.
         composer.s();
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      ScopeUpdateScope scope = composer.l();
      if (scope != null) {
         Modifier finalModifier = resolvedModifier;
         scope.a((scopeComposer, scopeChanged) -> recompose(text, onClick, finalModifier, $changed, $default, (Composer)scopeComposer, (Integer)scopeChanged));
      }

   }

   public static Unit recompose(String text, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
      modalOptionRow(text, onClick, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
