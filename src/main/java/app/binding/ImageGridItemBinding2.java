/*
 * Binds the item_image_grid layout rooted at a RelativeLayout: two images, a GridLayout and a
 * TextView. inflate creates the tree and passes it to bind, which checks the four lookups in order
 * and throws a NullPointerException carrying the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ImageGridItemBinding2 {
  public final ImageView imageView;

  public final GridLayout gridLayout;

  public final TextView textView;

  public final ImageView secondImageView;

  private final RelativeLayout rootView;

  private ImageGridItemBinding2(RelativeLayout rootView, ImageView imageView,
      GridLayout gridLayout, TextView textView,
      ImageView secondImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.gridLayout = gridLayout;
    this.textView = textView;
    this.secondImageView = secondImageView;
  }

  public static ImageGridItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; when attachToParent is true the root is added with
    // parent.addView afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageGridItemBinding2 bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewFinder.findView(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewFinder.findView(rootView, R.id.gridLayout);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewFinder.findView(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // secondImageView comes from imageSynchronisedState, the last lookup; on failure the message
      // names that id, not the field.
      id = R.id.imageSynchronisedState;
      ImageView secondImageView = ViewFinder.findView(rootView, R.id.imageSynchronisedState);
      if (secondImageView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException after all lookups
      // pass.
      return new ImageGridItemBinding2((RelativeLayout) rootView, imageView, gridLayout, textView,
          secondImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
