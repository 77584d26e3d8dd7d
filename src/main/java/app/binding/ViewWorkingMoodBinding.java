/*
 * Binds view_working_mood to a typed holder. inflate creates the layout under an optional parent,
 * attaches it by hand only on request, and passes the root to bind. bind looks up the seven
 * required children by id in declaration order. It either returns a binding holding them with the
 * root, or throws naming the first absent id.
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

import util.ViewFinder;

/**
 * Typed references for view_working_mood (app.mood.WorkingMoodView): the hours card with the
 * registered hour, today's and the week's totals, and the mood prompt (its title and the mood
 * widget's row, which MoodWidget looks up by id), all required.
 */
public final class ViewWorkingMoodBinding {
	@NonNull private final LinearLayout rootView;

	@NonNull public final LinearLayout contentLayout;

	@NonNull public final LinearLayout hoursCard;

	@NonNull public final TextView hourText;

	@NonNull public final TextView todayText;

	@NonNull public final TextView weekText;

	@NonNull public final LinearLayout moodLayout;

	@NonNull public final TextView moodTitleText;

	private ViewWorkingMoodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
			@NonNull LinearLayout hoursCard, @NonNull TextView hourText, @NonNull TextView todayText,
			@NonNull TextView weekText, @NonNull LinearLayout moodLayout, @NonNull TextView moodTitleText) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.hoursCard = hoursCard;
		this.hourText = hourText;
		this.todayText = todayText;
		this.weekText = weekText;
		this.moodLayout = moodLayout;
		this.moodTitleText = moodTitleText;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewWorkingMoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is false here so the call returns the layout's own root, not the parent;
		// the parent only supplies its layout params.
		View root = inflater.inflate(R.layout.view_working_mood, parent, false);
		// A true flag with a null parent ends in a NullPointerException from addView.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewWorkingMoodBinding bind(@NonNull View rootView) {
		int id;
		// Each break leaves id at the view just looked up. For example, a layout lacking weekText
		// stops after todayText is found, with id equal to R.id.weekText.
		missingId: {
			id = R.id.contentLayout;
			LinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.hoursCard;
			LinearLayout hoursCard = ViewFinder.findChildViewById(rootView, id);
			if (hoursCard == null) {
				break missingId;
			}

			id = R.id.hourText;
			TextView hourText = ViewFinder.findChildViewById(rootView, id);
			if (hourText == null) {
				break missingId;
			}

			id = R.id.todayText;
			TextView todayText = ViewFinder.findChildViewById(rootView, id);
			if (todayText == null) {
				break missingId;
			}

			id = R.id.weekText;
			TextView weekText = ViewFinder.findChildViewById(rootView, id);
			if (weekText == null) {
				break missingId;
			}

			id = R.id.moodLayout;
			LinearLayout moodLayout = ViewFinder.findChildViewById(rootView, id);
			if (moodLayout == null) {
				break missingId;
			}

			id = R.id.moodTitleText;
			TextView moodTitleText = ViewFinder.findChildViewById(rootView, id);
			if (moodTitleText == null) {
				break missingId;
			}

			// The root given to bind has to be a LinearLayout; any other view fails this cast.
			return new ViewWorkingMoodBinding((LinearLayout) rootView, contentLayout, hoursCard, hourText,
					todayText, weekText, moodLayout, moodTitleText);
		}
		// The thrown message carries the resource's full package:type/entry name rather than the
		// raw int.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
