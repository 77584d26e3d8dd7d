/*
 * Binds a layout whose only exposed view is its LinearLayout root. inflate creates the view and
 * passes it to bind, which performs no child lookups and stores the root as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SingleLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private SingleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558703, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLayoutBinding bind(@NonNull View rootView) {
    // With no lookups to touch rootView, a null would pass the cast below and yield a binding with
    // null fields, so it is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content layout; a different root type throws ClassCastException.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new SingleLayoutBinding((LinearLayout) rootView, contentLayout);
  }
}
