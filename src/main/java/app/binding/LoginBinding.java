/*
 * Binds the login layout, whose root is a ConstraintLayout, exposing two labels, two PasswordView
 * inputs and a ScrollView. The one-argument inflate covers the no-parent case by delegating to the
 * three-argument form. That form inflates without attaching, adds the root to parent on request,
 * and passes it to bind. bind looks up the five children in a fixed order and builds the holder
 * only when all are present; otherwise it throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.login.PasswordView;

import util.ViewFinder;

public final class LoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forgotLabel;

  @NonNull
  public final TextView signupLabel;

  @NonNull
  public final PasswordView passwordInput;

  /**
   * Same type as passwordInput; the two are told apart only by their ids, password_input and
   * confirm_input.
   */
  @NonNull
  public final PasswordView confirmInput;

  @NonNull
  public final ScrollView formScroll;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView forgotLabel,
      @NonNull TextView signupLabel, @NonNull PasswordView passwordInput,
      @NonNull PasswordView confirmInput, @NonNull ScrollView formScroll) {
    this.rootView = rootView;
    this.forgotLabel = forgotLabel;
    this.signupLabel = signupLabel;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.formScroll = formScroll;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false, so no addView runs and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false makes the inflater return the layout root itself rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup. If forgot_label is absent, the remaining four are never tried and
      // forgot_label is the id reported.
      id = R.id.forgot_label;
      TextView forgotLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (forgotLabel == null) {
        break missingId;
      }

      id = R.id.signup_label;
      TextView signupLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (signupLabel == null) {
        break missingId;
      }

      id = R.id.password_input;
      // If the view under this id has another type, the cast fails with ClassCastException rather
      // than the missing-view error.
      PasswordView passwordInput = (PasswordView) ViewFinder.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirm_input;
      PasswordView confirmInput = (PasswordView) ViewFinder.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.form_scroll;
      ScrollView formScroll = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (formScroll == null) {
        break missingId;
      }

      // passwordInput and confirmInput share a type, so their order here must match the
      // constructor's.
      return new LoginBinding((ConstraintLayout) rootView, forgotLabel, signupLabel, passwordInput,
          confirmInput, formScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
