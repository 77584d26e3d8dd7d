/*
 * Wraps the form_with_spinners layout and exposes sixteen public view fields, among them a
 * RecyclerView, two Spinners and a toolbar. inflate builds the view tree and hands it to bind,
 * which looks up each required ID in a fixed order and fails on the first absent one. The
 * contentLayout field is not a separate child but the root itself, so it and getRoot return the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class FormWithSpinnersBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout bottomLayout;

  public final TextViewCF titleText;

  public final LinearLayout topLayout;

  public final RelativeLayout emptyStateLayout;

  public final LinearLayout middleLayout;

  public final ImageView avatarImage;

  /**
   * Same object as rootView, so anything done through this field and through getRoot acts on one
   * view.
   */
  public final ConstraintLayout contentLayout;

  public final LinearLayout footerLayout;

  public final ImageView firstIconImage;

  public final Spinner firstSpinner;

  public final ImageView fourthIconImage;

  public final RecyclerView recyclerView;

  public final ImageView secondIconImage;

  public final Spinner secondSpinner;

  public final ImageView thirdIconImage;

  public final Toolbar toolbar;

  /**
   * Parameter order differs from field declaration order; bind passes arguments positionally in
   * parameter order, so reordering here must be mirrored in the call at the end of bind.
   */
  private FormWithSpinnersBinding(ConstraintLayout rootView, LinearLayout topLayout,
      LinearLayout middleLayout, LinearLayout bottomLayout, TextViewCF titleText,
      RelativeLayout emptyStateLayout, ImageView avatarImage, ConstraintLayout contentLayout,
      LinearLayout footerLayout, ImageView firstIconImage, ImageView secondIconImage,
      ImageView thirdIconImage, ImageView fourthIconImage, RecyclerView recyclerView,
      Spinner firstSpinner, Spinner secondSpinner, Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.middleLayout = middleLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.firstIconImage = firstIconImage;
    this.secondIconImage = secondIconImage;
    this.thirdIconImage = thirdIconImage;
    this.fourthIconImage = fourthIconImage;
    this.recyclerView = recyclerView;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result comes back detached and without layout params
   * from a parent.
   */
  public static FormWithSpinnersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormWithSpinnersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below; attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.form_with_spinners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormWithSpinnersBinding bind(View rootView) {
    int id;
    // Lookups run in this order and stop at the first null result, so a layout missing both
    // topLayout and toolbar reports only topLayout.
    missingId: {
      LinearLayout topLayout = ViewFinder.findView(rootView, R.id.topLayout);
      if (topLayout == null) {
        id = R.id.topLayout;
        break missingId;
      }
      LinearLayout middleLayout = ViewFinder.findView(rootView, R.id.middleLayout);
      if (middleLayout == null) {
        id = R.id.middleLayout;
        break missingId;
      }
      LinearLayout bottomLayout = ViewFinder.findView(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        id = R.id.bottomLayout;
        break missingId;
      }
      TextViewCF titleText = ViewFinder.findView(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }
      RelativeLayout emptyStateLayout = ViewFinder.findView(rootView, R.id.emptyStateLayout);
      if (emptyStateLayout == null) {
        id = R.id.emptyStateLayout;
        break missingId;
      }
      ImageView avatarImage = ViewFinder.findView(rootView, R.id.avatarImage);
      if (avatarImage == null) {
        id = R.id.avatarImage;
        break missingId;
      }
      // The root view itself is exposed as contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      // This ID is spelled footer_layout with an underscore, unlike the camel-case IDs around it;
      // the layout must declare it in exactly that spelling.
      LinearLayout footerLayout = ViewFinder.findView(rootView, R.id.footer_layout);
      if (footerLayout == null) {
        id = R.id.footer_layout;
        break missingId;
      }
      ImageView firstIconImage = ViewFinder.findView(rootView, R.id.firstIconImage);
      if (firstIconImage == null) {
        id = R.id.firstIconImage;
        break missingId;
      }
      ImageView secondIconImage = ViewFinder.findView(rootView, R.id.secondIconImage);
      if (secondIconImage == null) {
        id = R.id.secondIconImage;
        break missingId;
      }
      ImageView thirdIconImage = ViewFinder.findView(rootView, R.id.thirdIconImage);
      if (thirdIconImage == null) {
        id = R.id.thirdIconImage;
        break missingId;
      }
      ImageView fourthIconImage = ViewFinder.findView(rootView, R.id.fourthIconImage);
      if (fourthIconImage == null) {
        id = R.id.fourthIconImage;
        break missingId;
      }
      // Same underscore spelling here: recycler_view.
      RecyclerView recyclerView = ViewFinder.findView(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      Spinner firstSpinner = ViewFinder.findView(rootView, R.id.firstSpinner);
      if (firstSpinner == null) {
        id = R.id.firstSpinner;
        break missingId;
      }
      Spinner secondSpinner = ViewFinder.findView(rootView, R.id.secondSpinner);
      if (secondSpinner == null) {
        id = R.id.secondSpinner;
        break missingId;
      }
      Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // The cast already succeeded once for contentLayout; a root that is not a ConstraintLayout
      // throws ClassCastException at that earlier point, before footer_layout and the views after
      // it are checked.
      return new FormWithSpinnersBinding((ConstraintLayout) rootView, topLayout, middleLayout,
          bottomLayout, titleText, emptyStateLayout, avatarImage, contentLayout, footerLayout,
          firstIconImage, secondIconImage, thirdIconImage, fourthIconImage, recyclerView,
          firstSpinner, secondSpinner, toolbar);
    }
    // Runs only after a break; getResourceName gives the full name of the first missing ID, and
    // the unchecked NullPointerException carries it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
