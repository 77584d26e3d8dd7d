/*
 * Renders an edit sub-screen for one profile field: a header with a back action, one input, and a
 * Save text button, stacked in a padded column. Every user action goes out through the single
 * onAction callback as an event object: Back from the header, ValueChange from the input, Save
 * from the button. FieldSubScreen picks the input. The phone field wins when usePhoneField is
 * true; otherwise SpinnerField is used for a non-empty options list, and the local TextField for
 * anything else. TextField and SpinnerField keep their own remembered state, seeded once from an
 * initial value, so a later change to that value does not reset what the user typed or picked.
 * Each composable registers itself with its restart scope so it can be re-run later with the same
 * arguments.
 */
package profile.personalinfo.subscreens;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;

import kotlin.Unit;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.phone.PhoneTextFieldKt;

import designsystem.theme.ColorPalette;

import app.messages.MessageKey;

import app.collections.ReadOnlyStringMap;

import app.profile.ui.SubScreenHeaderKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;
import app.compose.BackgroundCalls;
import app.compose.ClickableCalls;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.LayoutCoordinatesCalls;
import app.compose.PaddingCalls;
import app.compose.RowScopeCalls;
import app.compose.SnapshotStateCalls;
import app.compose.AndroidMenuCalls;
import app.compose.ButtonDefaultsCalls;
import app.compose.IconCalls;
import app.compose.TextFieldDefaultsCalls;
import app.compose.DensityCalls;
import app.compose.IntSizeCalls;

/**
 * Abstract and made only of static members, so it cannot be instantiated and acts purely as a
 * holder for these functions.
 */
public abstract class ModifyFieldSubScreenKt {
   /**
    * The first seven parameters are the screen's inputs; $changed carries per-parameter change
    * bits from the caller, and bit n of $default tells it to use parameter n's default. Only
    * modifier, usePhoneField, options and fieldValue receive default values below.
    */
   public static final void FieldSubScreen(ReadOnlyStringMap strings, final String title, final Function1 onAction, Modifier modifier, boolean usePhoneField, List options, String fieldValue, Composer $composer, final int $changed, final int $default) {
      // Each parameter owns a three-bit slot in $dirty, starting at bit 1 and moving up three bits
      // per parameter. The checks below write 4 into a slot when the composer reports a changed
      // value, 2 when it is the same, and 6 when the default is used.
      int $dirty = $changed;
      $composer = $composer.startRestartGroup(-148802347);
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         // A slot is only computed here when the caller left it blank (its two low bits are zero);
         // otherwise the caller's own bits for strings are kept.
         $dirty = ($composer.changedInstance(strings) ? 4 : 2) | $changed;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         // The title slot sits three bits higher, so its values are 32 for changed and 16 for
         // unchanged.
         $dirty |= $composer.changed(title) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         // changedInstance is used for the callback, so a new lambda instance counts as a change
         // even if it behaves the same.
         $dirty |= $composer.changedInstance(onAction) ? 256 : 128;
      }

      int modifierDefault = $default & 8;
      if (modifierDefault != 0) {
         $dirty |= 3072;
      } else if (($changed & 3072) == 0) {
         $dirty |= $composer.changed(modifier) ? 2048 : 1024;
      }

      int usePhoneFieldDefault = $default & 16;
      if (usePhoneFieldDefault != 0) {
         $dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         $dirty |= $composer.changed(usePhoneField) ? 16384 : 8192;
      }

      int optionsDefault = $default & 32;
      if (optionsDefault != 0) {
         $dirty |= 196608;
      } else if (($changed & 196608) == 0) {
         $dirty |= $composer.changedInstance(options) ? 131072 : 65536;
      }

      int fieldValueDefault = $default & 64;
      if (fieldValueDefault != 0) {
         $dirty |= 1572864;
      } else if (($changed & 1572864) == 0) {
         $dirty |= $composer.changed(fieldValue) ? 1048576 : 524288;
      }

      // 599187 is bit 0 plus the low bit of all seven slots, and 599186 is the same without bit 0.
      // The body is skipped only when no recomposition is forced and every slot's low bit is set.
      // For example, strings unchanged puts 2 in its slot, which sets that bit; a changed title
      // puts 32, which leaves bit 4 clear and blocks the skip.
      if (($dirty & 599187) == 599186 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         // Default parameter values
         if (modifierDefault != 0) {
            // Defaults are applied only on the path that runs the body, because a skipped call
            // never reads these parameters.
            modifier = Modifier.Companion;
         }

         if (usePhoneFieldDefault != 0) {
            usePhoneField = false;
         }

         if (optionsDefault != 0) {
            options = null;
         }

         if (fieldValueDefault != 0) {
            fieldValue = null;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-148802347, $dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.subScreens.FieldSubScreen (ModifyFieldSubScreen.kt:51)");
         }

         // One 16 dp value is used for the outer padding and for both spacers, so changing it here
         // changes all three.
         float spacing = 16;
         Modifier paddedModifier = PaddingCalls.padding(modifier, DpCalls.Dp(spacing));
         Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
         Alignment.Companion alignment = Alignment.Companion;
         // The column stacks its children from the top and aligns them to the start; each child
         // can override this, as the Save button does further down.
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), $composer, 0);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier($composer, paddedModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 factory = node.getConstructor();
         // Emitting a layout node requires an applier, and invalidApplier reports the misuse
         // before any node is created.
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         // On first composition a new layout node is built from the factory; on later passes the
         // existing node is reused and only updated.
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = UpdaterCalls.Updater($composer);
         UpdaterCalls.set(updater, columnPolicy, node.getSetMeasurePolicy());
         UpdaterCalls.set(updater, localMap, node.getSetResolvedCompositionLocals());
         Function2 setKeyHash = node.getSetCompositeKeyHash();
         // The key hash is pushed to the node only when it is new or differs from the remembered
         // one, so unchanged recompositions skip this setter.
         if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
            updater.updateRememberedValue(keyHash);
            updater.apply(keyHash, setKeyHash);
         }

         UpdaterCalls.set(updater, materialized, node.getSetModifier());
         ColumnScope column = ColumnScopeInstance.INSTANCE;
         $composer.startReplaceGroup(-624331204);
         // 896 is the onAction slot, and 256 means the composer saw a new callback instance. In
         // that case each remembered lambda below is rebuilt so that it captures the current
         // onAction instead of a stale one.
         int onActionBits = $dirty & 896;
         boolean invalid = onActionBits == 256;
         Object remembered = $composer.rememberedValue();
         // The lambda is also created when the slot is empty, which covers first composition.
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> sendClear(onAction);
            $composer.updateRememberedValue(remembered);
         }

         Function0 onBack = (Function0) remembered;
         $composer.endReplaceGroup();
         // Shifting right by 3 moves the title slot from bits 4-6 into bits 1-3, the
         // first-parameter slot of subScreenHeader. For example, a changed title (32) becomes 4
         // after the shift and the mask 14.
         int shifted = $dirty >> 3;
         SubScreenHeaderKt.subScreenHeader(title, onBack, $composer, shifted & 14);
         Modifier.Companion companion = Modifier.Companion;
         SpacerKt.Spacer(SizeCalls.height(companion, DpCalls.Dp(spacing)), $composer, 6);
         // The phone branch is checked first, so usePhoneField takes precedence even when options
         // are also supplied.
         if (usePhoneField) {
            $composer.startReplaceGroup(2120705899);
            $composer.startReplaceGroup(-624325096);
            // The phone change handler is rebuilt under the same condition as the back handler, so
            // it always forwards to the latest onAction.
            boolean invalidPhone = onActionBits == 256;
            Object phoneRemembered = $composer.rememberedValue();
            if (invalidPhone || phoneRemembered == Composer.Companion.getEmpty()) {
               phoneRemembered = (Function1) it -> sendTextChanged(onAction, (String) it);
               $composer.updateRememberedValue(phoneRemembered);
            }

            Function1 onPhoneChange = (Function1) phoneRemembered;
            $composer.endReplaceGroup();
            // Shifting right by 15 and masking with 112 moves the fieldValue slot (bits 19-21)
            // into the second-parameter slot. The default mask 12 leaves the phone field's third
            // and fourth parameters at their defaults.
            PhoneTextFieldKt.PhoneTextField(onPhoneChange, fieldValue, null, null, $composer, $dirty >> 15 & 112, 12);
            $composer.endReplaceGroup();
         } else if (options != null && !options.isEmpty()) {
            $composer.startReplaceGroup(2120922434);
            // shifted & 112 places onAction in the second slot and $dirty >> 15 & 14 places
            // options in the first. The default mask 4 leaves initialValue null, so the spinner
            // always starts on its first option rather than on fieldValue.
            SpinnerField(options, onAction, null, $composer, shifted & 112 | $dirty >> 15 & 14, 4);
            $composer.endReplaceGroup();
         } else {
            $composer.startReplaceGroup(2121051518);
            // Here fieldValue goes into the second slot and onAction, shifted right by 6 from bits
            // 7-9, goes into the first slot.
            TextField(onAction, fieldValue, $composer, $dirty >> 15 & 112 | $dirty >> 6 & 14);
            $composer.endReplaceGroup();
         }

         SpacerKt.Spacer(SizeCalls.height(companion, DpCalls.Dp(spacing)), $composer, 6);
         // Only the content color is supplied; the default mask 13 (bits 0, 2 and 3) leaves the
         // other three button colors at their defaults.
         ButtonColors buttonColors = ButtonDefaultsCalls.textButtonColors(0L, ColorPalette.getSwatch42(), 0L, 0L, $composer, ButtonDefaults.$stable << 12, 13);
         // align on the column scope moves only this button to the end edge, while the other
         // children keep the column's start alignment.
         Modifier buttonModifier = column.align(companion, alignment.getEnd());
         $composer.startReplaceGroup(-624305939);
         boolean invalidSave = onActionBits == 256;
         Object saveRemembered = $composer.rememberedValue();
         // The save handler follows the same rebuild rule as the other callbacks, keyed on the
         // onAction slot.
         if (invalidSave || saveRemembered == Composer.Companion.getEmpty()) {
            saveRemembered = (Function0) () -> sendSave(onAction);
            $composer.updateRememberedValue(saveRemembered);
         }

         Function0 onSave = (Function0) saveRemembered;
         $composer.endReplaceGroup();
         // The label is a remembered composable lambda, so it keeps its identity across
         // recompositions instead of being recreated each time.
         ButtonKt.TextButton(onSave, buttonModifier, false, null, buttonColors, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1923061378, true, new Function3() {
            public final void invoke(RowScope $this$TextButton, Composer composer, int changed) {
               // The label skips its own body when no recomposition is forced and its inputs are
               // flagged unchanged.
               if ((changed & 17) == 16 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(1923061378, changed, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.subScreens.FieldSubScreen.<anonymous>.<anonymous> (ModifyFieldSubScreen.kt:86)");
                  }

                  // The label is read from strings at composition time, so a different map passed
                  // to the screen changes the text on the next recomposition.
                  TextCalls.Text(strings.get(MessageKey.SAVE), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
               invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
               return Unit.INSTANCE;
            }
         }, $composer, 54), $composer, 805306368, 492);
         // Closes the column node opened above; every child emitted since startReusableNode
         // belongs to it.
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // A null scope means nothing in this call can trigger a recomposition of it alone, so no
      // restart lambda is registered.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // modifier, usePhoneField, options and fieldValue may have been reassigned by the
         // defaults above, so they are copied into new locals that the Java lambda can capture.
         Modifier modifier2 = modifier;
         boolean usePhoneField2 = usePhoneField;
         List options2 = options;
         String fieldValue2 = fieldValue;
         scope.updateScope((composer, changed) -> access$FieldSubScreen$lambda$0(strings, title, onAction, modifier2, usePhoneField2, options2, fieldValue2, $changed, $default, composer, changed));
      }
   }

   /**
    * Wraps a Material text field whose text lives in local state. Every edit updates that state
    * and also sends a ValueChange event.
    */
   private static final void TextField(Function1 onAction, String initialValue, Composer $composer, int $changed) {
      int $dirty = $changed;
      $composer = $composer.startRestartGroup(1184350142);
      if (($changed & 6) == 0) {
         $dirty = ($composer.changedInstance(onAction) ? 4 : 2) | $changed;
      }

      if (($changed & 48) == 0) {
         $dirty |= $composer.changed(initialValue) ? 32 : 16;
      }

      // 19 is the force bit plus the low bits of both slots. The body is skipped only when
      // onAction and initialValue are both unchanged and nothing forces a run.
      if (($dirty & 19) == 18 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1184350142, $dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.subScreens.TextField (ModifyFieldSubScreen.kt:157)");
         }

         $composer.startReplaceGroup(1622553609);
         Object remembered = $composer.rememberedValue();
         // The state is created only when the slot is empty, so initialValue seeds the text once.
         // A null value becomes an empty string, and later changes to initialValue are ignored.
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = SnapshotStateCalls.mutableStateOf(initialValue == null ? "" : initialValue, null, 2, null);
            $composer.updateRememberedValue(remembered);
         }

         MutableState textState$delegate = (MutableState) remembered;
         $composer.endReplaceGroup();
         // Text and container use the same swatch whether focused or not, so the only visible
         // focus change is the indicator: swatch42 when focused, swatch26 otherwise.
         long focusedContainer = ColorPalette.getSwatch30();
         long unfocusedText = ColorPalette.getSwatch26();
         long unfocusedIndicator = ColorPalette.getSwatch26();
         long unfocusedContainer = ColorPalette.getSwatch30();
         long cursor = ColorPalette.getSwatch26();
         long focusedIndicator = ColorPalette.getSwatch42();
         long focusedText = ColorPalette.getSwatch26();
         TextFieldColors colors = TextFieldDefaultsCalls.colors(focusedText, unfocusedText, 0L, 0L, focusedContainer, unfocusedContainer, 0L, 0L, cursor, 0L, null, focusedIndicator, unfocusedIndicator, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
               0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, $composer, 0, 0, 0, 0,
               3072, 2147477196, 4095);
         // The field shows the remembered state rather than initialValue, so it keeps what the
         // user typed across recompositions.
         String value = (String) textState$delegate.getValue();
         Modifier fieldModifier = SizeCalls.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
         $composer.startReplaceGroup(1622571516);
         // A value of 4 in the onAction slot means a new callback, so the change lambda is
         // rebuilt. It still captures the same remembered state object.
         boolean invalid = ($dirty & 14) == 4;
         Object changeRemembered = $composer.rememberedValue();
         if (invalid || changeRemembered == Composer.Companion.getEmpty()) {
            changeRemembered = (Function1) it -> onTextChange$lambda$1(textState$delegate, onAction, (String) it);
            $composer.updateRememberedValue(changeRemembered);
         }

         Function1 onValueChange = (Function1) changeRemembered;
         $composer.endReplaceGroup();
         // The field fills the available width and passes the palette colors built above.
         TextFieldKt.TextField(value, onValueChange, fieldModifier, false, false, null, null, null, null, null, null, null, null, false, null, null,
               null, false, 0, 0, null, null, colors, $composer, 384, 0, 0, 4194296);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda re-enters TextField with the original arguments and the caller's
         // flags.
         scope.updateScope((composer, changed) -> TextFieldImpl$lambda$2(onAction, initialValue, $changed, composer, changed));
      }
   }

   /**
    * A public setter for the expanded flag, called from the dropdown item handler inside
    * SpinnerField.
    */
   public static final void updateExpanded(MutableState $this$updateExpanded, boolean value) {
      setExpanded($this$updateExpanded, value);
   }

   /**
    * A public setter for the selected option, also called from the dropdown item handler.
    */
   public static final void updateSelectedValue(MutableState $this$updateSelectedValue, String value) {
      setSelectedValue($this$updateSelectedValue, value);
   }

   /**
    * Sends the Back event; the header's back action is wired to it.
    */
   private static final Unit sendClear(Function1 onAction) {
      onAction.invoke(DateFieldEvent.Back.INSTANCE);
      return Unit.INSTANCE;
   }

   /**
    * Wraps raw phone input in a ValueChange event before passing it to onAction.
    */
   private static final Unit sendTextChanged(Function1 onAction, String it) {
      onAction.invoke(new DateFieldEvent.ValueChange(it));
      return Unit.INSTANCE;
   }

   /**
    * Sends the Save event when the Save button is pressed.
    */
   private static final Unit sendSave(Function1 onAction) {
      onAction.invoke(DateFieldEvent.Save.INSTANCE);
      return Unit.INSTANCE;
   }

   /**
    * A dropdown picker over options. It keeps three remembered states: whether the menu is open,
    * the selected option, and the field's measured width in pixels, which sizes the menu. options
    * must be non-empty.
    */
   private static final void SpinnerField(List options, final Function1 onAction, String initialValue, Composer $composer, final int $changed, final int $default) {
      int $dirty = $changed;
      $composer = $composer.startRestartGroup(-71545750);
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = ($composer.changedInstance(options) ? 4 : 2) | $changed;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer.changedInstance(onAction) ? 32 : 16;
      }

      int initialValueDefault = $default & 4;
      if (initialValueDefault != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= $composer.changed(initialValue) ? 256 : 128;
      }

      // 147 is the force bit plus the low bits of the three slots, and 146 is the same without the
      // force bit. The body is skipped only when all three arguments are unchanged or defaulted.
      if (($dirty & 147) == 146 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         if (initialValueDefault != 0) {
            initialValue = null;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-71545750, $dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.subScreens.SpinnerField (ModifyFieldSubScreen.kt:96)");
         }

         $composer.startReplaceGroup(-228591242);
         Object expandedRemembered = $composer.rememberedValue();
         if (expandedRemembered == Composer.Companion.getEmpty()) {
            // The menu starts closed on first composition.
            expandedRemembered = SnapshotStateCalls.mutableStateOf(Boolean.FALSE, null, 2, null);
            $composer.updateRememberedValue(expandedRemembered);
         }

         MutableState expanded$delegate = (MutableState) expandedRemembered;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(-228589287);
         Object selectedRemembered = $composer.rememberedValue();
         if (selectedRemembered == Composer.Companion.getEmpty()) {
            // Start with the matching option, or the first one when there is no match
            String found = (String) CollectionsKt.getOrNull(options, CollectionsKt.indexOf(options, initialValue));
            // For example, with options A and B and initialValue B, indexOf returns 1 and B is
            // selected. With null or an unknown value, indexOf returns -1, getOrNull gives null,
            // and A is selected. The value is computed only once, so later changes to options do
            // not reset the selection.
            selectedRemembered = SnapshotStateCalls.mutableStateOf(found == null ? (String) options.get(0) : found, null, 2, null);
            $composer.updateRememberedValue(selectedRemembered);
         }

         MutableState selectedValue$delegate = (MutableState) selectedRemembered;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(-228585451);
         Object widthRemembered = $composer.rememberedValue();
         if (widthRemembered == Composer.Companion.getEmpty()) {
            // The width is 0 until the first layout pass reports a size, so the menu is 0 dp wide
            // before the field has been measured.
            widthRemembered = SnapshotIntStateKt.mutableIntStateOf(0);
            $composer.updateRememberedValue(widthRemembered);
         }

         MutableIntState menuWidthPx$delegate = (MutableIntState) widthRemembered;
         $composer.endReplaceGroup();
         Modifier.Companion companion = Modifier.Companion;
         Modifier boxModifier = SizeCalls.fillMaxWidth(companion, 0.0F, 1, null);
         Alignment.Companion alignment = Alignment.Companion;
         // The outer box fills the width and places its content at the top start; the row inside
         // it re-centres itself through align.
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
         int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap boxLocalMap = $composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposedModifierKt.materializeModifier($composer, boxModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 boxFactory = node.getConstructor();
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(boxFactory);
         } else {
            $composer.useNode();
         }

         Composer boxUpdater = UpdaterCalls.Updater($composer);
         UpdaterCalls.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
         UpdaterCalls.set(boxUpdater, boxLocalMap, node.getSetResolvedCompositionLocals());
         Function2 boxSetKeyHash = node.getSetCompositeKeyHash();
         if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
            boxUpdater.updateRememberedValue(boxKeyHash);
            boxUpdater.apply(boxKeyHash, boxSetKeyHash);
         }

         UpdaterCalls.set(boxUpdater, boxMaterialized, node.getSetModifier());
         BoxScope box = BoxScopeInstance.INSTANCE;
         $composer.startReplaceGroup(-1287148793);
         Object sizeRemembered = $composer.rememberedValue();
         if (sizeRemembered == Composer.Companion.getEmpty()) {
            // No key is needed here because the lambda captures only the remembered width state,
            // which keeps its identity for the life of this composition slot.
            sizeRemembered = (Function1) coordinates -> onMenuWidthChanged$lambda$2(menuWidthPx$delegate, (LayoutCoordinates) coordinates);
            $composer.updateRememberedValue(sizeRemembered);
         }

         Function1 onSizeChanged = (Function1) sizeRemembered;
         $composer.endReplaceGroup();
         // The measured width is reused below so the dropdown matches the field
         Modifier rowModifier = box.align(SizeCalls.fillMaxWidth(androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(companion, onSizeChanged), 0.0F, 1, null), alignment.getCenter());
         $composer.startReplaceGroup(-1287143497);
         Object toggleRemembered = $composer.rememberedValue();
         if (toggleRemembered == Composer.Companion.getEmpty()) {
            // A click on the row flips the expanded flag, so one tap opens the menu and the next
            // one closes it.
            toggleRemembered = (Function0) () -> SpinnerField$lambda$3$lambda$0(expanded$delegate);
            $composer.updateRememberedValue(toggleRemembered);
         }

         Function0 onToggle = (Function0) toggleRemembered;
         $composer.endReplaceGroup();
         // The default mask 7 leaves the clickable's enabled flag, label and role at their
         // defaults; only the click handler is supplied.
         Modifier clickableModifier = ClickableCalls.clickable(rowModifier, false, null, null, onToggle, 7, null);
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment.getTop(), $composer, 0);
         int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier($composer, clickableModifier);
         Function0 rowFactory = node.getConstructor();
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(rowFactory);
         } else {
            $composer.useNode();
         }

         Composer rowUpdater = UpdaterCalls.Updater($composer);
         UpdaterCalls.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
         UpdaterCalls.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
         Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
         if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
            rowUpdater.updateRememberedValue(rowKeyHash);
            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
         }

         UpdaterCalls.set(rowUpdater, rowMaterialized, node.getSetModifier());
         RowScopeInstance row = RowScopeInstance.INSTANCE;
         // Reading the selected state here means a new selection recomposes the row. The weight of
         // 1 makes the text take all remaining width, which pushes the arrow icon to the end.
         String selectedText = getSelectedText(selectedValue$delegate);
         Modifier textModifier = RowScopeCalls.weight(row, companion, 1.0F, false, 2, null);
         long textColor = ColorPalette.getSwatch26();
         long textSize = TextUnitKt.getSp(16);
         TextCalls.Text(selectedText, textModifier, textColor, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0,
               131056);
         // The arrow icon has no content description and uses the same swatch as the text.
         IconCalls.Icon(androidx.compose.material.icons.filled.ArrowDropDownKt.getArrowDropDown(androidx.compose.material.icons.Icons.Filled.INSTANCE), null, null, ColorPalette.getSwatch26(), $composer, 48, 4);
         // The measured pixel width is turned into dp using the current density; for example, 1080
         // px at density 3 gives 360 dp. The menu also gets the swatch30 background.
         Modifier menuModifier = SizeCalls.width(BackgroundCalls.background(companion, ColorPalette.getSwatch30(), null, 2, null),
               DpCalls.unbox(DpCalls.box(DensityCalls.toDp($composer.consume(CompositionLocalsKt.getLocalDensity()), getMenuWidth(menuWidthPx$delegate)))));
         // Reading the flag here makes the menu appear or disappear whenever it is toggled.
         boolean expanded = isExpanded(expanded$delegate);
         $composer.startReplaceGroup(-226056566);
         Object dismissRemembered = $composer.rememberedValue();
         if (dismissRemembered == Composer.Companion.getEmpty()) {
            // Dismissing the menu, for example by tapping outside it, only closes it; the
            // selection and onAction are left untouched.
            dismissRemembered = (Function0) () -> onItemSelected$lambda$4$lambda$1(expanded$delegate);
            $composer.updateRememberedValue(dismissRemembered);
         }

         Function0 onDismiss = (Function0) dismissRemembered;
         $composer.endReplaceGroup();
         AndroidMenuCalls.DropdownMenu(expanded, onDismiss, menuModifier, 0L, null, null, null, 0L, 0.0F, 0.0F, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-967413253, true, new Function3() {
            // Order matters here: the selection is stored first, then the menu is closed, and only
            // then is the new value reported.
            private Unit onItemSelected(String item, Function1 onItemAction, MutableState selectedState, MutableState expandedState) {
               ModifyFieldSubScreenKt.updateSelectedValue(selectedState, item);
               ModifyFieldSubScreenKt.updateExpanded(expandedState, false);
               onItemAction.invoke(new DateFieldEvent.ValueChange(item));
               return Unit.INSTANCE;
            }

            public final void invoke(ColumnScope $this$DropdownMenu, Composer composer, int changed) {
               if ((changed & 17) == 16 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-967413253, changed, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.subScreens.SpinnerField.<anonymous>.<anonymous>.<anonymous> (ModifyFieldSubScreen.kt:138)");
                  }

                  // One menu item is emitted per option, in list order; duplicate strings produce
                  // duplicate items.
                  for (String item : (Iterable<String>) options) {
                     ComposableLambda itemText = ComposableLambdaKt.rememberComposableLambda(1161738363, true, new Function2() {
                        public final void invoke(Composer itemComposer, int itemChanged) {
                           if ((itemChanged & 3) == 2 && itemComposer.getSkipping()) {
                              itemComposer.skipToGroupEnd();
                           } else {
                              if (ComposerKt.isTraceInProgress()) {
                                 ComposerKt.traceEventStart(1161738363, itemChanged, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.subScreens.SpinnerField.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ModifyFieldSubScreen.kt:145)");
                              }

                              TextCalls.Text(item, null, ColorPalette.getSwatch26(), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    itemComposer, 3072, 0, 131058);
                              if (ComposerKt.isTraceInProgress()) {
                                 ComposerKt.traceEventEnd();
                              }
                           }
                        }

                        @Override
                        public Object invoke(Object o, Object o1) {
                           invoke((Composer) o, ((Number) o1).intValue());
                           return Unit.INSTANCE;
                        }
                     }, composer, 54);
                     composer.startReplaceGroup(-1598053167);
                     // The bitwise or makes both changed calls run every time. Each call reads and
                     // writes its own slot in the composer, so skipping one would shift the slots
                     // for the calls that follow.
                     boolean invalid = composer.changed(item) | composer.changed(onAction);
                     Object clickRemembered = composer.rememberedValue();
                     if (invalid || clickRemembered == Composer.Companion.getEmpty()) {
                        // Each item's handler captures its own item string, so a tap reports the
                        // option that was shown on that item.
                        clickRemembered = (Function0) () -> onItemSelected(item, onAction, selectedValue$delegate, expanded$delegate);
                        composer.updateRememberedValue(clickRemembered);
                     }

                     Function0 onClick = (Function0) clickRemembered;
                     composer.endReplaceGroup();
                     // The flag 6 marks the item's text lambda as static, and 508 leaves every
                     // parameter after onClick at its default.
                     androidx.compose.material3.AndroidMenu_androidKt.DropdownMenuItem((kotlin.jvm.functions.Function2) itemText, onClick, null, null, null, false, null, null, null, composer, 6, 508);
                  }

                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
               invoke((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
               return Unit.INSTANCE;
            }
         }, $composer, 54), $composer, 48, 48, 2040);
         // The first endNode closes the row, which also holds the dropdown menu; the second closes
         // the outer box. They must stay in reverse order of the two startReusableNode calls.
         $composer.endNode();
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // As in FieldSubScreen, initialValue may have been reset to its default, so it is copied
      // into a new local for the restart lambda to capture.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         String initialValue2 = initialValue;
         scope.updateScope((composer, changed) -> access$SpinnerField$lambda$5(options, onAction, initialValue2, $changed, $default, composer, changed));
      }
   }

   private static final void setExpanded(MutableState expanded$delegate, boolean value) {
      expanded$delegate.setValue(value);
   }

   private static final String getSelectedText(MutableState selectedValue$delegate) {
      return (String) selectedValue$delegate.getValue();
   }

   private static final void setSelectedValue(MutableState selectedValue$delegate, String value) {
      selectedValue$delegate.setValue(value);
   }

   private static final int getMenuWidth(MutableIntState menuWidthPx$delegate) {
      return menuWidthPx$delegate.getIntValue();
   }

   private static final void setMenuWidth(MutableIntState menuWidthPx$delegate, int value) {
      menuWidthPx$delegate.setIntValue(value);
   }

   private static final boolean isExpanded(MutableState expanded$delegate) {
      // The cast unboxes safely because the state starts as FALSE and is only ever set from
      // primitive booleans.
      return (Boolean) expanded$delegate.getValue();
   }

   /**
    * The local state is updated before onAction runs, so the field shows the new text even if the
    * callback throws or does nothing.
    */
   private static final Unit onTextChange$lambda$1(MutableState $textState$delegate, Function1 $onAction, String it) {
      $textState$delegate.setValue(it);
      $onAction.invoke(new DateFieldEvent.ValueChange(it));
      return Unit.INSTANCE;
   }

   private static final Unit onMenuWidthChanged$lambda$2(MutableIntState $menuWidthPx$delegate, LayoutCoordinates coordinates) {
      // Stores the laid-out width in pixels. It runs on every global positioning, so the menu
      // width follows the field when it resizes.
      setMenuWidth($menuWidthPx$delegate, IntSizeCalls.getWidth(LayoutCoordinatesCalls.getSize(coordinates)));
      return Unit.INSTANCE;
   }

   private static final Unit SpinnerField$lambda$3$lambda$0(MutableState $expanded$delegate) {
      // Sets the flag to the negation of its current value; the toggle has no other state.
      setExpanded($expanded$delegate, !isExpanded($expanded$delegate));
      return Unit.INSTANCE;
   }

   private static final Unit onItemSelected$lambda$4$lambda$1(MutableState $expanded$delegate) {
      setExpanded($expanded$delegate, false);
      return Unit.INSTANCE;
   }

   private static final Unit access$FieldSubScreen$lambda$0(ReadOnlyStringMap $strings, String $title, Function1 $onAction, Modifier $modifier, boolean $usePhoneField, List $options, String $fieldValue, int $$changed, int $$default, Composer composer, int changed) {
      // Setting bit 0 in the passed flags forces the re-run to execute the body instead of
      // skipping it. $$default is passed unchanged, so the same defaults are applied again.
      FieldSubScreen($strings, $title, $onAction, $modifier, $usePhoneField, $options, $fieldValue, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
      return Unit.INSTANCE;
   }

   private static final Unit TextFieldImpl$lambda$2(Function1 $onAction, String $initialValue, int $$changed, Composer composer, int changed) {
      // The restart path for TextField; its flags are forced the same way, and it has no default
      // mask.
      TextField($onAction, $initialValue, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
      return Unit.INSTANCE;
   }

   private static final Unit access$SpinnerField$lambda$5(List $options, Function1 $onAction, String $initialValue, int $$changed, int $$default, Composer composer, int changed) {
      // Re-enters SpinnerField with the captured options, callback and initial value. The
      // selection state was already remembered, so the initial value does not reset it.
      SpinnerField($options, $onAction, $initialValue, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
      return Unit.INSTANCE;
   }
}
