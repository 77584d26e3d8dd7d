/*
 * Binds the form_2_ layout, whose RelativeLayout root contains a ButtonView, two images, a form
 * container, a content area, a MultiAutoCompleteTextView for tags and a Spinner. inflate creates
 * the views and passes them to bind. bind can also wrap a tree created elsewhere, provided all
 * seven IDs resolve to views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class FormBinding2 {
  private final RelativeLayout root;

  public final ButtonView button;

  public final ImageView avatar;

  public final ImageView icon;

  public final LinearLayout formContainer;

  public final RelativeLayout contentLayout;

  public final MultiAutoCompleteTextView tagsInput;

  public final Spinner spinner;

  private FormBinding2(RelativeLayout root, ButtonView button, ImageView avatar, ImageView icon,
      LinearLayout formContainer, RelativeLayout contentLayout,
      MultiAutoCompleteTextView tagsInput, Spinner spinner) {
    this.root = root;
    this.button = button;
    this.avatar = avatar;
    this.icon = icon;
    this.formContainer = formContainer;
    this.contentLayout = contentLayout;
    this.tagsInput = tagsInput;
    this.spinner = spinner;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * parent is dereferenced only when attachToParent is true, so null is accepted with false and
   * the root is then returned unattached.
   */
  public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_2_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ButtonView button = ViewFinder.findView(rootView, R.id.button);
      if (button != null) {
        // The avatar and icon fields map to R.id.avatarImage and R.id.iconImage; the field names
        // differ from the IDs, so search by ID when tracing them in the layout.
        id = R.id.avatarImage;
        ImageView avatar = ViewFinder.findView(rootView, R.id.avatarImage);
        if (avatar != null) {
          id = R.id.iconImage;
          ImageView icon = ViewFinder.findView(rootView, R.id.iconImage);
          if (icon != null) {
            id = R.id.formContainer;
            LinearLayout formContainer = ViewFinder.findView(rootView, R.id.formContainer);
            if (formContainer != null) {
              id = R.id.contentLayout;
              RelativeLayout contentLayout = ViewFinder.findView(rootView, R.id.contentLayout);
              if (contentLayout != null) {
                id = R.id.tagsInput;
                MultiAutoCompleteTextView tagsInput = ViewFinder.findView(rootView, R.id.tagsInput);
                if (tagsInput != null) {
                  id = R.id.spinner;
                  Spinner spinner = ViewFinder.findView(rootView, R.id.spinner);
                  if (spinner != null) {
                    // Reaching this line means all seven lookups succeeded; the constructor stores
                    // them without further checks.
                    return new FormBinding2((RelativeLayout) rootView, button, avatar, icon, formContainer, contentLayout, tagsInput, spinner);
                  }
                }
              }
            }
          }
        }
      }
      // Falls through to the error path with id set to the last lookup attempted, which is the one
      // that returned null.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
