/*
 * Binds the feed_item layout: a RelativeLayout root with an image container and thumbnail, title
 * and subtitle texts, icon and badge images, info and action rows, a nested CardView and a count
 * text. inflate builds the tree unattached, so layout params still come from parent, optionally
 * attaches it, and calls bind. bind resolves the ten children in declaration order and hands them
 * to the private constructor. If any lookup yields null, nothing is constructed and a
 * NullPointerException names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class FeedItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView badgeImage;

  /**
   * A child found by the card_view id, distinct from the root, which is a RelativeLayout.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView countText;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FeedItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout imageContainer,
      @NonNull ImageView thumbnail, @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout actionLayout, @NonNull ImageView badgeImage,
      @NonNull CardView cardView, @NonNull TextView countText) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.badgeImage = badgeImage;
    this.cardView = cardView;
    this.countText = countText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here, and the ids looked up in bind must exist in that same
    // layout.
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. If the third lookup, title_text, returns null,
    // the break leaves id equal to R.id.title_text, which is what the message reports.
    missingId: {
      id = R.id.image_container;
      FrameLayout imageContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The CardView cast runs on whatever view carries card_view. A different view type there
      // throws ClassCastException instead of the missing-view error.
      id = R.id.card_view;
      CardView cardView = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Three TextViews, three ImageViews and two LinearLayouts are passed here. Swapping two of
      // the same type would still compile but bind the wrong views, so the order must track the
      // constructor's parameters.
      return new FeedItemBinding((RelativeLayout) rootView, imageContainer, thumbnail, titleText,
          iconImage, subtitleText, infoLayout, actionLayout, badgeImage, cardView, countText);
    }
    // Resolves the failed id to its resource name so the exception text identifies the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
