/*
 * Gives typed access to the seven views of the forgot_form layout under a ConstraintLayout root.
 * Both inflate methods end in bind, which can also wrap a root inflated elsewhere. bind checks the
 * children in a fixed order and constructs the binding only when all seven are found; otherwise it
 * throws, naming the first missing id. The instance keeps the references in final fields and does
 * no further lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds forgot_form. content and avatar come from form_content and form_avatar, not plain content
 * or avatar ids.
 */
public final class FormScreenBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextViewCF hint;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, once every argument is known to be non-null.
   */
  private FormScreenBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout content, @NonNull TextInputEditText input, @NonNull TextViewCF hint,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView avatar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.label = label;
    this.content = content;
    this.input = input;
    this.hint = hint;
    this.inputLayout = inputLayout;
    this.avatar = avatar;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the returned root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; adding is left to the flag below, which needs parent to be non-null when
    // it is true.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.forgot_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding3 bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path can report exactly which id was absent.
    int id;
    missingId: {
      id = com.valtevel.woworker.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.form_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.hint;
      TextViewCF hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.form_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when every
      // child was found.
      return new FormScreenBinding3((ConstraintLayout) rootView, label, content, input, hint,
          inputLayout, avatar, toolbar);
    }
    // Converts the failing id to its full resource name for the message; for example, a missing
    // input gives a message ending in :id/input, and later ids such as toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
