/*
 * Holds typed references to six children of a view tree whose root is a ConstraintLayout: a
 * ButtonView, two EditTexts, a TextViewCF, a Spinner and a Toolbar. inflate creates the tree from
 * a layout resource and forwards it to bind. bind resolves each child by ID and constructs the
 * binding only when all six are present, and throws otherwise. Callers then use the final fields
 * and getRoot and do no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class LoginFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView enter;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final TextViewCF loginError;

  @NonNull
  public final Spinner spinnerMail;

  @NonNull
  public final EditText userInput;

  @NonNull
  public final Toolbar userToolbar;

  private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView enter,
                           @NonNull EditText etMail, @NonNull TextViewCF loginError,
                           @NonNull Spinner spinnerMail, @NonNull EditText userInput,
                           @NonNull Toolbar userToolbar) {
    this.rootView = rootView;
    this.enter = enter;
    this.etMail = etMail;
    this.loginError = loginError;
    this.spinnerMail = spinnerMail;
    this.userInput = userInput;
    this.userToolbar = userToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // This is the exact view given to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are derived from a container and the root is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent is used only for the root's layout
    // parameters. The manual addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ascending ID order, and the first null breaks out with id still set to the
    // failing value. If etMail is absent, id is 2131362259 and the error reports that resource.
    missingId: {
      id = 2131362025;
      ButtonView enter = ViewFinder.findChildView(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = 2131362259;
      EditText etMail = ViewFinder.findChildView(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = 2131363191;
      TextViewCF loginError = ViewFinder.findChildView(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = 2131363339;
      Spinner spinnerMail = ViewFinder.findChildView(rootView, id);
      if (spinnerMail == null) {
        break missingId;
      }

      id = 2131363465;
      EditText userInput = ViewFinder.findChildView(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      id = 2131363498;
      Toolbar userToolbar = ViewFinder.findChildView(rootView, id);
      if (userToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six children were found.
      return new LoginFormBinding((ConstraintLayout) rootView, enter, etMail, loginError,
          spinnerMail, userInput, userToolbar);
    }
    // getResourceName throws Resources.NotFoundException for an ID with no resource, which would
    // replace the intended NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
