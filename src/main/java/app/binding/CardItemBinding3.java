/*
 * Wraps the card_item_3 layout, whose root is a CardView, in a holder exposing two icons, a row
 * container and two text views. inflate creates the tree detached, attaches it to parent only on
 * request, and delegates to bind. bind resolves each child by id in a fixed order. It either
 * returns a holder whose final fields are all non-null or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class CardItemBinding3 {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextViewCF primaryText;

  @NonNull
  public final TextViewCF secondaryText;

  private CardItemBinding3(@NonNull CardView rootView, @NonNull ImageView leftIcon,
      @NonNull RelativeLayout rowLayout, @NonNull ImageView rightIcon,
      @NonNull TextViewCF primaryText, @NonNull TextViewCF secondaryText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rowLayout = rowLayout;
    this.rightIcon = rightIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root, which bind
    // relies on.
    View root = inflater.inflate(R.layout.card_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    int id;
    // Lookups run leftIcon, rowLayout, rightIcon, primaryText, secondaryText. If both rowLayout
    // and secondaryText are absent, only rowLayout is reported, because the block is left at the
    // first null.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rowLayout;
      RelativeLayout rowLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextViewCF primaryText = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextViewCF secondaryText = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The CardView cast applies to rootView itself, not to a child, so bind requires the card to
      // be the tree's top view.
      return new CardItemBinding3((CardView) rootView, leftIcon, rowLayout, rightIcon, primaryText,
          secondaryText);
    }
    // Reached only through a break, so id is always one of the five ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
