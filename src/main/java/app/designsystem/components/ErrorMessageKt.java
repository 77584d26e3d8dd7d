/*
 * Shows an error string centered in a box that fills the available space, drawn in
 * ColorPalette.getSwatch07. errorMessage records whether the text or the modifier changed and
 * skips when neither did and the composer allows it. Otherwise it emits the box's layout node
 * directly and places the Text inside it. A restart lambda runs it again with the same arguments
 * when its scope is invalidated.
 */
package app.designsystem.components;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import kotlin.Unit;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;

public abstract class ErrorMessageKt {
   public static final void errorMessage(String error, Modifier modifier, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(error, "error");
      Composer restartComposer = composer.startRestartGroup(1642728336);
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(error) ? 4 : 2) | changed;
      }

      int modifierDefault = 2 & defaults;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0x30;
         currentModifier = modifier;
      } else if ((changed & 0x30) == 0) {
         currentModifier = modifier;
         dirty |= restartComposer.changed(modifier) ? 32 : 16;
      } else {
         currentModifier = modifier;
      }

      // Mask 0x13 reads bit 0 and the low bit of both slots, and 18 (0x12) means bit 0 is clear
      // and both arguments are unchanged or defaulted. For example, changed 0 with equal values
      // gives 2 | 16 = 18.
      if ((dirty & 0x13) == 18 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (modifierDefault != 0) {
            currentModifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1642728336, dirty, -1, "com.example.core.presentation.designsystem.components.ErrorMessage (ErrorMessage.kt:14)");
         }

         // fillMaxSize is added after the caller's modifier, so the box expands to its constraints
         // whatever the caller passes. The 1 marks the fraction argument as defaulted.
         Modifier boxModifier = SizeCalls.fillMaxSize(currentModifier, 0.0F, 1, null);
         // Center alignment, with minimum constraints not propagated, places the text in the
         // middle of the box.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
         int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
         CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
         ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
         Function0 constructor = nodeFactory.getConstructor();
         // A missing applier is reported through invalidApplier before any node is created.
         if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // Emits the layout node of the Box that wraps the text.
         restartComposer.startReusableNode();
         // A new node is created only on first insertion; later passes reuse the existing node and
         // the setters below update it.
         if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor);
         } else {
            restartComposer.useNode();
         }

         Composer updater = UpdaterCalls.Updater(restartComposer);
         UpdaterCalls.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
         UpdaterCalls.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
         Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
         // The composite key hash is written to the node only on insertion or when it differs from
         // the stored value, which avoids a redundant apply on each pass.
         if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
         }

         UpdaterCalls.set(updater, materializedModifier, nodeFactory.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // The error slot bits (0xe) are forwarded to Text, whose first argument is the same
         // string, so Text gets the change state already worked out here.
         TextCalls.Text(error, null, ColorPalette.getSwatch07(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, dirty & 0xe | 0x180, 0, 131066);
         // endNode closes the node opened by startReusableNode, so the Text becomes the box's only
         // child.
         restartComposer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The restart lambda keeps the resolved modifier and the caller's original changed and
      // defaults.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         Modifier scopeModifier = currentModifier;
         scope.updateScope((scopeComposer, scopeChanged) -> restartErrorMessage(error, scopeModifier, changed, defaults, scopeComposer, scopeChanged));
      }
   }

   // Re-runs the composable when its recompose scope is invalidated.
   private static final Unit restartErrorMessage(String error, Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
      // changed | 1 sets bit 0, which the 0x13 test requires to be clear, so a restart never
      // skips.
      errorMessage(error, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
