package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of image_row, including a nested ListRowBinding2 for the included row.
 */
public final class ImageRowBinding3 {
  private final LinearLayout rootView;

  @NonNull
  public final ListRowBinding2 row;

  @NonNull
  public final ImageView image;

  private ImageRowBinding3(@NonNull LinearLayout rootView, @NonNull ListRowBinding2 row,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.row = row;
    this.image = image;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding3 bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = R.id.row;
      View row = ViewFinder.find(rootView, id);
      if (row == null) {
        break missingId;
      }
      // The nested binding is built before row_image is checked, so a failure inside
      // ListRowBinding2.bind surfaces first.
      ListRowBinding2 binding_row = ListRowBinding2.bind(row);

      id = R.id.row_image;
      ImageView image = ViewFinder.find(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Casting the root assumes image_row has a LinearLayout root.
      return new ImageRowBinding3((LinearLayout) rootView, binding_row, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
