/*
 * Wraps the event_item layout in typed view references: four TextViews for the category, date and
 * title texts plus titleTxt1, an ImageView and a comment-count TextView. inflate creates the tree
 * and passes its root to bind, which checks each child in a fixed order and builds the holder only
 * if none is missing. A missing child stops binding with a NullPointerException naming that
 * child's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;

import util.ViewFinder;

public final class EventItemBinding {
	/**
	 * Exposed through getRoot; bind casts the root it receives to RelativeLayout, so a tree with
	 * another root class cannot be bound.
	 */
	@NonNull private final RelativeLayout rootView;

	@NonNull public final TextView categorySurveyTxt;

	@NonNull public final TextView dateTxt;

	@NonNull public final TextView titleTxt;

	@NonNull public final ImageView profileIMG;

	@NonNull public final TextView titleTxt1;

	@NonNull public final TextView totalCommentTxt;

	/**
	 * Does no checks of its own; the non-null guarantee on every field rests on bind having tested
	 * each argument before calling it.
	 */
	private EventItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView categorySurveyTxt,
			@NonNull TextView dateTxt, @NonNull TextView titleTxt, @NonNull ImageView profileIMG,
			@NonNull TextView titleTxt1, @NonNull TextView totalCommentTxt) {
		this.rootView = rootView;
		this.categorySurveyTxt = categorySurveyTxt;
		this.dateTxt = dateTxt;
		this.titleTxt = titleTxt;
		this.profileIMG = profileIMG;
		this.titleTxt1 = titleTxt1;
		this.totalCommentTxt = totalCommentTxt;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the root;
		// attachToRoot stays false and attaching happens below.
		View root = inflater.inflate(R.layout.event_item, parent, false);
		// Requires a non-null parent when attachToParent is true, since addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EventItemBinding bind(@NonNull View rootView) {
		// Each lookup leaves the block with the id of the first missing view.
		int id;
		missingId: {
			// Lookups run in this order, so when several children are missing the message names
			// the earliest; for example, with both dateTxt and total_comment_txt absent, it
			// reports dateTxt.
			id = R.id.category_survey_txt;
			TextView categorySurveyTxt = ViewFinder.findView(rootView, id);
			if (categorySurveyTxt == null) {
				break missingId;
			}

			id = R.id.dateTxt;
			TextView dateTxt = ViewFinder.findView(rootView, id);
			if (dateTxt == null) {
				break missingId;
			}

			id = R.id.titleTxt;
			TextView titleTxt = ViewFinder.findView(rootView, id);
			if (titleTxt == null) {
				break missingId;
			}

			id = R.id.profileIMG;
			ImageView profileIMG = ViewFinder.findView(rootView, id);
			if (profileIMG == null) {
				break missingId;
			}

			id = R.id.titleTxt1;
			TextView titleTxt1 = ViewFinder.findView(rootView, id);
			if (titleTxt1 == null) {
				break missingId;
			}

			id = R.id.total_comment_txt;
			TextView totalCommentTxt = ViewFinder.findView(rootView, id);
			if (totalCommentTxt == null) {
				break missingId;
			}

			// Runs only when all six lookups returned non-null; the cast fails with
			// ClassCastException if the root is not a RelativeLayout.
			return new EventItemBinding((RelativeLayout) rootView, categorySurveyTxt, dateTxt, titleTxt, profileIMG,
					titleTxt1, totalCommentTxt);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
