/*
 * Wraps the inflated evaluation_child layout in typed fields. inflate builds the view tree and
 * calls bind, which looks up five required children by id. bind fails at once if any child is
 * missing, so every field of a returned binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

/**
 * Holds the views of evaluation_child: a period row with the evaluator's avatar and name, the period title, its state and state icon.
 */
public final class EvaluationChildBinding {
  /**
   * Private and read through getRoot. Its type is LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView statusIcon;

  private EvaluationChildBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage, @NonNull TextView nameText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusIcon = statusIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the root's layout params. The
    // root is added by hand only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.evaluation_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. When break leaves the block, id names the first
    // missing view for the error below.
    missingId: {
      id = R.id.evaluation_child_avatar;
      CircleImageView avatarImage = ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.evaluation_child_name;
      TextView nameText = ViewFinder.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.evaluation_child_title;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.evaluation_child_state;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.evaluation_child_icon;
      ImageView statusIcon = ViewFinder.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new EvaluationChildBinding((LinearLayout) rootView, avatarImage, nameText, titleText, subtitleText, statusIcon);
    }
    // getResourceName gives the id's full name (package, type and entry), so the error points at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
