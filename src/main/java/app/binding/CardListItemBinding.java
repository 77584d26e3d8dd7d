/*
 * Binds the card_list_item layout, whose root must be a LinearLayout, into public final fields,
 * and getRoot returns that root. bind checks nine required children in a fixed order and stops at
 * the first null lookup, throwing a NullPointerException that names it. inflate builds the layout
 * and passes its root to bind.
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

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class CardListItemBinding {
  private final LinearLayout rootView;

  public final CardView card;

  public final LinearLayout details;

  public final TextView date;

  public final ImageView image;

  public final TextView label;

  public final TextView name;

  /**
   * Holds the root itself, cast from rootView, rather than a looked-up child.
   */
  public final LinearLayout row;

  public final ImageView status;

  public final ImageView thumbnail;

  public final TextView value;

  private CardListItemBinding(LinearLayout rootView, ImageView image, LinearLayout row,
      ImageView thumbnail, LinearLayout details, TextView name, TextView date, ImageView status,
      CardView card, TextView label, TextView value) {
    this.rootView = rootView;
    this.image = image;
    this.row = row;
    this.thumbnail = thumbnail;
    this.details = details;
    this.name = name;
    this.date = date;
    this.status = status;
    this.card = card;
    this.label = label;
    this.value = value;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so on failure id holds the first missing view in the order
    // image, thumbnail, details, name, date, status, card, label, value. If image through status
    // are present but card is absent, the message names card even when label and value are also
    // missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewFinder.find(rootView, R.id.image);
      if (image != null) {
        // The cast throws ClassCastException when the root is not a LinearLayout, before any later
        // lookup runs.
        LinearLayout row = (LinearLayout) rootView;
        id = R.id.thumbnail;
        ImageView thumbnail = ViewFinder.find(rootView, R.id.thumbnail);
        if (thumbnail != null) {
          id = R.id.details;
          LinearLayout details = ViewFinder.find(rootView, R.id.details);
          if (details != null) {
            id = R.id.name;
            TextView name = ViewFinder.find(rootView, R.id.name);
            if (name != null) {
              id = R.id.date;
              TextView date = ViewFinder.find(rootView, R.id.date);
              if (date != null) {
                id = R.id.status;
                ImageView status = ViewFinder.find(rootView, R.id.status);
                if (status != null) {
                  id = R.id.card;
                  CardView card = ViewFinder.find(rootView, R.id.card);
                  if (card != null) {
                    id = R.id.label;
                    TextView label = ViewFinder.find(rootView, R.id.label);
                    if (label != null) {
                      id = R.id.value;
                      TextView value = ViewFinder.find(rootView, R.id.value);
                      if (value != null) {
                        return new CardListItemBinding((LinearLayout) rootView, image, row, thumbnail, details, name, date, status, card, label, value);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when some lookup returned null, since a full match returns from inside the
      // nested checks.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout's own root rather than
    // parent. It is added afterwards only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
