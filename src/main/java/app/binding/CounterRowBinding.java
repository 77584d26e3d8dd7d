/*
 * Inflates or wraps the counter_row layout and keeps typed references to its root LinearLayout,
 * the counter_container layout, the TextViewCF counter and the label. Both inflate and direct
 * callers end in bind. bind resolves the three ids in a fixed order, and the first lookup that
 * returns null turns into a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class CounterRowBinding {
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCF counter;

  @NonNull
  public final TextView label;

  private CounterRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextViewCF counter, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.counter = counter;
    this.label = label;
  }

  @NonNull
  public static CounterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params for the inflated root. addView below
    // attaches it, and only when asked to.
    View root = inflater.inflate(R.layout.counter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterRowBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // For example, if counter_container is present but counter is missing, id holds R.id.counter
    // when the break happens, so the message names counter and label is never looked up.
    missingId: {
      id = R.id.counter_container;
      LinearLayout container = ViewFinder.find(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.counter;
      TextViewCF counter = ViewFinder.find(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_label;
      TextView label = ViewFinder.find(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new CounterRowBinding((LinearLayout) rootView, container, counter, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
