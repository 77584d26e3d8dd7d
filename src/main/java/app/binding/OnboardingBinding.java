/*
 * Binds a RelativeLayout-rooted view tree to seven typed, final fields: a ViewPager, two
 * ImageViews, two RelativeLayouts, a TextViewCF and a ComponentViewPagerPoints. inflate builds the
 * tree from a layout resource and passes it to bind. bind looks up six children by ID, and one
 * field is the root itself rather than a child. A returned binding has every field set, and a
 * missing child makes bind throw instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.valtevel.woworker.customviews.ComponentViewPagerPoints;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class OnboardingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager baseViewPager;

  @NonNull
  public final ImageView cover;

  /**
   * Holds the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout fatherLayout;

  @NonNull
  public final TextViewCF messaje;

  @NonNull
  public final ImageView viewImage;

  @NonNull
  public final RelativeLayout viewMessages;

  @NonNull
  public final ComponentViewPagerPoints viewPoints;

  private OnboardingBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager baseViewPager,
      @NonNull ImageView cover, @NonNull RelativeLayout fatherLayout, @NonNull TextViewCF messaje,
      @NonNull ImageView viewImage, @NonNull RelativeLayout viewMessages,
      @NonNull ComponentViewPagerPoints viewPoints) {
    this.rootView = rootView;
    this.baseViewPager = baseViewPager;
    this.cover = cover;
    this.fatherLayout = fatherLayout;
    this.messaje = messaje;
    this.viewImage = viewImage;
    this.viewMessages = viewMessages;
    this.viewPoints = viewPoints;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-derived layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558494, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its ID in id and jumps to the throw. If only viewPoints is absent,
    // id ends as 2131362610 and the message names that resource.
    missingId: {
      id = 2131362081;
      ViewPager baseViewPager = ViewFinder.findChildView(rootView, id);
      if (baseViewPager == null) {
        break missingId;
      }

      id = 2131362136;
      ImageView cover = ViewFinder.findChildView(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // No lookup or null check is made because the root is always present. This cast fails with
      // ClassCastException if the root is not a RelativeLayout, before the later lookups run.
      RelativeLayout fatherLayout = (RelativeLayout) rootView;

      id = 2131362330;
      TextViewCF messaje = ViewFinder.findChildView(rootView, id);
      if (messaje == null) {
        break missingId;
      }

      id = 2131362582;
      ImageView viewImage = ViewFinder.findChildView(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = 2131362583;
      RelativeLayout viewMessages = ViewFinder.findChildView(rootView, id);
      if (viewMessages == null) {
        break missingId;
      }

      id = 2131362610;
      ComponentViewPagerPoints viewPoints = ViewFinder.findChildView(rootView, id);
      if (viewPoints == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as fatherLayout, so the two
      // fields refer to one view.
      return new OnboardingBinding((RelativeLayout) rootView, baseViewPager, cover, fatherLayout,
          messaje, viewImage, viewMessages, viewPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
