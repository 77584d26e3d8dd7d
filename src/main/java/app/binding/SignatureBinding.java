/*
 * Binds signature_item. inflate inflates the layout, and bind fetches the subtitle, the
 * in-progress label, the sign ButtonView and the documents LinearLayout in that order, throwing on
 * the first one absent. documentsContainer is exposed as a plain LinearLayout that callers can add
 * rows to or remove rows from. The binding itself keeps no other state.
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
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

/**
 * Binding for signature_item, one row of the signatures list: its subtitle, the in-progress label,
 * the sign button and the container of its signed documents.
 */
public final class SignatureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView inProgressLabel;

  @NonNull
  public final ButtonView signButton;

  @NonNull
  public final LinearLayout documentsContainer;

  /**
   * Private, so every instance comes from bind with four checked non-null views.
   */
  private SignatureBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView,
      @NonNull TextView inProgressLabel, @NonNull ButtonView signButton,
      @NonNull LinearLayout documentsContainer) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.inProgressLabel = inProgressLabel;
    this.signButton = signButton;
    this.documentsContainer = documentsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, while parent still sets its layout
    // params.
    View root = inflater.inflate(R.layout.signature_item, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress for the error message after a break.
    int id;
    missingId: {
      id = R.id.subtitle_view;
      TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.in_progress_label;
      TextView inProgressLabel = ViewFinder.findChildViewById(rootView, id);
      if (inProgressLabel == null) {
        break missingId;
      }

      id = R.id.sign_button;
      ButtonView signButton = ViewFinder.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.documents_container;
      LinearLayout documentsContainer = ViewFinder.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SignatureBinding((LinearLayout) rootView, subtitleView, inProgressLabel,
          signButton, documentsContainer);
    }
    // E.g. a missing sign_button leaves id at sign_button, and getResourceName returns its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
