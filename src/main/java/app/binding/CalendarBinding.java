/*
 * Binds calendar_item, a LinearLayout whose one required child is a CalendarEvents view; inflate
 * creates the tree, and bind checks that child and wraps it together with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import util.ViewFinder;

/**
 * Binding for calendar_item, the month calendar row of the events and tickets lists.
 */
public final class CalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarEvents calendar;

  private CalendarBinding(@NonNull LinearLayout rootView, @NonNull CalendarEvents calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed: the lookup is checked directly and
    // the failure path throws inline.
    int id = R.id.calendar;
    CalendarEvents calendar = ViewFinder.findChildViewById(rootView, id);
    if (calendar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message uses the resource name, which ends in id/calendar here, so a mismatched layout
      // is easy to spot.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CalendarBinding((LinearLayout) rootView, calendar);
  }
}
