/*
 * Binds the activity_code layout: a ConstraintLayout root with two ButtonView instances, a
 * LinearLayout under code_content, a ScrollView, a TextView and a Toolbar. Callers use the
 * one-argument inflate for a detached root, or the three-argument inflate to size the root for a
 * parent and optionally attach it. Callers that already have a root pass it to bind. Every route
 * ends in bind, which builds the binding only after all six lookups succeed and otherwise throws
 * with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ScrollFormBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonView secondaryButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  private ScrollFormBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView primaryButton, @NonNull LinearLayout content,
      @NonNull ScrollView scrollView, @NonNull ButtonView secondaryButton, @NonNull TextView text,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.content = content;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.text = text;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, so nothing is attached and no parent shapes the root's
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; the attachToParent flag is handled by addView after
    // inflation, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding3 bind(@NonNull View rootView) {
    // The current lookup's id, which the name lookup after the block reuses if any view is absent.
    int id;
    missingId: {
      id = com.valtevel.woworker.R.id.primary_button;
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The content field is read from code_content, not from a plain content id.
      id = com.valtevel.woworker.R.id.code_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.secondary_button;
      ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ScrollFormBinding3((ConstraintLayout) rootView, primaryButton, content, scrollView,
          secondaryButton, text, toolbar);
    }
    // For example, with no view for secondary_button the message ends in :id/secondary_button,
    // since the search stops at the first gap and text and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
