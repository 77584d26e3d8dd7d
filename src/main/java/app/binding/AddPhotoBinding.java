/*
 * Wraps the add_photo layout, whose root view is itself an AddPhotoView, so the binding holds that
 * one view twice, as root and as photoView. inflate builds the view tree and passes it to bind,
 * which rejects null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.story.AddPhotoView;

public final class AddPhotoBinding {
  private final AddPhotoView root;

  public final AddPhotoView photoView;

  private AddPhotoBinding(AddPhotoView root, AddPhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
  }

  public AddPhotoView getRoot() {
    return root;
  }

  public static AddPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddPhotoBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is any other view type.
    AddPhotoView photoView = (AddPhotoView) rootView;
    return new AddPhotoBinding((AddPhotoView) rootView, photoView);
  }
}
