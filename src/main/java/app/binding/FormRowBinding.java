/*
 * Wraps a LinearLayout-rooted view tree and exposes seven of its children as typed, final fields.
 * The only inflate takes an explicit parent and attach flag; it builds the tree and hands it to
 * bind. bind looks up each child by ID, stops at the first one not found, and otherwise passes all
 * of them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class FormRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextViewCF fieldTitle;

  @NonNull
  public final TextViewCF hint;

  @NonNull
  public final View imageSeparator;

  /**
   * Typed only as View, so callers get no widget-specific methods on rowToken or imageSeparator
   * without a cast.
   */
  @NonNull
  public final View rowToken;

  @NonNull
  public final Spinner userSearchBar;

  /**
   * The parameter order here differs from the field order above. Each argument is assigned by
   * name, and bind must pass the arguments in exactly this order; swapping two values of the same
   * type, such as the two TextViewCF arguments, would still compile.
   */
  private FormRowBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF fieldTitle,
      @NonNull ImageView arrow, @NonNull View imageSeparator, @NonNull View rowToken,
      @NonNull Spinner userSearchBar, @NonNull LinearLayout background,
      @NonNull TextViewCF hint) {
    this.rootView = rootView;
    this.fieldTitle = fieldTitle;
    this.arrow = arrow;
    this.imageSeparator = imageSeparator;
    this.rowToken = rowToken;
    this.userSearchBar = userSearchBar;
    this.background = background;
    this.hint = hint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only reads parent to build layout parameters and never attaches. When
    // attachToParent is true, the explicit addView below needs a non-null parent.
    View root = inflater.inflate(2131558926, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormRowBinding bind(@NonNull View rootView) {
    int id;
    // A null result jumps past the constructor call to the throw with id still set. For example,
    // if the Spinner lookup fails, id is 2131363339, and that resource's name goes into the
    // message.
    missingId: {
      id = 2131362327;
      TextViewCF fieldTitle = ViewFinder.findChildView(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = 2131362677;
      ImageView arrow = ViewFinder.findChildView(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131363284;
      View imageSeparator = ViewFinder.findChildView(rootView, id);
      if (imageSeparator == null) {
        break missingId;
      }

      id = 2131363285;
      View rowToken = ViewFinder.findChildView(rootView, id);
      if (rowToken == null) {
        break missingId;
      }

      id = 2131363339;
      Spinner userSearchBar = ViewFinder.findChildView(rootView, id);
      if (userSearchBar == null) {
        break missingId;
      }

      id = 2131363341;
      LinearLayout background = ViewFinder.findChildView(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131363480;
      TextViewCF hint = ViewFinder.findChildView(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, after all seven
      // lookups have already succeeded.
      return new FormRowBinding((LinearLayout) rootView, fieldTitle, arrow, imageSeparator, rowToken,
          userSearchBar, background, hint);
    }
    // The resource name makes the failure readable. The thrown type is NullPointerException, so
    // callers catching a different exception type will not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
