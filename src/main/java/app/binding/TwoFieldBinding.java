/*
 * Binds the two_field layout: a LinearLayout root plus a LinearLayout found under R.id.container
 * and two TextViewCF fields. Both inflate overloads end in bind, which resolves container,
 * primaryText and secondaryText in order and throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class TwoFieldBinding {
  private final LinearLayout root;

  public final LinearLayout container;

  public final TextViewCF primaryText;

  public final TextViewCF secondaryText;

  private TwoFieldBinding(LinearLayout root, LinearLayout container, TextViewCF primaryText,
      TextViewCF secondaryText) {
    this.root = root;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Builds an unattached root with no parent layout params; the caller attaches getRoot() where
   * needed.
   */
  public static TwoFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoFieldBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // Unlike the container in SingleTextBinding, this one is looked up by ID rather than taken
      // from the root, so the layout must define R.id.container.
      LinearLayout container = ViewFinder.findView(rootView, R.id.container);
      if (container != null) {
        id = R.id.primaryText;
        TextViewCF primaryText = ViewFinder.findView(rootView, R.id.primaryText);
        if (primaryText != null) {
          id = R.id.secondaryText;
          TextViewCF secondaryText = ViewFinder.findView(rootView, R.id.secondaryText);
          if (secondaryText != null) {
            return new TwoFieldBinding((LinearLayout) rootView, container, primaryText, secondaryText);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
