/*
 * Draws one clickable option row: a box whose modifier carries the click handler and holds a
 * single full-width line of text in a palette colour at 16 sp. The parameter change bits decide
 * whether the body runs at all. When it runs, the box's layout node is created or reused, and its
 * measure policy, composition locals, key hash and modifier are written before the text child is
 * emitted; endNode then closes the node. A restart scope re-enters through recompose.
 */
package app.designsystem.modal;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import kotlin.Unit;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import designsystem.theme.ColorPalette;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import app.compose.ClickableCalls;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.PaddingCalls;

public abstract class ModalOptionRowKt {
   /**
    * The bit layout mirrors the dialog wrapper: text takes the low three bits, onClick the next
    * three and modifier the three after that. text is compared with composer.changed and the click
    * lambda by instance.
    */
   public static final void modalOptionRow(String text, Function0 onClick, Modifier modifier, Composer $composer, final int $changed, final int $default) {
      Modifier resolvedModifier;
      int $dirty;
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      Composer composer = $composer.startRestartGroup(1942877259);
      $dirty = $changed;
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = $changed | (composer.changed(text) ? 4 : 2);
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= composer.changedInstance(onClick) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
         resolvedModifier = modifier;
      } else {
         resolvedModifier = modifier;
         if (($changed & 384) == 0) {
            $dirty |= composer.changed(modifier) ? 256 : 128;
         }
      }

      // Skip when nothing changed and the composer allows skipping
      if (($dirty & 147) == 146 && composer.getSkipping()) {
         // Example: unchanged text (2), onClick (16) and modifier (128) give 146, and with no
         // force bit set, the whole row, layout node included, is left as it was.
         composer.skipToGroupEnd();
      } else {
         // Only the modifier is replaced by a default, and this happens after the skip test.
         if (($default & 4) != 0) {
            resolvedModifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1942877259, $dirty, -1, "com.example.core.presentation.designsystem.components.modal.ModalOptionRow (ModalOptionRow.kt:18)");
         }

         // The click handler is attached to the box's modifier, so the whole box is the touch
         // target, not just the text.
         Modifier clickableModifier = ClickableCalls.clickable(resolvedModifier, false, null, null, onClick, 7, null);
         // Children are aligned top-start, and minimum constraints are not passed down to them.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         // materializeModifier resolves any composed elements in the click modifier against this
         // composer before the modifier is stored on the node.
         Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, clickableModifier);
         ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
         Function0 nodeConstructor = nodeFactory.getConstructor();
         // A missing applier means this is running outside a UI composition, and invalidApplier
         // stops it there.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // A fresh node is built only while inserting; on later passes the existing node is reused
         // and refreshed through the setters below.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
         } else {
            composer.useNode();
         }

         Composer updater = UpdaterCalls.Updater(composer);
         UpdaterCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
         UpdaterCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
         Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
         // The key hash is written only on insert or when it differs from the remembered one,
         // which spares a node update on most recompositions.
         if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
         }

         UpdaterCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         long textColor = ColorPalette.getSwatch26();
         long fontSize = TextUnitKt.getSp(16);
         // The text fills the row's width, with 8 dp given as its vertical padding, which makes
         // the box and its tap area taller than the glyphs alone.
         Modifier textModifier = PaddingCalls.padding(SizeCalls.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), 0.0F, DpCalls.Dp(8), 1, null);
         // $dirty & 14 forwards text's change bits so Text can skip when the string is the same;
         // the colour and size are fixed, so a caller cannot restyle the row.
         TextCalls.Text(text, textModifier, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, $dirty & 14 | 3504, 0, 131056);
         // This must pair with startReusableNode above and come after the child is emitted, or the
         // node tree falls out of step.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // This is captured after resolution, but because $default is passed back unchanged, the
         // restart applies the default again anyway.
         Modifier finalModifier = resolvedModifier;
         scope.updateScope((scopeComposer, scopeChanged) -> recompose(text, onClick, finalModifier, $changed, $default, scopeComposer, scopeChanged));
      }

   }

   public static Unit recompose(String text, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
      // This follows the same restart path as the dialog wrapper: the force bit is set and the
      // original defaults are kept.
      modalOptionRow(text, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
