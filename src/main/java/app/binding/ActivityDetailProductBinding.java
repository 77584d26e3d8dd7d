/*
 * Inflates or wraps the activity_detail_product layout and holds nineteen views from it, the root
 * plus eighteen children, as final fields. inflate turns the layout into a view tree and passes it
 * to bind, which looks each child up by ID in a fixed order and builds the binding only when every
 * one is found. The first ID that cannot be found stops the lookups and is reported by its
 * resource name in a NullPointerException, so a returned binding never has a null child field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import util.ViewFinder;

/**
 * Holds the views of activity_detail_product: a catalog product or a past exchange, its category badge, status, value and the exchange button.
 */
public final class ActivityDetailProductBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it for setContentView or for
   * adding to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final FrameLayout categoryIconContainer;

  @NonNull
  public final ImageView categoryIcon;

  /**
   * A second icon container and icon beside the category ones; bind requires both pairs.
   */
  @NonNull
  public final FrameLayout exchangeCategoryIconContainer;

  @NonNull
  public final ImageView exchangeCategoryIcon;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout instructionsLayout;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final ButtonView exchangeButton;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDetailProductBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout contentLayout, @NonNull ImageView productImage, @NonNull FrameLayout categoryIconContainer, @NonNull ImageView categoryIcon, @NonNull FrameLayout exchangeCategoryIconContainer, @NonNull ImageView exchangeCategoryIcon, @NonNull TextView categoryText, @NonNull TextView titleText, @NonNull ImageView coinIcon, @NonNull TextView valueText, @NonNull LinearLayout statusLayout, @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView descriptionText, @NonNull LinearLayout instructionsLayout, @NonNull TextView instructionsText, @NonNull ButtonView exchangeButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.productImage = productImage;
    this.categoryIconContainer = categoryIconContainer;
    this.categoryIcon = categoryIcon;
    this.exchangeCategoryIconContainer = exchangeCategoryIconContainer;
    this.exchangeCategoryIcon = exchangeCategoryIcon;
    this.categoryText = categoryText;
    this.titleText = titleText;
    this.coinIcon = coinIcon;
    this.valueText = valueText;
    this.statusLayout = statusLayout;
    this.dateText = dateText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.instructionsLayout = instructionsLayout;
    this.instructionsText = instructionsText;
    this.exchangeButton = exchangeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_product, parent, false);
    // attachToParent true needs a non-null parent; the root is then added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout edit that drops an ID fails here, at
    // inflate time.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailProductBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Each break leaves this labelled block early; only a full run of lookups reaches the return
    // inside it.
    missingId: {
      id = R.id.toolbar;
      // A null result is treated as no view with this ID under the root.
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewFinder.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.category_icon_container;
      FrameLayout categoryIconContainer = ViewFinder.findChildViewById(rootView, id);
      if (categoryIconContainer == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewFinder.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      // The exchange icon views are as required as the plain category ones: a layout missing
      // either pair cannot bind.
      id = R.id.exchange_category_icon_container;
      FrameLayout exchangeCategoryIconContainer = ViewFinder.findChildViewById(rootView, id);
      if (exchangeCategoryIconContainer == null) {
        break missingId;
      }

      id = R.id.exchange_category_icon;
      ImageView exchangeCategoryIcon = ViewFinder.findChildViewById(rootView, id);
      if (exchangeCategoryIcon == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewFinder.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewFinder.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewFinder.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewFinder.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Example: if status_text were absent, the lookups from toolbar through date_text succeed,
      // id is set to status_text, the break skips the remaining three lookups, and the error names
      // status_text only.
      id = R.id.status_text;
      TextView statusText = ViewFinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.instructions_layout;
      LinearLayout instructionsLayout = ViewFinder.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.instructions_text;
      TextView instructionsText = ViewFinder.findChildViewById(rootView, id);
      if (instructionsText == null) {
        break missingId;
      }

      id = R.id.exchange_button;
      ButtonView exchangeButton = ViewFinder.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityDetailProductBinding((LinearLayout) rootView, toolbar, contentLayout, productImage, categoryIconContainer, categoryIcon, exchangeCategoryIconContainer, exchangeCategoryIcon, categoryText, titleText, coinIcon, valueText, statusLayout, dateText, statusText, descriptionText, instructionsLayout, instructionsText, exchangeButton);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in id/ followed
    // by the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and this binding disagree; it is reported here with its name
    // instead of as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
