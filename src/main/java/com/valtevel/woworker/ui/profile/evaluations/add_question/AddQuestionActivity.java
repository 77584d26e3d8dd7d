/*
 * Edit form for one evaluation question, acting as the view half of a presenter pair. It exposes
 * the title, description and block spinner to QuestionPresenterImpl and shows what the presenter
 * pushes back. The presenter is built in onCreate after the layout is set, because its constructor
 * reads the intent and at once calls view methods that touch the binding. Saving passes through
 * the presenter's checks; returnResult then sends the built question with result code 139 and
 * finishes. Back navigation asks the presenter about unsaved changes and shows a discard dialog
 * when there are any.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import app.base.BaseActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import app.binding.LoginFormBinding;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import android.content.Context;

public class AddQuestionActivity extends BaseActivity implements AddQuestionView {
   private LoginFormBinding binding;
   private QuestionPresenter presenter;

   private void showDiscardDialog() {
      DialogHelper.showOkCancelDialog(this, AppSession.getSessionString("WARNING"), AppSession.getSessionString("EDIT_CANCEL_MSG"), AppSession.getSessionString("EXIT"), AppSession.getSessionString("CANCEL"), (dialog, which) -> {
         this.onDiscardConfirmed(dialog, which);
      });
   }

   /**
    * Calls the base class back handling directly, skipping this class's override, so the change
    * check and the dialog do not run again.
    */
   private void onDiscardConfirmed(DialogInterface dialog, int which) {
      this.hideKeyboard();
      super.onBackPressed();
   }

   private void onSaveClicked(View view) {
      this.presenter.save();
   }

   @Override
   public String getTitleText() {
      return this.binding.userInput.getText().toString();
   }

   @Override
   public int getSelectedBlockId() {
      // The cast works only after the presenter has filled the spinner with PeriodBlock items. The
      // presenter does that only when the period block has type 2.
      return ((PeriodBlock)this.getBlockSpinner().getSelectedItem()).getId();
   }

   @Override
   public void returnResult() {
      Intent data = new Intent();
      // buildQuestion runs only after save has checked the fields, so it reads the same text the
      // check just passed.
      data.putExtra("block_question", this.presenter.buildQuestion());
      data.putExtra("is_new_question", this.presenter.isNewQuestion());
      this.setResult(139, data);
      this.finish();
   }

   @Override
   public void showQuestion(TalviTix question) {
      this.binding.userInput.setText(question.getTitle());
      this.binding.etMail.setText(question.getDescription());
   }

   @Override
   public Spinner getBlockSpinner() {
      return this.binding.spinnerMail;
   }

   @Override
   public void showTitle(String title) {
      this.setSupportActionBar(this.binding.userToolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         // The title is wrapped in an HTML font tag so it takes the hex color read from the
         // resource.
         actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, 2131100627) + "'>" + title + "</font>"));
         Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), 2131231350, null);
         if (drawable != null) {
            drawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
         }

         actionBar.setHomeButtonEnabled(true);
         actionBar.setDisplayHomeAsUpEnabled(true);
         // Masking with 16777215 (0xFFFFFF) drops the alpha byte, and %06x pads with zeros. For
         // example, 0xFF1A2B3C becomes "#1a2b3c" and 0xFF0000FF becomes "#0000ff", which
         // parseColor reads back as opaque.
         String statusBarColor = String.format("#%06x", androidx.core.content.ContextCompat.getColor(this, 2131100584) & 16777215);
         actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(statusBarColor)));
         this.setStatusBarColor(this.getResources().getColor(2131100584));
      }

   }

   @Override
   public void showError(String error) {
      // Errors reuse the loading indicator, with the error as its message, rather than opening a
      // dialog.
      this.setLoadingMessage(error);
      this.showLoading();
   }

   @Override
   public String getDescriptionText() {
      return this.binding.etMail.getText().toString();
   }

   @Override
   public void finishLoading() {
      this.hideLoading();
   }

   @Override
   public void setSelectedBlock(int index) {
      this.binding.spinnerMail.setSelection(index);
   }

   @Override
   public Context getContext() {
      // Returns the application context, which the presenter uses for the spinner adapter and its
      // resources.
      return this.getApplicationContext();
   }

   @Override
   public void showAlert(String title, String message) {
      // No dialog is shown once the activity is finishing or destroyed, since it would have no
      // live window to attach to.
      if (!this.isFinishing() && !this.isDestroyed()) {
         DialogHelper.showErrorDialog(this, title, message);
      }

   }

   @Override
   public void onBackPressed() {
      if (this.presenter.hasChanges()) {
         this.showDiscardDialog();
      } else {
         this.hideKeyboard();
         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = LoginFormBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.presenter = new QuestionPresenterImpl(this, this.getIntent());
      // Both text fields get the same hint, the session's mandatory label in parentheses. save
      // rejects the form if either one is empty.
      String hint = "(" + AppSession.getSessionString("MANDATORY") + ")";
      this.binding.userInput.setHint(hint);
      this.binding.etMail.setHint(hint);
      this.binding.enter.setColorButton(this.getResources().getColor(2131100584));
      this.binding.enter.setButtonClickListener((view) -> {
         this.onSaveClicked(view);
      });
      this.binding.enter.setText(AppSession.getSessionString("ADD"));
   }

   @Override
   public void showBlockFields() {
      this.binding.loginError.setVisibility(0);
      this.binding.spinnerMail.setVisibility(0);
   }
}
