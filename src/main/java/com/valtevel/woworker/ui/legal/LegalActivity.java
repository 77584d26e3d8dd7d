/*
 * Shows one legal document and collects the user's answer through LegalTermsPresenter. onCreate
 * hands the intent to the presenter and starts it. The presenter then drives the screen through
 * the LegalTermsListView callbacks, chiefly showLegal, which fills in the text, one or two answer
 * checkboxes, the continue button and an optional document link. Checkbox taps go to
 * presenter.onOptionSelected, while programmatic unchecks are hidden from it by the shared
 * ignoreCheckChange flag. Rejecting passes through one or two confirmation dialogs before
 * presenter.submitResponse, and back is allowed only when the presenter has a version or the
 * intent action is "whatsup_legal".
 */
package com.valtevel.woworker.ui.legal;

import app.base.BaseActivity;

import app.stories.AdditionalInfoView;
import app.stories.DocumentListener;

import app.binding.SettingsFormBinding2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.session4.LogoutType;
import app.session4.SessionListener;

import app.util3.AppSession;

import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import legal.LegalTermsListView;
import legal.LegalTermsPresenter;
import legal.LegalTermsView;

import content.LegalContentView;

import ui.dialogs.DialogHelper;

public class LegalActivity extends BaseActivity implements LegalTermsListView,DocumentListener, SessionListener {
	private LegalTermsView presenter;
	private SettingsFormBinding2 binding;
	/**
	 * One-shot guard: while true, the next checkbox change callback skips the presenter and resets
	 * it to false.
	 */
	private boolean ignoreCheckChange = false;


	/**
	 * Last step of the reject flow; only this dialog's positive button submits.
	 */
	private void onRejectConfirmed(DialogInterface dialogInterface, int i) {
		presenter.submitResponse();
	}

	/**
	 * A mandatory document asks twice: this first confirmation leads on to the ordinary reject
	 * dialog.
	 */
	private void onMandatoryRejectConfirmed(DialogInterface dialogInterface, int i) {
		showRejectDialog();
	}

	private void onOpenDocumentConfirmed(DialogInterface dialogInterface, int i) {
		presenter.openDocument();
	}

	/**
	 * Cancelling the open-document warning takes back the option that prompted it.
	 */
	private void onOpenDocumentCancelled(int option, DialogInterface dialogInterface, int i) {
		uncheckOption(option);
	}

	/**
	 * A non-empty response date switches the label from CONTINUE to CHANGE; getResponseDate must
	 * not be null here. When disabled, the button is GONE rather than merely inactive.
	 */
	private void setupContinueButton(Legal legal, boolean enabled) {
		binding.actionButton.setColorButton(AppUtils.primaryColor);
		String text = AppSession.getSessionString("CONTINUE");
		if (legal.getResponseDate().length() > 0) {
			text = AppSession.getSessionString("CHANGE");
		}
		binding.actionButton.setText(text);
		if (enabled) {
			binding.actionButton.setVisibility(View.VISIBLE);
		} else {
			binding.actionButton.setVisibility(View.GONE);
		}
		binding.actionButton.setButtonClickListener(this::onContinueClick);
	}

	/**
	 * The second box shows only when there is a negative question. Its checked state is restored
	 * only when a response date also exists, as the inverse of isAccepted: accepted false with a
	 * date checks it, and with no date it is left as it was. States are set before the listeners
	 * are attached, so on the first bind they do not reach onOptionSelected; the presenter gets
	 * the starting value through setAccepted2 instead.
	 */
	private void bindQuestions(Legal legal, boolean enabled) {
		binding.firstCheckBox.setVisibility(View.VISIBLE);
		binding.firstOptionLayout.setVisibility(View.VISIBLE);
		AppUtils.tintCheckBox(binding.firstCheckBox);
		AppUtils.tintCheckBox(binding.secondCheckBox);
		binding.firstCheckBox.setText(legal.getQuestion());
		if (!TextUtils.isEmpty(legal.getQuestionNegative())) {
			binding.secondCheckBox.setVisibility(View.VISIBLE);
			binding.secondOptionLayout.setVisibility(View.VISIBLE);
			binding.secondCheckBox.setText(legal.getQuestionNegative());
		} else {
			binding.secondCheckBox.setVisibility(View.GONE);
			binding.secondOptionLayout.setVisibility(View.GONE);
		}
		binding.firstCheckBox.setChecked(legal.isAccepted());
		if ((!TextUtils.isEmpty(legal.getQuestionNegative())) && (!TextUtils.isEmpty(legal.getResponseDate()))) {
			binding.secondCheckBox.setChecked(!legal.isAccepted());
		}
		presenter.setAccepted2(legal.isAccepted());
		binding.firstCheckBox.setOnCheckedChangeListener(this::onFirstOptionChanged);
		binding.secondCheckBox.setOnCheckedChangeListener(this::onSecondOptionChanged);
		binding.firstCheckBox.setEnabled(enabled);
		binding.secondCheckBox.setEnabled(enabled);
	}

	/**
	 * Reuses the toolbar title as the dialog title, or an empty one when the action bar or its
	 * title is missing.
	 */
	private void showRejectDialog() {
		String title = "";
		if ((getSupportActionBar() != null) && (getSupportActionBar().getTitle() != null)) {
			title = getSupportActionBar().getTitle().toString();
		}
		DialogHelper.showOkCancelDialog(
				this,
				title,
				AppSession.getSessionString("SURE_TO_REJECT"),
				AppSession.getSessionString("REJECT"),
				AppSession.getSessionString("READ_AGAIN"),
				(dialogInterface, i) -> onRejectConfirmed(dialogInterface,i)

		);
	}

	/**
	 * The link view is added only for a non-empty URL; the activity given to it implements
	 * DocumentListener, whose openDocument forwards to the presenter.
	 */
	private void showDocument(Legal legal) {
		binding.contentLayout.removeAllViews();
		if (!TextUtils.isEmpty(legal.getDocumentUrl())) {
			AdditionalInfo info = new AdditionalInfo(
					"",
					legal.getDocumentTitle(),
					legal.getDocumentUrl()
			);
			AdditionalInfoView infoView = new AdditionalInfoView(this,info,this,false,false);
			binding.contentLayout.addView(infoView);
		}
	}

	private void uncheckOption(int option) {
		// Example: option 2 checked gives true, so the box 2 callback skips the presenter and
		// clears the flag; if the box was already clear, the flag stays false. Any option other
		// than 1 means the second box.
		ignoreCheckChange = option == 1 ? binding.firstCheckBox.isChecked() : binding.secondCheckBox.isChecked();
		if (option == 1) {
			binding.firstCheckBox.setChecked(false);
		} else {
			binding.secondCheckBox.setChecked(false);
		}
		// The presenter is told directly, since the change callback was kept from reaching it.
		presenter.setAccepted2(false);
	}

	private void onContinueClick(View view) {
		presenter.onContinue();
	}

	/**
	 * Clears the guard flag after one callback. A setChecked that changes nothing fires no
	 * callback, so the flag is set only when the box will change, or inside a listener, which
	 * clears it afterwards.
	 */
	private void onFirstOptionChanged(CompoundButton compoundButton, boolean checked) {
		if (!ignoreCheckChange) {
			presenter.onOptionSelected(1,checked);
		}
		ignoreCheckChange = false;
	}

	/**
	 * Same guard handling as onFirstOptionChanged, reporting option 2.
	 */
	private void onSecondOptionChanged(CompoundButton compoundButton, boolean checked) {
		if (!ignoreCheckChange) {
			presenter.onOptionSelected(2,checked);
		}
		ignoreCheckChange = false;
	}

	@Override
	public void onSessionLoaded(ResponseLogin responseLogin, LogoutType logoutType) {
		// A loaded session moves on to the main screen through the presenter's loading helper.
		presenter.getLoadingHelper().navigateToMain();
	}

	/** The session manager has already sent the user to the login screen. */
	@Override
	public void onSessionCleared() {
	}

	@Override
	public void openDocument(String url) {
		// The url argument is ignored; opening is left to presenter.openDocument.
		presenter.openDocument();
	}

	@Override
	public void showTitle(String title, boolean back) {
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The title is wrapped in a font tag so the toolbar text takes that resource color
			// once Html.fromHtml turns it into styled text.
			String html = "<font color='" + AppUtils.colorToHexFromResource(this, 2131100627) + "'>" + title + "</font>";
			actionBar.setTitle(Html.fromHtml(html));
			actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));
			setStatusBarColor(AppUtils.primaryColor);

			// A "whatsup_legal" intent action shows the up arrow even when back is false;
			// onBackPressed checks the same action.
			boolean isLegalIntent = getIntent() != null && "whatsup_legal".equals(getIntent().getAction());
			if (back || isLegalIntent) {
				Drawable backArrow = ResourcesCompat.getDrawable(getResources(),2131231350, null);
				if (backArrow != null) {
					backArrow.setColorFilter(ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
					actionBar.setHomeAsUpIndicator(backArrow);
				}
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setDisplayShowHomeEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		}
	}

	@Override
	public void onMediaLoading() {

	}

	@Override
	public void onOptionChosen(int option) {
		// Warning for the given option: opening calls presenter.openDocument, and cancelling
		// clears that option again through uncheckOption.
		DialogHelper.showConfirmDialog(
				this,
				AppSession.getSessionString("WARNING"),
				AppSession.getSessionString("WARNING_LEGAL_TEXT_DOCUMENT"),
				AppSession.getSessionString("OPEN_DOCUMENT"),
				AppSession.getSessionString("CANCEL"),
				(dialogInterface, i) -> onOpenDocumentConfirmed(dialogInterface,i),
				(dialogInterface, i) -> onOpenDocumentCancelled(option,dialogInterface,i),
				false
		);
	}

	@Override
	public void showError(String message) {
		setLoadingMessage(message);
		showLoading3();
	}

	@Override
	public void showTerms(String content) {
		// Replaces any previous content and scrolls to the top so the new text starts at its
		// beginning.
		binding.scrollView.removeAllViews();
		LegalContentView legalContentView = new LegalContentView(this);
		legalContentView.setContent(content);
		binding.scrollView.addView(legalContentView);
		binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}

	@Override
	public void errorService(HappyException exception) {
		handleError(exception);
	}

	@Override
	public void finishLoading() {
		hideLoading2();
	}

	@Override
	public void showCompleted() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public Context getContext() {
		// Returns the application context, not this activity; the dialogs here are given the
		// activity itself.
		return getApplicationContext();
	}

	@Override
	public void showLegalDetail(Legal legal) {
		// Entry to the reject flow: mandatory documents get an extra warning dialog before the
		// common reject dialog, and others go straight to it.
		if (legal.isMandatory()) {
			String title = "";
			if ((getSupportActionBar() != null) && (getSupportActionBar().getTitle() != null)) {
				title = getSupportActionBar().getTitle().toString();
			}
			DialogHelper.showOkCancelDialog(
					this,
					title,
					AppSession.getSessionString("MANDATORY_LEGAL_REJECT"),
					AppSession.getSessionString("REJECT"),
					AppSession.getSessionString("READ_AGAIN"),
					(dialogInterface, i) -> onMandatoryRejectConfirmed(dialogInterface,i)
			);
		} else {
			showRejectDialog();
		}
	}

	@Override
	public void showAlert(String title, String message) {
		DialogHelper.showErrorDialog(this,title,message);
	}

	@Override
	public boolean isAccepted() {
		// True when either box is checked, so it reports that some answer was picked, not which
		// one.
		return binding.firstCheckBox.isChecked() || binding.secondCheckBox.isChecked();
	}

	@Override
	public void showAccepted() {
		// Set first so the change callback from clearing the second box does not reach the
		// presenter.
		ignoreCheckChange = true;
		binding.secondCheckBox.setChecked(false);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored unless the presenter has a version or the intent action is
		// "whatsup_legal".
		boolean isLegalIntent = getIntent() != null && "whatsup_legal".equals(getIntent().getAction());
		if (presenter.hasVersion() || isLegalIntent) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar up arrow goes through the same back check; returning true marks the event
		// handled even when nothing happens.
		onBackPressed();
		return true;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SettingsFormBinding2.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		presenter = new LegalTermsPresenter(this);
		// readIntent is skipped without an intent, but start runs either way.
		if (getIntent() != null) {
			presenter.readIntent(getIntent());
		}
		presenter.start();
	}

	@Override
	public void showRejected() {
		// Counterpart of showAccepted for the first box.
		ignoreCheckChange = true;
		binding.firstCheckBox.setChecked(false);
	}

	@Override
	public void showLegal(Legal legal, boolean enabled) {
		// Rebuilds the whole screen for one document: text, checkboxes, button and link; the
		// checkboxes and button share the same enabled flag.
		binding.scrollView.removeAllViews();
		LegalContentView contentView = new LegalContentView(this);
		contentView.setLegal(legal);
		binding.scrollView.addView(contentView);
		binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
		bindQuestions(legal, enabled);
		setupContinueButton(legal,enabled);
		showDocument(legal);
	}
}
