/*
 * Binds a scrolling form screen: a ConstraintLayout root with a toolbar, scroll view, logo, three
 * inner layouts, two text fields and an action button. inflate builds the tree from
 * R.layout.length_hit_layout and calls bind. bind resolves the nine children by ID in a fixed
 * order and throws a NullPointerException naming the first missing one. getRoot exposes the
 * ConstraintLayout, and every field is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

public final class ScrollFormBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final TextViewCF firstTextField;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextViewCF secondTextField;

  @NonNull
  public final Toolbar toolbar;

  private ScrollFormBinding2(@NonNull ConstraintLayout rootView, @NonNull ButtonView actionButton,
      @NonNull TextViewCF firstTextField, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout footerLayout,
      @NonNull ImageView logoImage, @NonNull ScrollView scrollView,
      @NonNull TextViewCF secondTextField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstTextField = firstTextField;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.secondTextField = secondTextField;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attach. The root gets no parent layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.length_hit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first failure, with id holding the failed ID. If scrollView and toolbar
    // are both missing, the four lookups before scrollView succeed and the error names scrollView.
    // The toolbar check never runs.
    missingId: {
      // headerLayout is filled from the ID mainContainer, whose name does not match the field.
      id = R.id.mainContainer;
      LinearLayout headerLayout = ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewFinder.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewFinder.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // footerLayout comes from the ID formFooter.
      id = R.id.formFooter;
      LinearLayout footerLayout = ViewFinder.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ButtonView actionButton = ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.firstTextField;
      TextViewCF firstTextField = ViewFinder.findChildViewById(rootView, id);
      if (firstTextField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.secondTextField;
      TextViewCF secondTextField = ViewFinder.findChildViewById(rootView, id);
      if (secondTextField == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, which differs from the lookup order. The root
      // must be a ConstraintLayout or this cast throws after all nine lookups.
      return new ScrollFormBinding2((ConstraintLayout) rootView, actionButton, firstTextField,
          headerLayout, bodyLayout, footerLayout, logoImage, scrollView, secondTextField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
