package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Wraps the header_container layout; header is a nested ItemHeaderBinding2, not a plain view.
 */
public final class HeaderContainerBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final ItemHeaderBinding2 header;

  private HeaderContainerBinding(ConstraintLayout rootView, ConstraintLayout content,
      ItemHeaderBinding2 header) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderContainerBinding bind(@NonNull View rootView) {
    // content is the root itself, so the cast fails with ClassCastException for any root that is
    // not a ConstraintLayout.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id = R.id.header;
    // Only the header view is checked here; its own children are then checked by
    // ItemHeaderBinding2.bind.
    View header = ViewFinder.find(rootView, R.id.header);
    if (header == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any missing view inside the header is reported by ItemHeaderBinding2.bind, not by the message
    // above.
    ItemHeaderBinding2 headerBinding = ItemHeaderBinding2.bind(header);

    return new HeaderContainerBinding((ConstraintLayout) rootView, content, headerBinding);
  }

  @NonNull
  public static HeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.header_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
