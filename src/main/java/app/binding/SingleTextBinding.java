/*
 * Binds the single_text layout, whose RelativeLayout root also serves as the container field and
 * holds one TextView found by ID; with only one lookup, bind checks it directly instead of using a
 * labelled block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class SingleTextBinding {
  private final RelativeLayout root;

  public final RelativeLayout container;

  public final TextView textView;

  private SingleTextBinding(RelativeLayout root, RelativeLayout container, TextView textView) {
    this.root = root;
    this.container = container;
    this.textView = textView;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextBinding bind(View rootView) {
    // The container cast runs before the lookup, so a root of another type fails with
    // ClassCastException even when the text view exists.
    RelativeLayout container = (RelativeLayout) rootView;
    TextView textView = ViewFinder.findView(rootView, R.id.textView);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SingleTextBinding((RelativeLayout) rootView, container, textView);
  }
}
