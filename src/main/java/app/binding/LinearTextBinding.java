/*
 * Binds the linear_text layout, a LinearLayout root with one required text view, and offers only
 * the three-argument inflate, so callers must pass a parent (or null) and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class LinearTextBinding {
  private final LinearLayout rootView;

  public final TextViewCF labelText;

  private LinearTextBinding(LinearLayout rootView, TextViewCF labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  // The adapters name getRoot so too.
  public LinearLayout getRootView() {
    // Same object getRoot returns; both accessors read the one field, so they cannot drift apart.
    return rootView;
  }

  public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing labelText throws NullPointerException naming that ID; a root that is not a
   * LinearLayout throws ClassCastException at the constructor call.
   */
  public static LinearTextBinding bind(View rootView) {
    int id;
    missingId: {
      TextViewCF labelText = ViewFinder.findView(rootView, R.id.labelText);
      if (labelText == null) {
        id = R.id.labelText;
        break missingId;
      }
      return new LinearTextBinding((LinearLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
