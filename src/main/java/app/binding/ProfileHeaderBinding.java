/*
 * Inflates or wraps profile_header and holds its RelativeLayout root together with a
 * ConstraintLayout header, two LinearLayouts, two ImageViews, a ProgressBar, a further
 * LinearLayout and two TextViews. The one-argument inflate passes no parent. The three-argument
 * inflate optionally attaches and then calls bind. bind resolves eight ids in order, reuses the
 * root for headerRightiLayout, and constructs the binding only when every lookup has returned a
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class ProfileHeaderBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout headerLeftobox;

  @NonNull
  public final ImageView headerRightiImage;

  @NonNull
  public final RelativeLayout headerRightiLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout header,
      @NonNull LinearLayout headerLeftobox, @NonNull ImageView headerRightiImage,
      @NonNull RelativeLayout headerRightiLayout, @NonNull ImageView image,
      @NonNull ProgressBar progress, @NonNull LinearLayout textLayout, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.header = header;
    this.headerLeftobox = headerLeftobox;
    this.headerRightiImage = headerRightiImage;
    this.headerRightiLayout = headerRightiLayout;
    this.image = image;
    this.progress = progress;
    this.textLayout = textLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. The explicit addView below attaches the
    // root when requested and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // Checks run header, header_leftobox, header_rightiImage, header_image, header_progress,
    // text_layout, text_view1, text_view2. If header_image and text_view2 are both absent, the
    // message names header_image because it is reached first.
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewFinder.find(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_leftobox;
      LinearLayout headerLeftobox = ViewFinder.find(rootView, id);
      if (headerLeftobox == null) {
        break missingId;
      }

      id = R.id.header_rightiImage;
      ImageView headerRightiImage = ViewFinder.find(rootView, id);
      if (headerRightiImage == null) {
        break missingId;
      }

      // This reference is the root cast, not a lookup, so it cannot take the missing-view path. A
      // root of another type throws ClassCastException here, after three lookups have passed.
      RelativeLayout headerRightiLayout = (RelativeLayout) rootView;

      // The image and progress fields come from the header_image and header_progress ids.
      id = R.id.header_image;
      ImageView image = ViewFinder.find(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header_progress;
      ProgressBar progress = ViewFinder.find(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewFinder.find(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewFinder.find(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewFinder.find(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView and headerRightiLayout receive the same object, so changes made through either
      // field apply to the root.
      return new ProfileHeaderBinding((RelativeLayout) rootView, header, headerLeftobox,
          headerRightiImage, headerRightiLayout, image, progress, textLayout, textView1, textView2);
    }
    // The id here is the last one assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
