/*
 * Inflates or wraps a row layout and exposes four of its child views through final fields, one of
 * them wrapped in its own RoundedAvatarBinding. inflate creates the view and hands it to bind.
 * bind looks up every required child by id and either builds a complete binding or throws, so no
 * field is null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewFinder;

public final class AvatarRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final RoundedAvatarBinding includedRow;

  @NonNull
  public final ImageView iconView;

  private AvatarRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout rowLayout, @NonNull RoundedAvatarBinding includedRow,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rowLayout = rowLayout;
    this.includedRow = includedRow;
    this.iconView = iconView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's own root and not the parent, which
    // bind needs. Attaching is done by hand below, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(2131558533, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just tried,
    // so the exception names the first missing view in lookup order.
    missingId: {
      id = 2131362641;
      ImageView imageView = ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362759;
      LinearLayout rowLayout = ViewFinder.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131363050;
      View includedRow = ViewFinder.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The included child is wrapped by RoundedAvatarBinding.bind as soon as it is found, before
      // the last lookup runs.
      RoundedAvatarBinding binding_includedRow = RoundedAvatarBinding.bind(includedRow);

      id = 2131363290;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AvatarRowBinding((RelativeLayout) rootView, imageView, rowLayout,
          binding_includedRow, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
