/*
 * Inflates or wraps image_text and exposes its LinearLayout root as container, together with a
 * TextViewCF and an ImageView. Only text_view and image_ are looked up, because the container is
 * the root itself. inflate delegates to bind, which throws naming the first id whose lookup
 * returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ImageTextBinding4 {
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCF textView;

  /**
   * The constructor takes textView before image, which is the reverse of the field declaration
   * order; bind passes them in this order.
   */
  private ImageTextBinding4(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextViewCF textView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
    this.image = image;
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding4 bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // The root doubles as container, so no lookup is made for it and it can never trigger the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException here,
      // before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_view;
      TextViewCF textView = ViewFinder.find(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.image_;
      ImageView image = ViewFinder.find(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The same LinearLayout is passed as both rootView and container, so the two fields refer to
      // one object.
      return new ImageTextBinding4(container, container, textView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
