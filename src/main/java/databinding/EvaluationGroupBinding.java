/*
 * Binds the evaluation_group layout the same way as EvaluationChildBinding. inflate creates the
 * tree, and bind checks the title and help icon ids in that order, returning only when both are
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * Holds the views of evaluation_group: a group's title and its help icon.
 */
public final class EvaluationGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF titleText;

  @NonNull
  public final ImageView helpIcon;

  private EvaluationGroupBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF titleText, @NonNull ImageView helpIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.helpIcon = helpIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the root's layout params. It must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.evaluation_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the throw below can name the view that was not found. A
    // layout missing both views fails on the title.
    missingId: {
      id = R.id.evaluation_group_title;
      TextViewCF titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.evaluation_group_help;
      ImageView helpIcon = ViewFinder.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new EvaluationGroupBinding((LinearLayout) rootView, titleText, helpIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
