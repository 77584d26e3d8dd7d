/*
 * Binds the scrollable_profile layout to typed fields: a circular avatar, a HorizontalScrollView,
 * two text views and three LinearLayouts named as tabs. inflate builds the layout, attaches it on
 * request and passes its root to bind. bind requires all seven children and a RelativeLayout root
 * before it constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.ViewFinder;

public final class ScrollableProfileBinding {
  /**
   * Set from the root passed to bind after a cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final CircleImageView avatar;

  /**
   * Cast to HorizontalScrollView, so the view under R.id.scroll_view must be that class or a
   * subclass.
   */
  public final HorizontalScrollView scrollView;

  public final TextView nameText;

  public final TextView subtitleText;

  public final LinearLayout firstTabLayout;

  public final LinearLayout secondTabLayout;

  public final LinearLayout thirdTabLayout;

  private ScrollableProfileBinding(RelativeLayout rootView, CircleImageView avatar,
      HorizontalScrollView scrollView, TextView nameText, TextView subtitleText,
      LinearLayout firstTabLayout, LinearLayout secondTabLayout, LinearLayout thirdTabLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.firstTabLayout = firstTabLayout;
    this.secondTabLayout = secondTabLayout;
    this.thirdTabLayout = thirdTabLayout;
  }

  public static ScrollableProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, so bind always receives the
    // inflated layout and never parent.
    View root = inflater.inflate(R.layout.scrollable_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in field order, and id is set before each one, so a break carries the ID of
   * the first missing child to the message. Example: avatar and scroll_view are present but
   * name_text is absent, so the exception names name_text and the tab layouts are not looked up.
   */
  public static ScrollableProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView =
          (HorizontalScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.first_tab_layout;
      LinearLayout firstTabLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = R.id.second_tab_layout;
      LinearLayout secondTabLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (secondTabLayout == null) {
        break missingId;
      }

      id = R.id.third_tab_layout;
      LinearLayout thirdTabLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (thirdTabLayout == null) {
        break missingId;
      }

      // Only reached when all seven views are non-null; the root cast fails with
      // ClassCastException for a root of another type.
      return new ScrollableProfileBinding((RelativeLayout) rootView, avatar, scrollView, nameText,
          subtitleText, firstTabLayout, secondTabLayout, thirdTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
