/*
 * Form field row that holds one SubformItem, edited on a separate screen. bind stores the
 * GenericField and sets the section's visibility. A tap on the row calls clearAnswer, which
 * launches the presenter's intent with the current subform, and handleResult keeps the returned
 * subform and shows its label and image. When nothing is chosen, the field asks the presenter to
 * remove it from its section. The subform field is the state that is shared: hasValue, getAnswer
 * and showSubform all read it.
 */
package app.subform;

import app.base.BaseActivity;

import app.binding.FieldBinding;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import app.util3.AppLogger;
import app.util3.ContextUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

public class SubformFieldView implements FieldView {

	/**
	 * Supplies the launch intent and the conditional check, and is told when this field is
	 * selected or removed.
	 */
	private final FieldSectionHost presenter;
	private final FieldSectionView parent;

	protected final FieldBinding binding;
	private GenericField genericField;

	/**
	 * Empty until reset gives it a random UUID; getFieldId and the answer's alias both return it.
	 */
	public String alias = "";
	/**
	 * Null means there is no answer yet, which is what hasValue reports.
	 */
	private SubformItem subform;

	public SubformFieldView(
			Context context,
			FieldSectionHost presenter,
			FieldSectionView parent) {
		this.presenter = presenter;
		this.parent = parent;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = FieldBinding.inflate(inflater, null, false);
		// The tag lets code that holds only the root view get back to this field.
		binding.getRoot().setTag(this);
		// Must run before showSubform, which finds the text and icon views by the IDs this method
		// assigns.
		buildLayout();
	}

	private void refreshConditional() {
		// A conditional of 0 always shows the section; otherwise the presenter's canAddField
		// decides. This shows or hides the whole parent section, not just this row.
		if (genericField.getConditional() == 0) {
			parent.setSectionShown(true);
		} else if (presenter.canAddField(genericField)) {
			parent.setSectionShown(true);
		} else {
			parent.setSectionShown(false);
		}
	}

	/**
	 * @noinspection unused
	 */
	private void onFieldClick(View v) {
		clearAnswer();
	}

	/**
	 * @noinspection unused
	 */
	private void onClearClick(View v) {
		// The clear icon removes the field first and then reports it as selected to the presenter.
		presenter.onFieldRemoved(parent, this);
		presenter.onFieldSelected(getField());
	}

	@Override
	public void onAttached() {
	}

	/**
	 * Opens the subform screen, as the form does for a subform row it adds (ProductField opens its
	 * picker the same way); with no intent to launch, the field removes itself from its section.
	 */
	@Override
	public void clearAnswer() {
		Intent intent = presenter.getFieldIntent(genericField);
		if (intent != null) {
			Bundle extras = intent.getExtras();
			// getExtras gives null when the intent has no extras, so a new bundle is filled and
			// then merged back with putExtras.
			if (extras == null) {
				extras = new Bundle();
			}
			// Passes the current subform to the screen, or null when none has been chosen yet.
			extras.putSerializable("data", this.subform);
			intent.putExtras(extras);
			((BaseActivity) binding.getRoot().getContext())
					.launchIntent(intent, this::handleResult);
		}
		else {
			presenter.onFieldRemoved(parent, this);
		}
	}

	private ImageView createIcon() {
		ImageView imageView = new ImageView(binding.getRoot().getContext());
		// ID 3 is how showSubform finds this icon again.
		imageView.setId(3);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageDrawable(
				ResourcesCompat.getDrawable(
						binding.getRoot().getResources(),
						2131231412, null)
		);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				ContextUtils.dpToPx(36),
				ContextUtils.dpToPx(36)
		);
		imageView.setLayoutParams(imageParams);
		return imageView;
	}

	private void buildLayout() {
		ImageView subformImage = createIcon();
		// Stays hidden until a subform with an image is shown.
		subformImage.setVisibility(View.GONE);

		TextView textView = new TextView(binding.getRoot().getContext());
		textView.setId(1);
		LinearLayout.LayoutParams textParams =
				new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		textParams.setMargins(ContextUtils.dpToPx(8), 0, 0, 0);
		textView.setLayoutParams(textParams);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

		binding.container.addView(subformImage);
		binding.container.addView(textView);
		binding.container.setGravity(Gravity.TOP);

		binding.getRoot()
				.setBackground(ResourcesCompat.getDrawable(binding
						.getRoot().getResources(),
						2131230904, null));
		binding.getRoot().getBackground().setColorFilter(
				ResourcesCompat.getColor(binding
								.getRoot().getResources(),
						2131099688, null),
				PorterDuff.Mode.SRC_ATOP);

		binding.getRoot().setMinimumHeight(ContextUtils.dpToPx(44));

		LinearLayout.LayoutParams linearParams =
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				);
		linearParams.setMargins(0, 0, 0, ContextUtils.dpToPx(10));
		binding.getRoot().setLayoutParams(linearParams);
	}

	private void handleResult(ActivityResult result) {
		Intent data = result.getData();
		if (data != null) {
			// A result with no data, or without a subform extra, removes the field, even if it
			// held a subform before.
			this.subform = (SubformItem) data.getSerializableExtra("subform");
			if (this.subform != null) {
				showSubform();
			}
			else {
				presenter.onFieldRemoved(parent, this);
			}
		}
		else {
			presenter.onFieldRemoved(parent, this);
		}
	}

	private void showSubform() {
		TextView text = binding.container.findViewById(1);
		ImageView subformImage = binding.container.findViewById(3);

		text.setText(this.subform.getLabel());
		// The image string is tried first as a numeric resource ID. A value like "abc" makes
		// parseInt throw, so the string is loaded with Glide and circle-cropped.
		if (this.subform.getImageResource() != null) {
			subformImage.setVisibility(View.VISIBLE);
			try {
				subformImage.setImageDrawable(
						ResourcesCompat.getDrawable(subformImage.getContext()
										.getResources(),
								Integer.parseInt(this.subform.getImageResource()),
								null));
			} catch (NumberFormatException e) {
				// Not a resource ID: load the image from its location instead
				AppLogger.logWarning("GEN_SUBFORM", "Image is not and Resource ID");
				Glide.with(subformImage.getContext())
						.load(this.subform.getImageResource())
						.circleCrop()
						.into(subformImage);
			}
		}
		else {
			subformImage.setVisibility(View.GONE);
		}

		// Runs from both handleResult and setAnswer, so the presenter hears of every subform that
		// gets displayed.
		presenter.onFieldSelected(getField());
	}

	@Override
	public GenericField getField() {
		return genericField;
	}

	@Override
	public void setRequired(boolean required) {
		// The same icon also works as the clear button wired up in bind.
		if (required) {
			binding.icon.setVisibility(View.VISIBLE);
		}
		else {
			binding.icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void clear() {
		// Drops the value before asking the presenter to remove this field.
		this.subform = null;
		presenter.onFieldRemoved(parent, this);
	}

	@Override
	public ArrayList getAnswers() {
		return null;
	}

	@Override
	public GenericFieldAnswer getAnswer() {
		GenericFieldAnswer answer = new GenericFieldAnswer();
		answer.setFieldId(genericField.getId());

		// The answer's data is the SubformItem object itself.
		answer.setData(this.subform);
		answer.setAlias(alias);
		return answer;
	}

	@Override
	public void setAnswer(GenericFieldAnswer value) {
		this.subform = value.getData();
		// Only a non-null subform redraws the row; a null one just makes hasValue false.
		if (this.subform != null) {
			showSubform();
		}
	}

	@Override
	public void reset() {
		this.alias = UUID.randomUUID().toString();
	}

	@Override
	public void bind(GenericField data) {
		// Must be called before getAnswer or clearAnswer, which both read genericField.
		genericField = data;
		refreshConditional();

		binding.getRoot().setOnClickListener(this::onFieldClick);
		// Hidden at first; setRequired can show it again.
		binding.icon.setVisibility(View.GONE);
		binding.icon.setOnClickListener(this::onClearClick);
	}

	@Override
	public FieldSectionView getSection() {
		return parent;
	}

	@Override
	public boolean hasValue() {
		// isValid always returns true, so this is the only sign of whether the field is answered.
		return this.subform != null;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public String getError() {
		return "";
	}

	@Override
	public View getView() {
		return binding.getRoot();
	}

	@Override
	public String getFieldId() {
		return alias;
	}

	@Override
	public void setError2(String s) {
	}

	@Override
	public void showBadge(GenericFormBadge genericFormBadge) {

	}
}
