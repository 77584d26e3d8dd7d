/*
 * Turns a reviewer_period_item view tree into typed references. inflate builds the tree and hands
 * its root to bind. bind looks up six required children in a fixed order and either returns a
 * binding holding them or throws, naming the first missing id. The binding keeps no state beyond
 * these final references, so one instance per inflated row is enough, and it stays valid as long
 * as the views do.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of reviewer_period_item: a period to review, with its evaluator, the evaluated person, its state and state icon.
 */
public final class ReviewerPeriodItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ImageView iconView;

  /**
   * Private, so every instance comes from bind and holds six non-null children; the field names do
   * not follow the ids, e.g. subtitleView holds reviewer_period_title, timeView holds
   * reviewer_period_subtitle and titleView holds reviewer_period_evaluated.
   */
  private ReviewerPeriodItemBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView, @NonNull TextView timeView, @NonNull TextView dateView, @NonNull TextView titleView, @NonNull TextView statusView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.dateView = dateView;
    this.titleView = titleView;
    this.statusView = statusView;
    this.iconView = iconView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, but
    // returns the inflated root itself rather than parent; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.reviewer_period_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerPeriodItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.reviewer_period_title;
      TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.reviewer_period_subtitle;
      TextView timeView = ViewFinder.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.reviewer_period_evaluator;
      TextView dateView = ViewFinder.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.reviewer_period_evaluated;
      TextView titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.reviewer_period_state;
      TextView statusView = ViewFinder.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.reviewer_period_icon;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast throws ClassCastException here, after all lookups succeed, if the layout root is
      // not a LinearLayout.
      return new ReviewerPeriodItemBinding((LinearLayout) rootView, subtitleView, timeView, dateView, titleView, statusView, iconView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
