/*
 * Holds fourteen child views of a card item layout under a ConstraintLayout root: a CardView,
 * three ImageViews, six TextViews, three LinearLayouts and a LinearProgressIndicator. inflate
 * creates the view and passes it to bind. bind checks the ids one after another and calls the
 * private constructor only when all fourteen are present. The fields hold references to the live
 * views, so changes made through them show up in the layout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import util.ViewFinder;

public final class CardItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views whose
   * lookups succeeded.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView avatarView, @NonNull ImageView badgeView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull ImageView iconView,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.iconView = iconView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.progressBar = progressBar;
    this.valueText = valueText;
    this.labelText = labelText;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind then casts to
    // ConstraintLayout. Any requested attachment is done separately below.
    View root = inflater.inflate(2131558529, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups share one id variable. If, for example, only the progress indicator is
    // absent, the first ten lookups succeed, the eleventh returns null, and the break leaves id
    // set to the indicator's id for the message below.
    missingId: {
      id = 2131361949;
      CardView cardView = ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131361952;
      ImageView avatarView = ViewFinder.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131362141;
      ImageView badgeView = ViewFinder.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131362142;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362230;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362236;
      TextView captionText = ViewFinder.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362571;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362619;
      LinearLayout rowOne = ViewFinder.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = 2131362700;
      LinearLayout rowTwo = ViewFinder.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = 2131362798;
      LinearLayout rowThree = ViewFinder.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = 2131363082;
      // A null result here means the id is absent under rootView, and it is reported like any
      // other missing view.
      LinearProgressIndicator progressBar = ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363465;
      TextView valueText = ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363622;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363623;
      TextView timeText = ViewFinder.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the TextView or
      // ImageView type, so a swapped pair still compiles but wires the wrong view to a field.
      return new CardItemBinding((ConstraintLayout) rootView, cardView, avatarView, badgeView,
          titleText, subtitleText, captionText, iconView, rowOne, rowTwo, rowThree, progressBar,
          valueText, labelText, timeText);
    }
    // Turns the failing numeric id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
