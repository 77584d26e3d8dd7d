/*
 * Gives typed access to the icon and title of the image_text_item layout, whose root must be a
 * ConstraintLayout. inflate creates the layout, attaches it when asked and passes its root to
 * bind, which finds both children or throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ImageTextItemBinding3 {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView title;

  private ImageTextItemBinding3(ConstraintLayout rootView, ImageView icon, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If icon is missing, title is never looked up and the exception names R.id.icon; the root is
   * cast only after both children are found.
   */
  public static ImageTextItemBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImageTextItemBinding3((ConstraintLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
