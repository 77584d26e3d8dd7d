/*
 * Binds a RelativeLayout-rooted view tree to nine typed, final child-view fields, so each child is
 * found by ID once at bind time. inflate creates the tree from a layout resource and delegates to
 * bind, and bind can also wrap a view that already exists. Every field is filled before the
 * constructor runs, so a returned binding never holds a null child; a child that cannot be found
 * causes an exception instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class CardItemBinding4 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCF addressTextView;

  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final TextViewCF cityCaption;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout fatherLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final ImageView viewJobOffer;

  private CardItemBinding4(@NonNull RelativeLayout rootView, @NonNull TextViewCF addressTextView,
      @NonNull LinearLayout clickLayout, @NonNull TextViewCF cityCaption,
      @NonNull ImageView cover, @NonNull LinearLayout fatherLayout,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextViewCF title, @NonNull ImageView viewJobOffer) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.clickLayout = clickLayout;
    this.cityCaption = cityCaption;
    this.cover = cover;
    this.fatherLayout = fatherLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.title = title;
    this.viewJobOffer = viewJobOffer;
  }

  /**
   * Returns the same object that was passed to bind, typed as its RelativeLayout root.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not added to
    // any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, but a non-null parent still shapes the
    // root's layout parameters. The addView below does the attaching and requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558642, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding4 bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in ascending ID order and stop at the first null. That ID stays in id,
    // so the error names one view: the absent view with the lowest ID.
    missingId: {
      id = 2131361894;
      TextViewCF addressTextView = ViewFinder.findChildView(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = 2131362034;
      LinearLayout clickLayout = ViewFinder.findChildView(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = 2131362107;
      TextViewCF cityCaption = ViewFinder.findChildView(rootView, id);
      if (cityCaption == null) {
        break missingId;
      }

      id = 2131362136;
      ImageView cover = ViewFinder.findChildView(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362166;
      LinearLayout fatherLayout = ViewFinder.findChildView(rootView, id);
      if (fatherLayout == null) {
        break missingId;
      }

      id = 2131362272;
      LinearLayout footerLayout = ViewFinder.findChildView(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362273;
      RelativeLayout headerLayout = ViewFinder.findChildView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362840;
      TextViewCF title = ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363287;
      ImageView viewJobOffer = ViewFinder.findChildView(rootView, id);
      if (viewJobOffer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when all nine children were found.
      return new CardItemBinding4((RelativeLayout) rootView, addressTextView, clickLayout,
          cityCaption, cover, fatherLayout, footerLayout, headerLayout, title, viewJobOffer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. If no
    // resource exists for the ID, it throws Resources.NotFoundException before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
