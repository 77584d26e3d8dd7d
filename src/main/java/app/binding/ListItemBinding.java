/*
 * Binds the list_item layout: a RelativeLayout root with two images, a TextViewCF title, two plain
 * TextViews and a LinearLayout. inflate creates the tree detached, attaches it to parent only when
 * asked, then calls bind. bind resolves six children by id and builds the holder, whose root is
 * exposed through getRoot. Several field names differ from the ids they are read from, so the id
 * passed to each lookup decides which view a field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextViewCF titleText;

  /**
   * Read from the icon_image id.
   */
  @NonNull
  public final ImageView arrowImage;

  /**
   * Read from the subtitle_text id.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Read from the info_layout id. FeedItemBinding reads the same three ids for its iconImage,
   * subtitleText and infoLayout.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView footerText;

  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextViewCF titleText, @NonNull ImageView arrowImage, @NonNull TextView valueText,
      @NonNull LinearLayout detailLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.detailLayout = detailLayout;
    this.footerText = footerText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in the order item_icon, item_title, icon_image, subtitle_text, info_layout,
      // footer_text, and the first one not found is the one reported.
      id = R.id.item_icon;
      ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextViewCF titleText = (TextViewCF) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout detailLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // iconImage and arrowImage are both ImageView, and valueText and footerText are both
      // TextView. Swapping either pair in this call would compile and bind the wrong views.
      return new ListItemBinding((RelativeLayout) rootView, iconImage, titleText, arrowImage,
          valueText, detailLayout, footerText);
    }
    // id is the last id assigned before the break, so the message names exactly the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
