/*
 * Binds the item_image_progress layout, a LinearLayout holding an image, a progress bar and a text
 * label. The one-argument inflate passes a null parent with no attach; the three-argument form
 * inflates and optionally adds the root to parent. Both feed bind, which resolves the three views
 * in order and throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ImageProgressItemBinding {
  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView textView;

  private final LinearLayout rootView;

  private ImageProgressItemBinding(LinearLayout rootView, ImageView imageView,
      ProgressBar progressBar, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageProgressItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageProgressItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; when attachToParent is true the root is added with
    // parent.addView afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_image_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageProgressItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressImageView;
      ImageView imageView = ViewFinder.findView(rootView, R.id.progressImageView);
      if (imageView == null) {
        break missingId;
      }

      // Ids differ from the field names, e.g. imageProgressBar for progressBar, so the exception
      // text uses the id.
      id = R.id.imageProgressBar;
      ProgressBar progressBar = ViewFinder.findView(rootView, R.id.imageProgressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView textView = ViewFinder.findView(rootView, R.id.progressTextView);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new ImageProgressItemBinding((LinearLayout) rootView, imageView, progressBar,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
