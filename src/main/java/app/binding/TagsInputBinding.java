/*
 * Binds the tags_input layout, a LinearLayout holding a MultiAutoCompleteTextView and a TextViewCF
 * label. Both inflate overloads end in bind, which builds the binding only when both children are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class TagsInputBinding {
  private final LinearLayout rootView;

  public final MultiAutoCompleteTextView tagsInput;

  public final TextViewCF label;

  private TagsInputBinding(LinearLayout rootView, MultiAutoCompleteTextView tagsInput,
      TextViewCF label) {
    this.rootView = rootView;
    this.tagsInput = tagsInput;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching, so the root gets no layout parameters
   * from a parent.
   */
  public static TagsInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TagsInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tags_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tags_input is looked up first, so if both children are absent the exception names it; the
   * label lookup runs only when the input was found.
   */
  public static TagsInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tags_input;
      MultiAutoCompleteTextView tagsInput =
          (MultiAutoCompleteTextView) ViewFinder.findChildViewById(rootView, id);
      if (tagsInput == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewCF label = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new TagsInputBinding((LinearLayout) rootView, tagsInput, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
