/*
 * Holds typed references to the children of the calendar_event layout so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. It looks up each required
 * child by id and builds the holder through the private constructor only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import util.ViewFinder;

public final class CalendarEventBinding {
	/**
	 * Exposed only through getRoot; bind casts the given root to LinearLayout, so a root of
	 * another class fails with ClassCastException.
	 */
	@NonNull private final LinearLayout rootView;

	@NonNull public final CalendarEvents calendarEvents;

	@NonNull public final TextView titleView;

	@NonNull public final TextView subtitleView;

	private CalendarEventBinding(@NonNull LinearLayout rootView, @NonNull CalendarEvents calendarEvents,
			@NonNull TextView titleView, @NonNull TextView subtitleView) {
		this.rootView = rootView;
		this.calendarEvents = calendarEvents;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CalendarEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater derive layout params from
		// parent without adding the view; attaching is done separately below.
		View root = inflater.inflate(R.layout.calendar_event, parent, false);
		// With attachToParent true, parent must be non-null because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CalendarEventBinding bind(@NonNull View rootView) {
		// Each lookup leaves the block with the id of the first missing view.
		int id;
		missingId: {
			id = R.id.calendar_event;
			CalendarEvents calendarEvents = ViewFinder.findView(rootView, id);
			if (calendarEvents == null) {
				break missingId;
			}

			id = R.id.title_view;
			TextView titleView = ViewFinder.findView(rootView, id);
			if (titleView == null) {
				break missingId;
			}

			id = R.id.subtitle_view;
			TextView subtitleView = ViewFinder.findView(rootView, id);
			if (subtitleView == null) {
				break missingId;
			}

			// Reached only after all three lookups returned non-null, which is what lets the
			// constructor's parameters be non-null.
			return new CalendarEventBinding((LinearLayout) rootView, calendarEvents, titleView, subtitleView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
