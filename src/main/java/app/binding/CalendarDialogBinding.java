/*
 * Resolves the calendar_dialog layout into typed fields for its title, close button and month
 * view, all non-null once built. inflate builds the tree and calls bind. bind looks up titleText,
 * closeButton and calendarEvents in that order and throws on the first absent one, so the
 * constructor only ever receives views that were found.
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
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import util.ViewFinder;

/**
 * Typed references for calendar_dialog (dialog.CalendarDialog): its title, the close button and
 * the month calendar, all required.
 */
public final class CalendarDialogBinding {
	@NonNull private final LinearLayout rootView;

	@NonNull public final TextView titleText;

	@NonNull public final ImageView closeButton;

	@NonNull public final CalendarEvents calendarEvents;

	private CalendarDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
			@NonNull ImageView closeButton, @NonNull CalendarEvents calendarEvents) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.closeButton = closeButton;
		this.calendarEvents = calendarEvents;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing true here would make inflate return parent instead of the layout root, which
		// bind would then treat as the root; so the root is attached separately below.
		View root = inflater.inflate(R.layout.calendar_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CalendarDialogBinding bind(@NonNull View rootView) {
		// Tracks the id under lookup; the throw after the block reads it to name the missing view.
		int id;
		missingId: {
			id = R.id.titleText;
			TextView titleText = ViewFinder.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.closeButton;
			ImageView closeButton = ViewFinder.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			id = R.id.calendarEvents;
			CalendarEvents calendarEvents = ViewFinder.findChildViewById(rootView, id);
			if (calendarEvents == null) {
				break missingId;
			}

			// The cast assumes the root of calendar_dialog is a LinearLayout; otherwise it throws
			// ClassCastException.
			return new CalendarDialogBinding((LinearLayout) rootView, titleText, closeButton, calendarEvents);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
