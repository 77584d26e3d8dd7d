/*
 * Binds story_category_item to typed references for the icon container, icon, name text and footer
 * row. inflate creates the tree detached and passes it to bind. bind calls ViewFinder.findView for
 * each id in turn, stops at the first null and throws naming that id; otherwise it builds the
 * binding. The fields carry no nullness annotations, but bind never passes a null view to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

/**
 * Holds the views of a category row in the stories list (story_category_item): the tinted icon
 * container with its icon, the name, and the footer row that takes the click.
 */
public final class CategoryItemBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextViewCF nameText;

  public final LinearLayout footer;

  private CategoryItemBinding(LinearLayout rootView, LinearLayout container, ImageView icon,
      TextViewCF nameText, LinearLayout footer) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.nameText = nameText;
    this.footer = footer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.story_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.category_icon_container;
      LinearLayout container = ViewFinder.findView(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.category_icon;
      ImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.category_name;
      TextViewCF nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.category_footer;
      LinearLayout footer = ViewFinder.findView(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // All four lookups succeeded. container here is the child category_icon_container, not the
      // root.
      return new CategoryItemBinding((LinearLayout) rootView, container, icon, nameText, footer);
    }
    // id still holds the failing lookup; for example, it is R.id.category_name if container and
    // icon were found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
