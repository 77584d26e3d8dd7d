/*
 * Binds a LinearLayout holding a single caption text, inflated from R.layout.rss_list_view. bind
 * finds the caption by ID, or throws a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class LabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView captionText;

  private LabelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.rss_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With one lookup, the error can only name captionText. A root that is not a LinearLayout
      // instead throws ClassCastException at the cast below.
      id = R.id.captionText;
      AppCompatTextView captionText = ViewFinder.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new LabelBinding((LinearLayout) rootView, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
