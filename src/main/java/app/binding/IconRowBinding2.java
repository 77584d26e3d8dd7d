/*
 * Binds a LinearLayout row with two icons and a label, inflated from
 * R.layout.fragment_select_image. bind resolves the three children by ID and throws a
 * NullPointerException naming the first missing one. The class exposes no getRoot, so callers
 * reach the views only through the three public fields.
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

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class IconRowBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Parameters come in the order firstIcon, secondIcon, labelText, which differs from the field
   * order. Callers must pass the second icon before the label.
   */
  private IconRowBinding2(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.labelText = labelText;
    this.secondIcon = secondIcon;
  }

  @NonNull
  public static IconRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. Attaching is done by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.firstIcon;
      ImageView firstIcon = ViewFinder.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewFinder.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // labelText is read from the ID iconLabel. If both icons exist but this ID does not, the
      // error names iconLabel.
      id = R.id.iconLabel;
      TextView labelText = ViewFinder.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new IconRowBinding2((LinearLayout) rootView, firstIcon, secondIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
