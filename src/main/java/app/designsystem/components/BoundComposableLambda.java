/*
 * Captures the full argument list of one top bar call, together with its two changed-flag words,
 * so the call can be run again later. Invoking it with a composer and a changed value forwards
 * every stored field, in order, to ExpandableTopBarKt.recompose.
 */
package app.designsystem.components;

import androidx.compose.material3.TopAppBarScrollBehavior;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoundComposableLambda implements Function2 {
   public final TopAppBarScrollBehavior style;
   public final String text;
   public final long backgroundColor;
   public final long color;
   public final String label;
   public final Function0 onClick;
   public final Modifier modifier;
   public final int $changed;
   public final int $changed1;

   public BoundComposableLambda(TopAppBarScrollBehavior style, String text, long backgroundColor, long color, String label, Function0 onClick, Modifier modifier, int changed, int changed1) {
      this.style = style;
      this.text = text;
      this.backgroundColor = backgroundColor;
      this.color = color;
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.$changed = changed;
      this.$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The two Object arguments are cast to Composer and Integer, so arguments of any other type
      // throw ClassCastException here. Whatever recompose returns is handed back unchanged.
      return ExpandableTopBarKt.recompose(this.style, this.text, this.backgroundColor, this.color, this.label, this.onClick, this.modifier, this.$changed, this.$changed1, (Composer) composer, (Integer) changed);
   }
}
