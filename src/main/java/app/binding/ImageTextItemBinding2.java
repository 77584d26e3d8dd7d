package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of the button_view layout (ButtonView's content); container is the root itself.
 */
public final class ImageTextItemBinding2 {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final ImageView image;

  public final TextView text;

  private ImageTextItemBinding2(LinearLayout rootView, ImageView image, LinearLayout container,
      TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public static ImageTextItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImage;
      // itemImage is checked first, so if both views are absent the error names itemImage.
      ImageView image = ViewFinder.find(rootView, R.id.itemImage);
      if (image != null) {
        // This cast of the root throws ClassCastException when the root is not a LinearLayout,
        // before itemText is looked up.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.itemText;
        TextView text = ViewFinder.find(rootView, R.id.itemText);
        if (text != null) {
          // The root is passed twice, as rootView and as container.
          return new ImageTextItemBinding2((LinearLayout) rootView, image, container, text);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; it is added to parent only on request.
    View root = inflater.inflate(R.layout.button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
