/*
 * Binds the form_fields layout, whose root must be a ConstraintLayout, to its label, container,
 * text input and its TextInputLayout, counter, icon and toolbar. bind looks each one up in a fixed
 * order and throws a NullPointerException naming the first missing view. inflate creates the
 * layout and passes its root to bind.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class FormFieldsBinding {
  private final ConstraintLayout rootView;

  public final TextViewCF counter;

  public final LinearLayout container;

  public final TextInputEditText input;

  /**
   * Filled from R.id.formLabel; container and icon likewise come from R.id.formContainer and
   * R.id.formIcon.
   */
  public final TextView label;

  public final TextInputLayout inputLayout;

  public final ImageView icon;

  public final Toolbar toolbar;

  private FormFieldsBinding(ConstraintLayout rootView, TextView label, LinearLayout container,
      TextInputEditText input, TextViewCF counter, TextInputLayout inputLayout, ImageView icon,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.label = label;
    this.container = container;
    this.input = input;
    this.counter = counter;
    this.inputLayout = inputLayout;
    this.icon = icon;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run label, container, input, counter, inputLayout, icon, toolbar. If only counter and
    // toolbar are missing, id is R.id.counter at the break, so the message names counter.
    missingId: {
      id = R.id.formLabel;
      TextView label = ViewFinder.find(rootView, R.id.formLabel);
      if (label != null) {
        id = R.id.formContainer;
        LinearLayout container = ViewFinder.find(rootView, R.id.formContainer);
        if (container != null) {
          id = R.id.input;
          TextInputEditText input = ViewFinder.find(rootView, R.id.input);
          if (input != null) {
            id = R.id.counter;
            TextViewCF counter = ViewFinder.find(rootView, R.id.counter);
            if (counter != null) {
              id = R.id.inputLayout;
              TextInputLayout inputLayout = ViewFinder.find(rootView, R.id.inputLayout);
              if (inputLayout != null) {
                id = R.id.formIcon;
                ImageView icon = ViewFinder.find(rootView, R.id.formIcon);
                if (icon != null) {
                  id = R.id.toolbar;
                  Toolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
                  if (toolbar != null) {
                    // The ConstraintLayout cast happens only after all seven lookups pass.
                    return new FormFieldsBinding((ConstraintLayout) rootView, label, container, input, counter, inputLayout, icon, toolbar);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with no parent the root gets no layout params from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root rather than parent. When
    // attachToParent is true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.form_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
