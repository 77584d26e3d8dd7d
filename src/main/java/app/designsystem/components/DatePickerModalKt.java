/*
 * Shows a date picker dialog with a confirm button, a dismiss button and a themed calendar, and
 * reports the picked date to the caller. datePickerModal first folds each argument's change state
 * into a bit set. It skips all work when every argument is unchanged and the composer allows
 * skipping. Otherwise it builds the dialog from remembered lambdas that share one picker state and
 * one accent color. The confirm path hands the selected milliseconds to onDateSelect and then
 * calls onDismiss, while the dismiss button calls onDismiss alone. After the group ends,
 * restartDatePickerModal is registered so the same arguments can be composed again.
 */
package app.designsystem.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DatePickerDialog_androidKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import designsystem.theme.ColorPalette;
import app.compose.TextCalls;
import app.compose.DatePickerCalls;
import app.compose.DatePickerDefaultsCalls;
import app.compose.DatePickerDialogCalls;

public abstract class DatePickerModalKt {
   /**
    * Each argument owns a three-bit slot in changed, starting at mask 0x6 for positiveActionText
    * and moving up three bits per argument to 0x30000 for color; in a slot, 2 means unchanged and
    * 4 means changed. Bit n of defaults marks argument n as left at its default, but only modifier
    * (16) and color (32) are actually replaced with default values.
    */
   public static final void datePickerModal(String positiveActionText, String negativeActionText, Function1 onDateSelect, Function0 onDismiss, Modifier modifier, long color, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(positiveActionText, "positiveActionText");
      Intrinsics.checkNotNullParameter(negativeActionText, "negativeActionText");
      Intrinsics.checkNotNullParameter(onDateSelect, "onDateSelect");
      Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
      // This group is closed by the endRestartGroup call further down, which the skip path and the
      // compose path both reach.
      Composer restartComposer = composer.startRestartGroup(1932191249);
      // A defaulted argument counts as settled and gets both slot bits (6). Otherwise the composer
      // is asked only when the caller left the slot empty, giving 4 when the value differs from
      // the last composition and 2 when it does not.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(positiveActionText) ? 4 : 2) | changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changed(negativeActionText) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x180) == 0) {
         // Callbacks are compared with changedInstance, which compares by identity, so passing a
         // new lambda object each time counts as a change even if it does the same thing.
         dirty |= restartComposer.changedInstance(onDateSelect) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= restartComposer.changedInstance(onDismiss) ? 2048 : 1024;
      }

      int modifierDefault = defaults & 0x10;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0x6000;
         currentModifier = modifier;
      } else if ((changed & 0x6000) == 0) {
         currentModifier = modifier;
         dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
      } else {
         currentModifier = modifier;
      }

      int colorDefault = defaults & 0x20;
      if (colorDefault != 0) {
         dirty |= 0x30000;
      } else if ((0x30000 & changed) == 0) {
         dirty |= restartComposer.changed(color) ? 131072 : 65536;
      }

      // Mask 0x12493 reads bit 0 plus the low bit of every slot; 0x12492 means bit 0 is clear and
      // every slot reads 2 (unchanged) or 6 (defaulted). Example: with changed 0 and all six
      // arguments equal to last time, dirty is 0x2|0x10|0x80|0x400|0x2000|0x10000 = 0x12492, so
      // the body is skipped. A single slot reading 4 clears its low bit and forces composition.
      if ((0x12493 & dirty) == 74898 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (modifierDefault != 0) {
            currentModifier = Modifier.Companion;
         }

         if (colorDefault != 0) {
            // color is reassigned so that the button labels, the picker colors and the restart
            // lambda all see the default rather than the raw argument.
            color = ColorPalette.getSwatch01();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1932191249, dirty, -1, "com.example.core.presentation.designsystem.components.DatePickerModal (DatePickerModal.kt:25)");
         }

         // This one state object is shared by the confirm button, which reads its selected date,
         // and the DatePicker below, which edits it.
         DatePickerState state = DatePickerCalls.rememberDatePickerState(null, null, null, 0, null, restartComposer, 0, 31);
         // The dialog's own colors set only the container, from ColorPalette.getSwatch30, the same
         // value the inner DatePicker uses for its container.
         DatePickerColors dialogColors = DatePickerDefaultsCalls.colors(ColorPalette.getSwatch30(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, restartComposer, 6, 0, 196608, 33554430);
         // color was reassigned above, so Java cannot capture it in the lambdas; this effectively
         // final copy carries the resolved value into both button labels and the picker colors.
         long accentColor = color;
         // In the final flags, dirty >> 9 & 0xe moves onDismiss's slot (0xc00) down to the first
         // slot, and dirty >> 6 & 0x380 moves modifier's slot (0x6000) to the third, matching
         // their positions in this call. For example, an unchanged onDismiss gives 0x400 >> 9 = 2.
         DatePickerDialogCalls.DatePickerDialog(onDismiss, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(540568767, true, new Function2() {
            // The date is delivered before the dialog is dismissed; state.getSelectedDateMillis() may be null when no
            // date was picked, and that null is passed on unchanged.
            private static final Unit confirmSelection(Function1 onDateSelect, DatePickerState state, Function0 onDismiss) {
               onDateSelect.invoke(state.getSelectedDateMillis());
               onDismiss.invoke();
               return Unit.INSTANCE;
            }

            public final void invoke(Composer buttonComposer, int buttonChanged) {
               // The button is skipped when the low two flag bits read exactly 2 and the composer
               // allows skipping; a caller that sets bit 0 forces the button to be rebuilt.
               if ((buttonChanged & 3) == 2 && buttonComposer.getSkipping()) {
                  buttonComposer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(540568767, buttonChanged, -1, "com.example.core.presentation.designsystem.components.DatePickerModal.<anonymous> (DatePickerModal.kt:35)");
                  }

                  buttonComposer.startReplaceGroup(616042970);
                  // The non-short-circuit | runs all three comparisons on every pass and in the
                  // same order, whatever the earlier ones return.
                  boolean inputsChanged = buttonComposer.changed(onDateSelect) | buttonComposer.changed(state) | buttonComposer.changed(onDismiss);
                  Function1 selectCallback = onDateSelect;
                  DatePickerState pickerState = state;
                  Function0 dismissCallback = onDismiss;
                  Object remembered = buttonComposer.rememberedValue();
                  // The confirm callback is rebuilt only when one of its three inputs changed or
                  // no value is stored yet, so TextButton normally gets the same Function0
                  // instance across recompositions.
                  if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                     // The lambda captures the local copies, so it uses the callbacks and the
                     // state that were current when it was built.
                     remembered = (Function0) () -> confirmSelection(selectCallback, pickerState, dismissCallback);
                     buttonComposer.updateRememberedValue(remembered);
                  }

                  Function0 onConfirm = (Function0) remembered;
                  buttonComposer.endReplaceGroup();
                  // The false in the enabled position is overridden: default mask 510 sets bits 1
                  // to 8, marking every argument between onClick and the content as defaulted, so
                  // the button stays enabled.
                  ButtonKt.TextButton(onConfirm, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-263889566, true, new Function3() {
                     public final void content(RowScope rowScope, Composer textComposer, int textChanged) {
                        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                        // Mask 0x11 reads only bit 0 and bit 4 of textChanged; a result of 16 with
                        // a skipping composer leaves the label as it was.
                        if ((textChanged & 0x11) == 16 && textComposer.getSkipping()) {
                           textComposer.skipToGroupEnd();
                        } else {
                           if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventStart(-263889566, textChanged, -1, "com.example.core.presentation.designsystem.components.DatePickerModal.<anonymous>.<anonymous> (DatePickerModal.kt:39)");
                           }

                           // The positive label is drawn in the accent color. Mask 131066 sets
                           // bits 1 and 3 to 16, so every Text argument except the string and the
                           // color keeps its default.
                           TextCalls.Text(positiveActionText, null, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textComposer, 0, 0, 131066);
                           if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventEnd();
                           }
                        }
                     }

                     @Override
                     public Object invoke(Object rowScope, Object textComposer, Object textChanged) {
                        this.content((RowScope) rowScope, (Composer) textComposer, ((Number) textChanged).intValue());
                        return Unit.INSTANCE;
                     }
                  }, buttonComposer, 54), buttonComposer, 805306368, 510);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            @Override
            public Object invoke(Object buttonComposer, Object buttonChanged) {
               this.invoke((Composer) buttonComposer, ((Number) buttonChanged).intValue());
               return Unit.INSTANCE;
            }
         }, restartComposer, 54), currentModifier, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-807564803, true, new Function2() {
            public final void invoke(Composer buttonComposer, int buttonChanged) {
               if ((buttonChanged & 3) == 2 && buttonComposer.getSkipping()) {
                  buttonComposer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-807564803, buttonChanged, -1, "com.example.core.presentation.designsystem.components.DatePickerModal.<anonymous> (DatePickerModal.kt:43)");
                  }

                  // The dismiss button passes onDismiss straight to TextButton with no remembered
                  // wrapper, so it never reports a date. The same 510 mask keeps it enabled.
                  ButtonKt.TextButton(onDismiss, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1612023136, true, new Function3() {
                     public final void content(RowScope rowScope, Composer textComposer, int textChanged) {
                        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                        if ((textChanged & 0x11) == 16 && textComposer.getSkipping()) {
                           textComposer.skipToGroupEnd();
                        } else {
                           if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventStart(-1612023136, textChanged, -1, "com.example.core.presentation.designsystem.components.DatePickerModal.<anonymous>.<anonymous> (DatePickerModal.kt:44)");
                           }

                           // The negative label uses the same accent color and the same default
                           // mask as the positive one.
                           TextCalls.Text(negativeActionText, null, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textComposer, 0, 0, 131066);
                           if (ComposerKt.isTraceInProgress()) {
                              ComposerKt.traceEventEnd();
                           }
                        }
                     }

                     @Override
                     public Object invoke(Object rowScope, Object textComposer, Object textChanged) {
                        this.content((RowScope) rowScope, (Composer) textComposer, ((Number) textChanged).intValue());
                        return Unit.INSTANCE;
                     }
                  }, buttonComposer, 54), buttonComposer, 805306368, 510);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            @Override
            public Object invoke(Object buttonComposer, Object buttonChanged) {
               this.invoke((Composer) buttonComposer, ((Number) buttonChanged).intValue());
               return Unit.INSTANCE;
            }
         }, restartComposer, 54), null, 0.0F, dialogColors, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1678537336, true, new Function3() {
            public final void content(ColumnScope columnScope, Composer pickerComposer, int pickerChanged) {
               Intrinsics.checkNotNullParameter(columnScope, "$this$DatePickerDialog");
               // The calendar content is skipped under the same 0x11 rule as the button labels.
               if ((pickerChanged & 0x11) == 16 && pickerComposer.getSkipping()) {
                  pickerComposer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-1678537336, pickerChanged, -1, "com.example.core.presentation.designsystem.components.DatePickerModal.<anonymous> (DatePickerModal.kt:49)");
                  }

                  DatePickerDefaults pickerDefaults = DatePickerDefaults.INSTANCE;
                  long containerColor = ColorPalette.getSwatch30();
                  long navigationColor = ColorPalette.getContentColor();
                  long dayColor = ColorPalette.getContentColor();
                  long yearColor = ColorPalette.getContentColor();
                  long highlightColor = accentColor;
                  // The accent fills six color slots and the content color fills three; the
                  // container matches the dialog's, and each slot passed as 0 keeps its default.
                  DatePickerColors pickerColors = DatePickerDefaultsCalls.colors(containerColor, 0L, 0L, highlightColor, 0L, navigationColor, yearColor, 0L, highlightColor, 0L, 0L, highlightColor, 0L, dayColor, 0L, 0L, 0L, highlightColor, 0L, highlightColor, highlightColor, 0L, 0L, 0L, null, pickerComposer, 1769478, 3072, 196608, 31839894);
                  // The picker edits the same state that confirmSelection later reads, so the day
                  // the user taps is the value that gets delivered.
                  DatePickerKt.DatePicker(state, null, null, null, null, false, pickerColors, pickerComposer, 224256, 6);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }
            }

            @Override
            public Object invoke(Object columnScope, Object pickerComposer, Object pickerChanged) {
               this.content((ColumnScope) columnScope, (Composer) pickerComposer, ((Number) pickerChanged).intValue());
               return Unit.INSTANCE;
            }
         }, restartComposer, 54), restartComposer, dirty >> 9 & 0xe | 0x6000c30 | dirty >> 6 & 0x380, 176);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // When endRestartGroup returns a scope, that scope gets a lambda that calls
      // restartDatePickerModal. The lambda passes the resolved modifier and color along with the
      // caller's original changed and defaults.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         Modifier scopeModifier = currentModifier;
         long scopeColor = color;
         scope.updateScope((scopeComposer, scopeChanged) -> restartDatePickerModal(positiveActionText, negativeActionText, onDateSelect, onDismiss, scopeModifier, scopeColor, changed, defaults, scopeComposer, scopeChanged));
      }
   }

   // Re-runs the composable when its recompose scope is invalidated.
   private static final Unit restartDatePickerModal(String positiveActionText, String negativeActionText, Function1 onDateSelect, Function0 onDismiss, Modifier modifier, long color, int changed, int defaults, Composer composer, int scopeChanged) {
      // changed | 1 sets bit 0, which the 0x12493 skip test requires to be clear, so a restart
      // always runs the body.
      datePickerModal(positiveActionText, negativeActionText, onDateSelect, onDismiss, modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
