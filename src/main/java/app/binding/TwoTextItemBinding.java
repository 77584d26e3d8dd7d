/*
 * Binds the double_tv_item layout, whose LinearLayout root holds an inner LinearLayout found under
 * item_content and two TextViewCF views with the ids first and second. bind checks those three ids
 * in order and throws a NullPointerException with the resource name of the first one missing.
 * Otherwise it returns a binding whose final fields keep the three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.customviews.TextViewCF;

public final class TwoTextItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextViewCF first;

  @NonNull
  public final TextViewCF second;

  private TwoTextItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextViewCF first, @NonNull TextViewCF second) {
    this.rootView = rootView;
    this.content = content;
    this.first = first;
    this.second = second;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is an explicit addView guarded by the flag, and
    // it needs a non-null parent.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.double_tv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content field is read from item_content, not from a plain content id.
      id = com.valtevel.woworker.R.id.item_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.first;
      TextViewCF first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.second;
      TextViewCF second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TwoTextItemBinding((LinearLayout) rootView, content, first, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
