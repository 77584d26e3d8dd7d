/*
 * Gives typed access to the many children of the content_profile_form layout: text views,
 * switches, spinners, an image and the layouts that contain them. inflate creates the tree from
 * that layout and passes its root to bind. bind resolves the 53 child views one by one, in the
 * same order as the fields. As soon as one lookup finds nothing, it stops and throws a
 * NullPointerException that names that id. Only when every lookup succeeds does bind call the
 * private constructor, which stores each view in a final field. After that the binding holds the
 * same view objects for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ProfileFormBinding {
	/**
	 * Private root of the bound tree, returned by getRoot; bind requires it to be a LinearLayout
	 * and casts to that type.
	 */
	@NonNull private final LinearLayout rootView;

	/**
	 * Every public field is final and set once in the constructor, so callers can hold on to these
	 * references but never replace them; each holds the view found under the matching id at bind
	 * time.
	 */
	@NonNull public final TextViewCF annualSeatMarketTitleTxt;

	/**
	 * The SwitchCF fields, like the other typed fields, take the lookup result directly in the
	 * declared type, so the view found under each id has to be of that class for binding to
	 * succeed.
	 */
	@NonNull public final SwitchCF availabilityRuleSwt;

	@NonNull public final SwitchCF availableByDefaultSwt;

	@NonNull public final SwitchCF bookedRuleSwt;

	@NonNull public final LinearLayout firstPartLayout;

	@NonNull public final TextViewCF firstPartTitleTxt;

	@NonNull public final TextViewCF limitsTxt;

	@NonNull public final TextViewCF requestLimitTitleTxt;

	@NonNull public final TextViewCF requestLimitTxt;

	@NonNull public final TextViewCF reservationLimitTitleTxt;

	@NonNull public final TextViewCF reservationLimitTxt;

	@NonNull public final TextViewCF selectedDaysTitleTxt;

	@NonNull public final TextViewCF selectedDaysTxt;

	@NonNull public final TextViewCF firstLabelTxt;

	@NonNull public final TextViewCF secondLabelTxt;

	@NonNull public final TextViewCF thirdLabelTxt;

	@NonNull public final LinearLayout secondPartLayout;

	@NonNull public final TextViewCF secondPartTitleTxt;

	@NonNull public final LinearLayout thirdPartLayout;

	@NonNull public final TextViewCF thirdPartTitleTxt;

	@NonNull public final LinearLayout firstRowLayout;

	@NonNull public final LinearLayout secondRowLayout;

	@NonNull public final LinearLayout thirdRowLayout;

	@NonNull public final LinearLayout fourthRowLayout;

	@NonNull public final LinearLayout fifthRowLayout;

	@NonNull public final LinearLayout sixthRowLayout;

	@NonNull public final LinearLayout seventhRowLayout;

	/**
	 * The three container fields are RelativeLayout, unlike the LinearLayout row and part fields
	 * above, and bind assigns their lookups to that type.
	 */
	@NonNull public final RelativeLayout firstRowContainer;

	@NonNull public final RelativeLayout secondRowContainer;

	@NonNull public final RelativeLayout thirdRowContainer;

	@NonNull public final TextViewCF fourthLabelTxt;

	@NonNull public final TextViewCF fifthLabelTxt;

	@NonNull public final LinearLayout headerLayout;

	/**
	 * headerImg is the only ImageView field; its lookup in bind is assigned to ImageView.
	 */
	@NonNull public final ImageView headerImg;

	@NonNull public final TextViewCF headerTitleTxt;

	@NonNull public final TextViewCF headerSubtitleTxt;

	/**
	 * The only text field declared as plain TextView instead of TextViewCF, matching the type used
	 * for its lookup in bind.
	 */
	@NonNull public final TextView infoTxt;

	@NonNull public final TextViewCF sixthLabelTxt;

	@NonNull public final TextViewCF seventhLabelTxt;

	@NonNull public final TextViewCF eighthLabelTxt;

	@NonNull public final SwitchCF optionSwt;

	/**
	 * Both Spinner fields come from consecutive lookups in bind; no adapter, selection or listener
	 * is set anywhere in this class, so callers configure them after binding.
	 */
	@NonNull public final Spinner firstSpinner;

	@NonNull public final Spinner secondSpinner;

	@NonNull public final TextViewCF firstValueTxt;

	@NonNull public final TextViewCF secondValueTxt;

	@NonNull public final TextViewCF thirdValueTxt;

	@NonNull public final TextViewCF fourthValueTxt;

	@NonNull public final TextViewCF fifthValueTxt;

	@NonNull public final TextViewCF sixthValueTxt;

	@NonNull public final TextViewCF seventhValueTxt;

	@NonNull public final TextViewCF eighthValueTxt;

	@NonNull public final TextViewCF ninthValueTxt;

	@NonNull public final TextViewCF tenthValueTxt;

	/**
	 * Parameters follow the field order exactly and are copied straight into the fields; there is
	 * no validation here, so the constructor stays private and only bind, which has null-checked
	 * every argument, calls it.
	 */
	private ProfileFormBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF annualSeatMarketTitleTxt,
			@NonNull SwitchCF availabilityRuleSwt, @NonNull SwitchCF availableByDefaultSwt,
			@NonNull SwitchCF bookedRuleSwt, @NonNull LinearLayout firstPartLayout,
			@NonNull TextViewCF firstPartTitleTxt, @NonNull TextViewCF limitsTxt,
			@NonNull TextViewCF requestLimitTitleTxt, @NonNull TextViewCF requestLimitTxt,
			@NonNull TextViewCF reservationLimitTitleTxt, @NonNull TextViewCF reservationLimitTxt,
			@NonNull TextViewCF selectedDaysTitleTxt, @NonNull TextViewCF selectedDaysTxt,
			@NonNull TextViewCF firstLabelTxt, @NonNull TextViewCF secondLabelTxt,
			@NonNull TextViewCF thirdLabelTxt, @NonNull LinearLayout secondPartLayout,
			@NonNull TextViewCF secondPartTitleTxt, @NonNull LinearLayout thirdPartLayout,
			@NonNull TextViewCF thirdPartTitleTxt, @NonNull LinearLayout firstRowLayout,
			@NonNull LinearLayout secondRowLayout, @NonNull LinearLayout thirdRowLayout,
			@NonNull LinearLayout fourthRowLayout, @NonNull LinearLayout fifthRowLayout,
			@NonNull LinearLayout sixthRowLayout, @NonNull LinearLayout seventhRowLayout,
			@NonNull RelativeLayout firstRowContainer, @NonNull RelativeLayout secondRowContainer,
			@NonNull RelativeLayout thirdRowContainer, @NonNull TextViewCF fourthLabelTxt,
			@NonNull TextViewCF fifthLabelTxt, @NonNull LinearLayout headerLayout, @NonNull ImageView headerImg,
			@NonNull TextViewCF headerTitleTxt, @NonNull TextViewCF headerSubtitleTxt, @NonNull TextView infoTxt,
			@NonNull TextViewCF sixthLabelTxt, @NonNull TextViewCF seventhLabelTxt,
			@NonNull TextViewCF eighthLabelTxt, @NonNull SwitchCF optionSwt, @NonNull Spinner firstSpinner,
			@NonNull Spinner secondSpinner, @NonNull TextViewCF firstValueTxt, @NonNull TextViewCF secondValueTxt,
			@NonNull TextViewCF thirdValueTxt, @NonNull TextViewCF fourthValueTxt,
			@NonNull TextViewCF fifthValueTxt, @NonNull TextViewCF sixthValueTxt,
			@NonNull TextViewCF seventhValueTxt, @NonNull TextViewCF eighthValueTxt,
			@NonNull TextViewCF ninthValueTxt, @NonNull TextViewCF tenthValueTxt) {
		this.rootView = rootView;
		this.annualSeatMarketTitleTxt = annualSeatMarketTitleTxt;
		this.availabilityRuleSwt = availabilityRuleSwt;
		this.availableByDefaultSwt = availableByDefaultSwt;
		this.bookedRuleSwt = bookedRuleSwt;
		this.firstPartLayout = firstPartLayout;
		this.firstPartTitleTxt = firstPartTitleTxt;
		this.limitsTxt = limitsTxt;
		this.requestLimitTitleTxt = requestLimitTitleTxt;
		this.requestLimitTxt = requestLimitTxt;
		this.reservationLimitTitleTxt = reservationLimitTitleTxt;
		this.reservationLimitTxt = reservationLimitTxt;
		this.selectedDaysTitleTxt = selectedDaysTitleTxt;
		this.selectedDaysTxt = selectedDaysTxt;
		this.firstLabelTxt = firstLabelTxt;
		this.secondLabelTxt = secondLabelTxt;
		this.thirdLabelTxt = thirdLabelTxt;
		this.secondPartLayout = secondPartLayout;
		this.secondPartTitleTxt = secondPartTitleTxt;
		this.thirdPartLayout = thirdPartLayout;
		this.thirdPartTitleTxt = thirdPartTitleTxt;
		this.firstRowLayout = firstRowLayout;
		this.secondRowLayout = secondRowLayout;
		this.thirdRowLayout = thirdRowLayout;
		this.fourthRowLayout = fourthRowLayout;
		this.fifthRowLayout = fifthRowLayout;
		this.sixthRowLayout = sixthRowLayout;
		this.seventhRowLayout = seventhRowLayout;
		this.firstRowContainer = firstRowContainer;
		this.secondRowContainer = secondRowContainer;
		this.thirdRowContainer = thirdRowContainer;
		this.fourthLabelTxt = fourthLabelTxt;
		this.fifthLabelTxt = fifthLabelTxt;
		this.headerLayout = headerLayout;
		this.headerImg = headerImg;
		this.headerTitleTxt = headerTitleTxt;
		this.headerSubtitleTxt = headerSubtitleTxt;
		this.infoTxt = infoTxt;
		this.sixthLabelTxt = sixthLabelTxt;
		this.seventhLabelTxt = seventhLabelTxt;
		this.eighthLabelTxt = eighthLabelTxt;
		this.optionSwt = optionSwt;
		this.firstSpinner = firstSpinner;
		this.secondSpinner = secondSpinner;
		this.firstValueTxt = firstValueTxt;
		this.secondValueTxt = secondValueTxt;
		this.thirdValueTxt = thirdValueTxt;
		this.fourthValueTxt = fourthValueTxt;
		this.fifthValueTxt = fifthValueTxt;
		this.sixthValueTxt = sixthValueTxt;
		this.seventhValueTxt = seventhValueTxt;
		this.eighthValueTxt = eighthValueTxt;
		this.ninthValueTxt = ninthValueTxt;
		this.tenthValueTxt = tenthValueTxt;
	}

	/**
	 * Returns the root given to bind, whether it came from inflate or from a caller's own tree.
	 */
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * With attachToParent false the returned root has no parent yet, and the caller adds it where
	 * needed; passing parent still lets the inflater build matching layout params.
	 */
	@NonNull
	public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.content_profile_form, parent, false);
		// attachToParent true with a null parent fails at addView, so callers attaching must
		// supply a parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Can bind any view tree that contains the required ids, not only one made by inflate; the
	 * root must still be a LinearLayout for the final cast.
	 */
	@NonNull
	public static ProfileFormBinding bind(@NonNull View rootView) {
		// Each lookup leaves the block with the id of the first missing view.
		int id;
		// The successful path returns from inside this block, so the code after it runs only on a
		// failed lookup, with id holding the id that was tried last.
		missingId: {
			// The order of these lookups decides which id is reported: if both limits_txt and
			// request_limit_txt are absent, the message names limits_txt because it is checked
			// first.
			id = R.id.annual_seat_market_title_txt;
			TextViewCF annualSeatMarketTitleTxt = ViewFinder.findView(rootView, id);
			if (annualSeatMarketTitleTxt == null) {
				break missingId;
			}

			id = R.id.availability_rule_swt;
			SwitchCF availabilityRuleSwt = ViewFinder.findView(rootView, id);
			if (availabilityRuleSwt == null) {
				break missingId;
			}

			id = R.id.available_by_default_swt;
			SwitchCF availableByDefaultSwt = ViewFinder.findView(rootView, id);
			if (availableByDefaultSwt == null) {
				break missingId;
			}

			id = R.id.booked_rule_swt;
			SwitchCF bookedRuleSwt = ViewFinder.findView(rootView, id);
			if (bookedRuleSwt == null) {
				break missingId;
			}

			id = R.id.first_part_layout;
			LinearLayout firstPartLayout = ViewFinder.findView(rootView, id);
			if (firstPartLayout == null) {
				break missingId;
			}

			id = R.id.first_part_title_txt;
			TextViewCF firstPartTitleTxt = ViewFinder.findView(rootView, id);
			if (firstPartTitleTxt == null) {
				break missingId;
			}

			id = R.id.limits_txt;
			TextViewCF limitsTxt = ViewFinder.findView(rootView, id);
			if (limitsTxt == null) {
				break missingId;
			}

			id = R.id.request_limit_title_txt;
			TextViewCF requestLimitTitleTxt = ViewFinder.findView(rootView, id);
			if (requestLimitTitleTxt == null) {
				break missingId;
			}

			id = R.id.request_limit_txt;
			TextViewCF requestLimitTxt = ViewFinder.findView(rootView, id);
			if (requestLimitTxt == null) {
				break missingId;
			}

			id = R.id.reservation_limit_title_txt;
			TextViewCF reservationLimitTitleTxt = ViewFinder.findView(rootView, id);
			if (reservationLimitTitleTxt == null) {
				break missingId;
			}

			id = R.id.reservation_limit_txt;
			TextViewCF reservationLimitTxt = ViewFinder.findView(rootView, id);
			if (reservationLimitTxt == null) {
				break missingId;
			}

			id = R.id.selected_days_title_txt;
			TextViewCF selectedDaysTitleTxt = ViewFinder.findView(rootView, id);
			if (selectedDaysTitleTxt == null) {
				break missingId;
			}

			id = R.id.selected_days_txt;
			TextViewCF selectedDaysTxt = ViewFinder.findView(rootView, id);
			if (selectedDaysTxt == null) {
				break missingId;
			}

			// This lookup and many below pass a literal int id instead of an R.id constant; on
			// failure getResourceName still turns it into a resource name for the message, and an
			// int that names no resource makes getResourceName throw Resources.NotFoundException
			// instead of the NullPointerException below.
			id = 2131362529;
			TextViewCF firstLabelTxt = ViewFinder.findView(rootView, id);
			if (firstLabelTxt == null) {
				break missingId;
			}

			id = 2131362537;
			TextViewCF secondLabelTxt = ViewFinder.findView(rootView, id);
			if (secondLabelTxt == null) {
				break missingId;
			}

			id = 2131362676;
			TextViewCF thirdLabelTxt = ViewFinder.findView(rootView, id);
			if (thirdLabelTxt == null) {
				break missingId;
			}

			// secondPartLayout is bound by literal id, while thirdPartLayout and its title below
			// use named R.id constants; both kinds behave the same in the null check.
			id = 2131362697;
			LinearLayout secondPartLayout = ViewFinder.findView(rootView, id);
			if (secondPartLayout == null) {
				break missingId;
			}

			id = 2131362715;
			TextViewCF secondPartTitleTxt = ViewFinder.findView(rootView, id);
			if (secondPartTitleTxt == null) {
				break missingId;
			}

			id = R.id.third_part_layout;
			LinearLayout thirdPartLayout = ViewFinder.findView(rootView, id);
			if (thirdPartLayout == null) {
				break missingId;
			}

			id = R.id.third_part_title_txt;
			TextViewCF thirdPartTitleTxt = ViewFinder.findView(rootView, id);
			if (thirdPartTitleTxt == null) {
				break missingId;
			}

			// The seven row layouts are looked up one after another and assigned to LinearLayout;
			// a missing row stops binding before any container or label after it is tried.
			id = 2131362727;
			LinearLayout firstRowLayout = ViewFinder.findView(rootView, id);
			if (firstRowLayout == null) {
				break missingId;
			}

			id = 2131362742;
			LinearLayout secondRowLayout = ViewFinder.findView(rootView, id);
			if (secondRowLayout == null) {
				break missingId;
			}

			id = 2131362754;
			LinearLayout thirdRowLayout = ViewFinder.findView(rootView, id);
			if (thirdRowLayout == null) {
				break missingId;
			}

			id = 2131362763;
			LinearLayout fourthRowLayout = ViewFinder.findView(rootView, id);
			if (fourthRowLayout == null) {
				break missingId;
			}

			id = 2131362687;
			LinearLayout fifthRowLayout = ViewFinder.findView(rootView, id);
			if (fifthRowLayout == null) {
				break missingId;
			}

			id = 2131362781;
			LinearLayout sixthRowLayout = ViewFinder.findView(rootView, id);
			if (sixthRowLayout == null) {
				break missingId;
			}

			id = 2131362782;
			LinearLayout seventhRowLayout = ViewFinder.findView(rootView, id);
			if (seventhRowLayout == null) {
				break missingId;
			}

			// Container lookups are assigned to RelativeLayout, matching the field type the
			// constructor expects.
			id = 2131362832;
			RelativeLayout firstRowContainer = ViewFinder.findView(rootView, id);
			if (firstRowContainer == null) {
				break missingId;
			}

			id = 2131362833;
			RelativeLayout secondRowContainer = ViewFinder.findView(rootView, id);
			if (secondRowContainer == null) {
				break missingId;
			}

			id = 2131362834;
			RelativeLayout thirdRowContainer = ViewFinder.findView(rootView, id);
			if (thirdRowContainer == null) {
				break missingId;
			}

			id = 2131362956;
			TextViewCF fourthLabelTxt = ViewFinder.findView(rootView, id);
			if (fourthLabelTxt == null) {
				break missingId;
			}

			id = 2131363076;
			TextViewCF fifthLabelTxt = ViewFinder.findView(rootView, id);
			if (fifthLabelTxt == null) {
				break missingId;
			}

			// The header layout, image, title and subtitle are resolved back to back; if the
			// header image is missing, the header title and subtitle are never looked up.
			id = 2131363149;
			LinearLayout headerLayout = ViewFinder.findView(rootView, id);
			if (headerLayout == null) {
				break missingId;
			}

			id = 2131363150;
			ImageView headerImg = ViewFinder.findView(rootView, id);
			if (headerImg == null) {
				break missingId;
			}

			id = 2131363151;
			TextViewCF headerTitleTxt = ViewFinder.findView(rootView, id);
			if (headerTitleTxt == null) {
				break missingId;
			}

			id = 2131363152;
			TextViewCF headerSubtitleTxt = ViewFinder.findView(rootView, id);
			if (headerSubtitleTxt == null) {
				break missingId;
			}

			// infoTxt is looked up as plain TextView, so a TextViewCF under this id would still
			// satisfy the assignment if TextViewCF extends TextView, which the shown code does not
			// settle.
			id = 2131363193;
			TextView infoTxt = ViewFinder.findView(rootView, id);
			if (infoTxt == null) {
				break missingId;
			}

			id = 2131363208;
			TextViewCF sixthLabelTxt = ViewFinder.findView(rootView, id);
			if (sixthLabelTxt == null) {
				break missingId;
			}

			id = 2131363227;
			TextViewCF seventhLabelTxt = ViewFinder.findView(rootView, id);
			if (seventhLabelTxt == null) {
				break missingId;
			}

			id = 2131363289;
			TextViewCF eighthLabelTxt = ViewFinder.findView(rootView, id);
			if (eighthLabelTxt == null) {
				break missingId;
			}

			// optionSwt is the only SwitchCF looked up after the label group, separate from the
			// three switches resolved at the start.
			id = 2131363306;
			SwitchCF optionSwt = ViewFinder.findView(rootView, id);
			if (optionSwt == null) {
				break missingId;
			}

			// The two spinners are checked in sequence; a missing first spinner leaves the second
			// one unchecked.
			id = 2131363331;
			Spinner firstSpinner = ViewFinder.findView(rootView, id);
			if (firstSpinner == null) {
				break missingId;
			}

			id = 2131363332;
			Spinner secondSpinner = ViewFinder.findView(rootView, id);
			if (secondSpinner == null) {
				break missingId;
			}

			// The ten value text views close the sequence; any one missing prevents the binding
			// from being built even though all earlier views were found.
			id = 2131363469;
			TextViewCF firstValueTxt = ViewFinder.findView(rootView, id);
			if (firstValueTxt == null) {
				break missingId;
			}

			id = 2131363473;
			TextViewCF secondValueTxt = ViewFinder.findView(rootView, id);
			if (secondValueTxt == null) {
				break missingId;
			}

			id = 2131363476;
			TextViewCF thirdValueTxt = ViewFinder.findView(rootView, id);
			if (thirdValueTxt == null) {
				break missingId;
			}

			id = 2131363477;
			TextViewCF fourthValueTxt = ViewFinder.findView(rootView, id);
			if (fourthValueTxt == null) {
				break missingId;
			}

			id = 2131363482;
			TextViewCF fifthValueTxt = ViewFinder.findView(rootView, id);
			if (fifthValueTxt == null) {
				break missingId;
			}

			id = 2131363485;
			TextViewCF sixthValueTxt = ViewFinder.findView(rootView, id);
			if (sixthValueTxt == null) {
				break missingId;
			}

			id = 2131363487;
			TextViewCF seventhValueTxt = ViewFinder.findView(rootView, id);
			if (seventhValueTxt == null) {
				break missingId;
			}

			id = 2131363491;
			TextViewCF eighthValueTxt = ViewFinder.findView(rootView, id);
			if (eighthValueTxt == null) {
				break missingId;
			}

			id = 2131363492;
			TextViewCF ninthValueTxt = ViewFinder.findView(rootView, id);
			if (ninthValueTxt == null) {
				break missingId;
			}

			// The last lookup; once it passes, every local above is non-null and the constructor
			// can be called.
			id = 2131363595;
			TextViewCF tenthValueTxt = ViewFinder.findView(rootView, id);
			if (tenthValueTxt == null) {
				break missingId;
			}

			// The cast to LinearLayout happens only after all lookups pass, so a wrong root class
			// surfaces as ClassCastException only when every child is present.
			return new ProfileFormBinding((LinearLayout) rootView, annualSeatMarketTitleTxt, availabilityRuleSwt,
					availableByDefaultSwt, bookedRuleSwt, firstPartLayout, firstPartTitleTxt, limitsTxt,
					requestLimitTitleTxt, requestLimitTxt, reservationLimitTitleTxt, reservationLimitTxt,
					selectedDaysTitleTxt, selectedDaysTxt, firstLabelTxt, secondLabelTxt, thirdLabelTxt,
					secondPartLayout, secondPartTitleTxt, thirdPartLayout, thirdPartTitleTxt, firstRowLayout,
					secondRowLayout, thirdRowLayout, fourthRowLayout, fifthRowLayout, sixthRowLayout,
					seventhRowLayout, firstRowContainer, secondRowContainer, thirdRowContainer, fourthLabelTxt,
					fifthLabelTxt, headerLayout, headerImg, headerTitleTxt, headerSubtitleTxt, infoTxt,
					sixthLabelTxt, seventhLabelTxt, eighthLabelTxt, optionSwt, firstSpinner, secondSpinner,
					firstValueTxt, secondValueTxt, thirdValueTxt, fourthValueTxt, fifthValueTxt, sixthValueTxt,
					seventhValueTxt, eighthValueTxt, ninthValueTxt, tenthValueTxt);
		}
		// Builds the name in the form package:type/entry; for a missing limits_txt the message
		// ends in id/limits_txt.
		String missingId = rootView.getResources().getResourceName(id);
		// A NullPointerException with a message is thrown instead of returning null, so callers
		// never receive a half-bound object.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
