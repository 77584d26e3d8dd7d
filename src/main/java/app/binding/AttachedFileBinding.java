/*
 * Inflates or wraps the attached_file row layout and holds its root and four child views; bind
 * finds the four by ID and builds the binding only if all are present, otherwise it throws, naming
 * the first missing ID.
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

/**
 * Holds the views of the attached_file layout: one row of an attached document with its icon,
 * name, download and remove buttons.
 */
public final class AttachedFileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileButton;

  @NonNull
  public final ImageView removeButton;

  /**
   * Reached only from bind, so all four child fields are non-null.
   */
  private AttachedFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView fileName, @NonNull ImageView fileButton, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.fileName = fileName;
    this.fileButton = fileButton;
    this.removeButton = removeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachedFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params even though it is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.attached_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachedFileBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error after the block can name it.
    int id;
    missingId: {
      // Lookups run thumbnail, fileName, fileButton, removeButton; for example a missing
      // fileButton stops there and removeButton is never checked.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewFinder.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.fileName;
      TextView fileName = ViewFinder.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }
      id = R.id.fileButton;
      ImageView fileButton = ViewFinder.findChildViewById(rootView, id);
      if (fileButton == null) {
        break missingId;
      }
      id = R.id.removeButton;
      ImageView removeButton = ViewFinder.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      return new AttachedFileBinding((LinearLayout) rootView, thumbnail, fileName, fileButton,
          removeButton);
    }
    // Reached only through a break; the message carries the resource's full name, ending in id/
    // and the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
