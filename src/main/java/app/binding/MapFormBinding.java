/*
 * Binds the map_form layout to one object whose fields hold its fourteen child views plus the
 * root, including a map view, a switch, three labels and a toolbar. The inflate overloads build
 * the tree and pass its root to bind. bind resolves the children by id in declaration order and
 * throws for the first one missing. formLayout is the root itself, so formLayout and the private
 * rootView are the same ConstraintLayout. A caller that renames or removes any listed id in the
 * layout makes every bind of this layout throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.events.event_map_location.CustomMapView;

import util.ViewFinder;

public final class MapFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final ButtonViewCF saveButton;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final SwitchCF enabledSwitch;

  @NonNull
  public final TextViewCF labelOne;

  @NonNull
  public final TextViewCF labelTwo;

  @NonNull
  public final TextViewCF labelThree;

  @NonNull
  public final Toolbar toolbar;

  private MapFormBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView actionButton,
      @NonNull ButtonViewCF saveButton, @NonNull ConstraintLayout formLayout,
      @NonNull EditText textInput, @NonNull RelativeLayout firstPanel,
      @NonNull RelativeLayout secondPanel, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull CustomMapView mapView,
      @NonNull SwitchCF enabledSwitch, @NonNull TextViewCF labelOne, @NonNull TextViewCF labelTwo,
      @NonNull TextViewCF labelThree, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.saveButton = saveButton;
    this.formLayout = formLayout;
    this.textInput = textInput;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.mapView = mapView;
    this.enabledSwitch = enabledSwitch;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MapFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so no parent layout params apply and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the value returned is the form's root. The parent, if given, only
    // shapes its layout params. Manual attaching requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFormBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if only map_view is absent, the seven lookups before it succeed, id is then set to
    // R.id.map_view, the lookup returns null, and the exception names map_view. switch, labels and
    // toolbar are not looked up.
    missingId: {
      id = R.id.map_action_button;
      ButtonView actionButton = ViewFinder.findChild(rootView, R.id.map_action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonViewCF saveButton = ViewFinder.findChild(rootView, R.id.save_button);
      if (saveButton == null) {
        break missingId;
      }

      // This cast comes after the two button lookups. If a button is missing, that error wins;
      // otherwise a root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining checks.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;
      id = R.id.text_input;
      EditText textInput = ViewFinder.findChild(rootView, R.id.text_input);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.first_panel;
      RelativeLayout firstPanel = ViewFinder.findChild(rootView, R.id.first_panel);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.second_panel;
      RelativeLayout secondPanel = ViewFinder.findChild(rootView, R.id.second_panel);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewFinder.findChild(rootView, R.id.first_image);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewFinder.findChild(rootView, R.id.second_image);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.map_view;
      CustomMapView mapView = ViewFinder.findChild(rootView, R.id.map_view);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      SwitchCF enabledSwitch = ViewFinder.findChild(rootView, R.id.enabled_switch);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.map_label_one;
      TextViewCF labelOne = ViewFinder.findChild(rootView, R.id.map_label_one);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.map_label_two;
      TextViewCF labelTwo = ViewFinder.findChild(rootView, R.id.map_label_two);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.map_label_three;
      TextViewCF labelThree = ViewFinder.findChild(rootView, R.id.map_label_three);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChild(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same object as formLayout, which was
      // already cast.
      return new MapFormBinding((ConstraintLayout) rootView, actionButton, saveButton, formLayout,
          textInput, firstPanel, secondPanel, firstImage, secondImage, mapView, enabledSwitch,
          labelOne, labelTwo, labelThree, toolbar);
    }
    // The id left by the last assignment before the break is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
