/*
 * Wraps working_hour_register in a holder of eight required child views plus its LinearLayout
 * root. Either inflate overload creates the layout and hands its root to bind. bind finds the
 * children by id in a fixed order, stores them in final fields and throws on the first id it
 * cannot find. Some fields are named unlike their ids: avatar holds register_date_icon and icon
 * holds register_incidence_icon.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

/**
 * Holds the views of working_hour_register, the clock-in dialog: the status columns, the date and incidence lines with their icons, the swipe control and the reminder row.
 */
public final class WorkingHourRegisterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout footer;

  private WorkingHourRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull TextView title, @NonNull ImageView avatar, @NonNull TextView subtitle, @NonNull TextView label, @NonNull ImageView icon, @NonNull LinearLayout content, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.label = label;
    this.icon = icon;
    this.content = content;
    this.footer = footer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, LayoutInflater ignores the layout_
   * attributes of the root, so the caller has to place the returned root itself.
   */
  @NonNull
  public static WorkingHourRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkingHourRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not the parent, because attachToRoot is false; attaching is done
    // just below.
    View root = inflater.inflate(R.layout.working_hour_register, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHourRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it on the missing
    // view. A layout that has everything up to register_label but lacks register_incidence_icon is
    // reported as register_incidence_icon.
    missingId: {
      id = R.id.register_header;
      LinearLayout header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.register_date_icon;
      ImageView avatar = ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.register_subtitle;
      TextView subtitle = ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.register_label;
      TextView label = ViewFinder.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.register_incidence_icon;
      ImageView icon = ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.register_content;
      LinearLayout content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.register_footer;
      LinearLayout footer = ViewFinder.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // bind expects a LinearLayout root; any other view type makes this cast throw
      // ClassCastException.
      return new WorkingHourRegisterBinding((LinearLayout) rootView, header, title, avatar, subtitle, label, icon, content, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
