/*
 * Inflates or wraps photo_form and holds typed references to twenty-one views under its
 * RelativeLayout root, including image views, nested layouts, a progress bar, a
 * MultiAutoCompleteTextViewCF input and a set of toolbar views. Both inflate overloads end in
 * bind. bind makes twenty id lookups in a fixed order that differs from the field order and takes
 * the twenty-first reference from the root itself. The constructor runs only if every lookup
 * returns a view, otherwise a NullPointerException names the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class PhotoFormBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final AddPhotoView addPhoto;

  @NonNull
  public final TextViewCF caption;

  @NonNull
  public final ImageView icon;

  /**
   * Unlike image1 to image4, this field is a RelativeLayout, resolved from R.id.image.
   */
  @NonNull
  public final RelativeLayout image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MultiAutoCompleteTextViewCF searchInput;

  /**
   * This field is not looked up: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final ButtonView toolbarInboxButton;

  @NonNull
  public final TextViewCF toolbarInoboxText;

  @NonNull
  public final ImageView toolbarProfileImage;

  @NonNull
  public final LinearLayout toolbarProfileLayout;

  @NonNull
  public final CircleImageView toolbarProfileUserImage;

  @NonNull
  public final TextViewCF toolbarProfileUserName;

  @NonNull
  public final TextViewCF toolbarTitle;

  /**
   * Parameters follow the field declaration order, not the lookup order in bind. image1 to image4
   * are all ImageView and several TextViewCF parameters sit side by side, so swapping two of them
   * would still compile but wire the wrong views.
   */
  private PhotoFormBinding(@NonNull RelativeLayout rootView, @NonNull AddPhotoView addPhoto,
      @NonNull TextViewCF caption, @NonNull ImageView icon, @NonNull RelativeLayout image,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull LinearLayout layout, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull ProgressBar progress,
      @NonNull MultiAutoCompleteTextViewCF searchInput, @NonNull RelativeLayout toolbarContainer,
      @NonNull ButtonView toolbarInboxButton, @NonNull TextViewCF toolbarInoboxText,
      @NonNull ImageView toolbarProfileImage, @NonNull LinearLayout toolbarProfileLayout,
      @NonNull CircleImageView toolbarProfileUserImage,
      @NonNull TextViewCF toolbarProfileUserName, @NonNull TextViewCF toolbarTitle) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.caption = caption;
    this.icon = icon;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.progress = progress;
    this.searchInput = searchInput;
    this.toolbarContainer = toolbarContainer;
    this.toolbarInboxButton = toolbarInboxButton;
    this.toolbarInoboxText = toolbarInoboxText;
    this.toolbarProfileImage = toolbarProfileImage;
    this.toolbarProfileLayout = toolbarProfileLayout;
    this.toolbarProfileUserImage = toolbarProfileUserImage;
    this.toolbarProfileUserName = toolbarProfileUserName;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML layout_* attributes of the root are not applied as layout params
    // until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the inflated root without attaching it. Attachment
    // happens below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.photo_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFormBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // The order of checks below, not the field order, decides which id is reported. For example,
    // if both layout and image4 are missing, layout is checked first, so the message names layout.
    missingId: {
      id = R.id.add_photo;
      AddPhotoView addPhoto = ViewFinder.find(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.caption;
      TextViewCF caption = ViewFinder.find(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewFinder.find(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewFinder.find(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewFinder.find(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewFinder.find(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewFinder.find(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // image is checked after layout and before layout1, so a missing image is reported only once
      // the first seven lookups have succeeded.
      id = R.id.image;
      RelativeLayout image = ViewFinder.find(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewFinder.find(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewFinder.find(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewFinder.find(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_input;
      MultiAutoCompleteTextViewCF searchInput = ViewFinder.find(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // toolbar_title is checked ahead of image4 and the remaining toolbar views, even though its
      // field is declared and passed last.
      id = R.id.toolbar_title;
      TextViewCF toolbarTitle = ViewFinder.find(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewFinder.find(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      // No lookup is made for the container; the root is cast instead. A root that is not a
      // RelativeLayout throws ClassCastException here, after fourteen lookups have already
      // succeeded.
      RelativeLayout toolbarContainer = (RelativeLayout) rootView;

      id = R.id.toolbar_inbox_button;
      ButtonView toolbarInboxButton = ViewFinder.find(rootView, id);
      if (toolbarInboxButton == null) {
        break missingId;
      }

      id = R.id.toolbar_inobox_text;
      TextViewCF toolbarInoboxText = ViewFinder.find(rootView, id);
      if (toolbarInoboxText == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_image;
      ImageView toolbarProfileImage = ViewFinder.find(rootView, id);
      if (toolbarProfileImage == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_layout;
      LinearLayout toolbarProfileLayout = ViewFinder.find(rootView, id);
      if (toolbarProfileLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_user_image;
      CircleImageView toolbarProfileUserImage = ViewFinder.find(rootView, id);
      if (toolbarProfileUserImage == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_user_name;
      TextViewCF toolbarProfileUserName = ViewFinder.find(rootView, id);
      if (toolbarProfileUserName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as toolbarContainer, and the argument order here
      // must match the constructor's parameter order exactly.
      return new PhotoFormBinding((RelativeLayout) rootView, addPhoto, caption, icon, image, image1,
          image2, image3, image4, layout, layout1, layout2, progress, searchInput, toolbarContainer,
          toolbarInboxButton, toolbarInoboxText, toolbarProfileImage, toolbarProfileLayout,
          toolbarProfileUserImage, toolbarProfileUserName, toolbarTitle);
    }
    // The resource name is built from whichever id was last assigned before the break, so it
    // matches the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
