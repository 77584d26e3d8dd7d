/*
 * Holds typed references to the nine child views of the checkable_option layout under its
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind looks up each child
 * by ID in a fixed order, and the binding is built only when all nine lookups return a view. The
 * fields are final and set once in the private constructor, so a binding keeps the views it was
 * bound to even if children are later replaced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class CheckableOptionBinding {
  private final LinearLayout root;

  public final TextViewCF titleView;

  public final TextViewCF subtitleView;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final CheckBox firstCheckBox;

  public final LinearLayout thirdRow;

  public final CheckBox secondCheckBox;

  public final TextView firstLabel;

  public final TextView secondLabel;

  private CheckableOptionBinding(LinearLayout root, TextViewCF titleView, TextViewCF subtitleView,
      LinearLayout firstRow, LinearLayout secondRow, CheckBox firstCheckBox,
      LinearLayout thirdRow, CheckBox secondCheckBox, TextView firstLabel, TextView secondLabel) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstCheckBox = firstCheckBox;
    this.thirdRow = thirdRow;
    this.secondCheckBox = secondCheckBox;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static CheckableOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater give the root the
    // parent's layout params without adding it; the addView below does the attaching, so a true
    // flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.checkable_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckableOptionBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so when a lookup returns null and control
    // leaves the nested ifs, id names the view that was missing.
    int id;
    missingId: {
      id = R.id.optionTitle;
      TextViewCF titleView = ViewFinder.findView(rootView, R.id.optionTitle);
      if (titleView != null) {
        id = R.id.optionSubtitle;
        TextViewCF subtitleView = ViewFinder.findView(rootView, R.id.optionSubtitle);
        if (subtitleView != null) {
          id = R.id.firstRow;
          LinearLayout firstRow = ViewFinder.findView(rootView, R.id.firstRow);
          if (firstRow != null) {
            id = R.id.secondRow;
            LinearLayout secondRow = ViewFinder.findView(rootView, R.id.secondRow);
            if (secondRow != null) {
              id = R.id.firstCheckBox;
              CheckBox firstCheckBox = ViewFinder.findView(rootView, R.id.firstCheckBox);
              if (firstCheckBox != null) {
                id = R.id.thirdRow;
                LinearLayout thirdRow = ViewFinder.findView(rootView, R.id.thirdRow);
                if (thirdRow != null) {
                  id = R.id.secondCheckBox;
                  CheckBox secondCheckBox = ViewFinder.findView(rootView, R.id.secondCheckBox);
                  if (secondCheckBox != null) {
                    id = R.id.firstLabel;
                    TextView firstLabel = ViewFinder.findView(rootView, R.id.firstLabel);
                    if (firstLabel != null) {
                      id = R.id.secondLabel;
                      TextView secondLabel = ViewFinder.findView(rootView, R.id.secondLabel);
                      if (secondLabel != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // LinearLayout, even when all children are present.
                        return new CheckableOptionBinding((LinearLayout) rootView, titleView, subtitleView, firstRow, secondRow, firstCheckBox, thirdRow, secondCheckBox, firstLabel, secondLabel);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only on failure, since every successful path returns above; for example, if
      // firstCheckBox is absent, id is R.id.firstCheckBox here and the message names that
      // resource.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
