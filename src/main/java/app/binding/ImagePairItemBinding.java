/*
 * Binds the item_image_pair layout, a RelativeLayout holding two images; inflate delegates to
 * bind, which resolves both by id and throws a NullPointerException naming the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ImagePairItemBinding {
  public final ImageView leftImage;

  public final ImageView rightImage;

  private final RelativeLayout rootView;

  private ImagePairItemBinding(RelativeLayout rootView, ImageView leftImage,
      ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImagePairItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePairItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // leftImage is looked up under R.id.iconView, the same id ContactItemBinding uses for its
      // icon, so a failure here reports iconView.
      id = R.id.iconView;
      ImageView leftImage = ViewFinder.findView(rootView, R.id.iconView);
      if (leftImage == null) {
        break missingId;
      }

      // Reached only when the left image exists; with both missing the message names only
      // iconView.
      id = R.id.imageView2;
      ImageView rightImage = ViewFinder.findView(rootView, R.id.imageView2);
      if (rightImage == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed.
      return new ImagePairItemBinding((RelativeLayout) rootView, leftImage, rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
