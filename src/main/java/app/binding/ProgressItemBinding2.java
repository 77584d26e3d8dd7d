/*
 * Binds a RelativeLayout list row with badge, thumbnail, title, subtitle, time text, progress bar
 * and two inner layouts. It is inflated from R.layout.activity_rss_list_row. bind resolves all
 * eight children by ID and throws a NullPointerException naming the first missing one. There is no
 * getRoot, so the row is reached only through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ProgressItemBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private ProgressItemBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitleText,
      @NonNull ImageView thumbnail, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ProgressItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters without attaching. The manual addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rss_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order decides which missing ID is reported. If progressBar and titleText are both absent,
    // the break happens at progressBar and titleText is never looked up.
    missingId: {
      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewFinder.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewFinder.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewFinder.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // timeText is filled from the view with ID labelText, not an ID named after the field.
      // Moving the time text to another view means changing the ID here.
      id = R.id.labelText;
      TextView timeText = ViewFinder.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order. The
      // root must be a RelativeLayout for this cast.
      return new ProgressItemBinding2((RelativeLayout) rootView, badgeIcon, contentLayout,
          footerLayout, progressBar, subtitleText, thumbnail, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
