/*
 * Holds typed references into the item_card layout, a RelativeLayout whose header, card, text,
 * info, date, icon, avatar and frame children are fetched by id. inflate creates the tree and
 * delegates to bind, which checks each lookup in a fixed order and stops at the first null, so the
 * exception names only the earliest missing id. The root is stored twice, as rootView and as
 * bodyLayout.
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

import androidx.cardview.widget.CardView;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class CardItemBinding2 {
  public final RelativeLayout headerLayout;

  public final CardView cardView;

  public final TextView titleView;

  public final LinearLayout infoLayout;

  public final TextView subtitleView;

  public final RelativeLayout bodyLayout;

  public final TextView dateView;

  public final ImageView iconView;

  public final CircleImageView avatarView;

  public final FrameLayout frameLayout;

  private final RelativeLayout rootView;

  private CardItemBinding2(RelativeLayout rootView, RelativeLayout headerLayout,
      CardView cardView, TextView titleView, LinearLayout infoLayout,
      TextView subtitleView, RelativeLayout bodyLayout,
      TextView dateView, ImageView iconView,
      CircleImageView avatarView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.cardView = cardView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.subtitleView = subtitleView;
    this.bodyLayout = bodyLayout;
    this.dateView = dateView;
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.frameLayout = frameLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CardItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: if the first five lookups succeed, the cast for bodyLayout
   * throws ClassCastException on any other root, while an earlier missing view throws
   * NullPointerException first.
   */
  public static CardItemBinding2 bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewFinder.findView(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewFinder.findView(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardTitleView;
      TextView titleView = ViewFinder.findView(rootView, R.id.cardTitleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewFinder.findView(rootView, R.id.infoLayout);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.cardSubtitleView;
      TextView subtitleView = ViewFinder.findView(rootView, R.id.cardSubtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      // No lookup and no id assignment here because the body is the root itself; id still holds
      // cardSubtitleView's value, which is harmless since the next assignment comes before any
      // further break.
      RelativeLayout bodyLayout = (RelativeLayout) rootView;

      id = R.id.dateView;
      TextView dateView = ViewFinder.findView(rootView, R.id.dateView);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.cardIconView;
      ImageView iconView = ViewFinder.findView(rootView, R.id.cardIconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.cardAvatarView;
      CircleImageView avatarView = ViewFinder.findView(rootView, R.id.cardAvatarView);
      if (avatarView == null) {
        break missingId;
      }

      // frameFiles is the last required view, so it is reported only when all eight earlier
      // lookups succeeded.
      id = R.id.frameFiles;
      FrameLayout frameLayout = ViewFinder.findView(rootView, R.id.frameFiles);
      if (frameLayout == null) {
        break missingId;
      }

      return new CardItemBinding2((RelativeLayout) rootView, headerLayout, cardView, titleView,
          infoLayout, subtitleView, bodyLayout, dateView, iconView, avatarView, frameLayout);
    }
    // Reached only by break; id holds the value assigned just before the failed lookup, e.g. a
    // null cardView leaves id at R.id.cardView and the message ends with that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
