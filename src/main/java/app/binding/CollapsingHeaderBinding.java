/*
 * Binds a screen rooted at a CoordinatorLayout holding an AppBarLayout, a CollapsingToolbarLayout,
 * a Toolbar and a NestedScrollView, plus a ButtonView, images, texts and row containers: thirteen
 * children in all. Control runs from the one-argument inflate through the three-argument inflate
 * into bind, which fills the private constructor. bind can also be called directly on a view that
 * was inflated elsewhere, as long as its root is a CoordinatorLayout containing all thirteen ids.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class CollapsingHeaderBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot replace the root reference.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonView buttonView, @NonNull AppBarLayout appBar, @NonNull ImageView heroImage,
      @NonNull TextView titleText, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView logoImage, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleText, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.appBar = appBar;
    this.heroImage = heroImage;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place the returned root itself,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which is what bind must
    // receive. The optional attach happens afterwards.
    View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several views are missing; a missing app bar,
    // for instance, is reported before a missing toolbar.
    missingId: {
      id = 2131361859;
      ButtonView buttonView = ViewFinder.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131361925;
      AppBarLayout appBar = ViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362141;
      ImageView heroImage = ViewFinder.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = 2131362142;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362183;
      RelativeLayout headerLayout = ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362331;
      ImageView logoImage = ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362334;
      LinearLayout rowOne = ViewFinder.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = 2131362366;
      LinearLayout rowTwo = ViewFinder.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = 2131362700;
      LinearLayout rowThree = ViewFinder.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = 2131362976;
      NestedScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363450;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363498;
      // Both the toolbar and the collapsing toolbar are found from rootView by id, not through
      // each other, so their nesting in the layout does not affect these lookups.
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363499;
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout. This happens only after
      // all thirteen lookups have succeeded.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, buttonView, appBar,
          heroImage, titleText, headerLayout, logoImage, rowOne, rowTwo, rowThree, scrollView,
          subtitleText, toolbar, collapsingToolbar);
    }
    // id still holds the value from the lookup that broke out, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
