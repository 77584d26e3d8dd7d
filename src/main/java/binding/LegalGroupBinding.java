/*
 * Inflates or wraps a legal_group tree. bind resolves the title and arrow as typed views and the
 * content row as a plain view, then passes that row to IconTitleBinding.bind and keeps its result
 * in content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.IconTitleBinding;

/**
 * Binds the legal_group layout: a legal text's title and arrow, over its latest response row
 * (an icon_title block).
 */
public final class LegalGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final IconTitleBinding content;

  private LegalGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView arrowIcon, @NonNull IconTitleBinding content) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.arrowIcon = arrowIcon;
    this.content = content;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as legal_group's own root, so bind can cast it.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.valtevel.woworker.R.layout.legal_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so breaking out leaves the id of the first missing view,
    // checked as title, arrow, then content, for the message below.
    missingId: {
      id = com.valtevel.woworker.R.id.legal_group_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.legal_group_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = com.valtevel.woworker.R.id.legal_group_content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // IconTitleBinding.bind runs only after all three views here are found, so any checks of its
      // own come after these.
      return new LegalGroupBinding((LinearLayout) rootView, titleText, arrowIcon,
          IconTitleBinding.bind(content));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
