/*
 * Binds the card_text_item layout, whose root must be a CardView, to its two required children
 * content and text. bind throws a NullPointerException naming the first of them it cannot find;
 * inflate builds the layout and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class CardTextItemBinding {
  private final CardView rootView;

  public final LinearLayout content;

  public final TextView text;

  private CardTextItemBinding(CardView rootView, LinearLayout content, TextView text) {
    this.rootView = rootView;
    this.content = content;
    this.text = text;
  }

  @NonNull
  public static CardTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewFinder.find(rootView, R.id.content);
      if (content != null) {
        id = R.id.text;
        TextView text = ViewFinder.find(rootView, R.id.text);
        if (text != null) {
          // The root is cast only after both lookups succeed, so a root that is not a CardView
          // fails with ClassCastException rather than the missing-view message.
          return new CardTextItemBinding((CardView) rootView, content, text);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.card_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
