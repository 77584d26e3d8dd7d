/*
 * Holds typed references to the views of the detail_card layout so callers can reach them without
 * their own lookups. A caller either inflates the layout through inflate, which hands the new root
 * to bind, or passes an already inflated root straight to bind. bind looks up nine child views by
 * ID in a fixed order and builds the binding only when every one is found. The first missing view
 * ends the lookup with an exception naming its ID. The binding keeps no other state, and getRoot
 * returns the view bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class DetailCardBinding {
  private final LinearLayout rootView;

  public final LinearLayout headerLayout;

  public final LinearLayout bodyLayout;

  public final LinearLayout footerLayout;

  public final ImageView leadingIcon;

  public final TextView captionText;

  public final TextViewCF valueText;

  public final TextView statusText;

  public final LinearLayout actionLayout;

  public final ImageView trailingIcon;

  private DetailCardBinding(LinearLayout rootView, LinearLayout headerLayout,
      LinearLayout bodyLayout, LinearLayout footerLayout, ImageView leadingIcon,
      TextView captionText, TextViewCF valueText, TextView statusText, LinearLayout actionLayout,
      ImageView trailingIcon) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.leadingIcon = leadingIcon;
    this.captionText = captionText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.actionLayout = actionLayout;
    this.trailingIcon = trailingIcon;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout parameters while keeping the inflated view, not
    // parent, as the returned root; attaching is done by hand below. With attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailCardBinding bind(View rootView) {
    // id is set before each lookup, so when a break leaves the block it still holds the ID of the
    // view that was not found. Example: header and body are found but footer is null, so id equals
    // R.id.footer_layout and the message names that resource.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageView leadingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextViewCF valueText = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      ImageView trailingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast here, so a root that is not
      // a LinearLayout throws ClassCastException.
      return new DetailCardBinding((LinearLayout) rootView, headerLayout, bodyLayout, footerLayout,
          leadingIcon, captionText, valueText, statusText, actionLayout, trailingIcon);
    }
    // Only a break reaches this line, since the success path returns inside the block;
    // getResourceName turns the numeric ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
