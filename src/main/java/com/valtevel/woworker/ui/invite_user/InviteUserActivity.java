/*
 * Hosts a user-invitation form driven by CreateUserPresenter. onCreate binds the layout, creates
 * the presenter and hands it the launching intent. The presenter then calls back through the
 * CreateUserView methods, which build a three-field GenericFormView into leftRow, set up the
 * toolbar and the send button, and show dialogs. A send tap asks the presenter to confirm,
 * accepting the confirmation passes the answers to presenter.invite, and closing the message
 * dialog ends the screen with RESULT_OK. The form view is found again by the id given in
 * hideLoading, so getFormValidation and finishScreen depend on hideLoading having run first.
 */
package com.valtevel.woworker.ui.invite_user;

import app.base.BaseActivity;

import app.binding.FormBinding3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.createuser2.CreateUserAnswers;
import app.createuser2.CreateUserPresenter;
import app.createuser2.CreateUserView;
import app.createuser2.InviteListener;

import app.form.field.FieldIntentBase;
import app.form.field.GenericFormView;

import app.util3.AppSession;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class InviteUserActivity extends BaseActivity implements CreateUserView {
    /**
     * Inflated in onCreate before the presenter is created, so callbacks triggered by the
     * presenter find it set.
     */
    FormBinding3 binding;
    /**
     * Only confirmInvite, invite and createIntent are called on it here.
     */
    InviteListener presenter;

    /**
     * Pre-filled answer list for the third form field: its first argument matches the id of the
     * last field built in buildFormFields, which receives this list.
     */
    private ArrayList buildAnswers() {
        ArrayList answers = new ArrayList<GenericFieldAnswer>();
        GenericFieldAnswer answer= new GenericFieldAnswer("15165656","1",0,"","");
        answers.add(answer);
        return  answers;
    }

    /**
     * Builds the form definition in display order: a warning section, a users-list field, and a
     * field carrying the pre-filled answers and the notify-by-email option. The warning's
     * background is the same resource color as its text, passed through withAlpha with 0.08f. All
     * visible text comes from AppSession session strings.
     */
    private ResponseGenericFields buildFormFields(){
        ArrayList fields = new ArrayList<GenericField>();
        // finishScreen later hides this section by this same id.
        fields.add(new GenericField(
                "15165655",
                "",
                999,
                0,
                1,
                "",
                AppSession.getSessionString("INVITE_USER_WARNING"),
                null,
                this.getResources().getColor(2131099832),
                AppUtils.withAlpha(this.getResources().getColor(2131099832),0.08f)
        ));
        fields.add(new GenericField(
                "15165657",
                "",
                997,
                1,
                100,
                AppSession.getSessionString("USERS_LIST"),
                "",
                null,null
        ));
        fields.add(new GenericField(
                "15165656",
                "",
                998,
                0,
                1,
                "",
                "",
                buildAnswers(),
                buildNotifyFields()
        ));
        ResponseGenericFields result = new ResponseGenericFields();
        result.setGenericFields(fields);
        return result;
    }

    /**
     * Reports success to the caller before finishing; only the close action of the dialog from
     * showDialog reaches it.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Nested field list handed to the third form field; it holds the single notify-by-email
     * option.
     */
    private ArrayList buildNotifyFields() {
        ArrayList fields = new ArrayList<GenericField>();
        fields.add(new GenericField(
                "1",
                AppSession.getSessionString("NOTIFY_USERS_BY_EMAIL"),
                0,
                0,
                "",
                ""
        ));
        return fields;
    }

    /**
     * Send goes through the presenter's confirmation step rather than inviting directly; answers
     * reach invite only from the dialog built in showConfirmation.
     */
    private void onSendClick(View view) {
        presenter.confirmInvite();
    }

    private void onSendConfirmed(CreateUserAnswers answers, DialogInterface dialogInterface, int i) {
        presenter.invite(answers);
    }

    @Override
    public void showDialog(String title, String message) {
        // Dismissing this message dialog ends the screen with RESULT_OK through onCloseClick.
        DialogHelper.showSimpleMessageDialog(this, title, message,
                AppSession.getSessionString("ACCEPT"),
                getContext().getResources().getColor(2131099725),
                (view) -> onCloseClick(view));
    }

    @Override
    public void finishScreen() {
        // Finds the form by the id set in hideLoading; if hideLoading has not run, the lookup
        // finds nothing and the call fails.
        GenericFormView formView = (GenericFormView)binding.leftRow.findViewById(15165654);
        formView.hideSection("15165655");
    }


    @Override
    public void hideLoading() {
        // Builds and installs the form. leftRow is emptied before adding, so repeated calls
        // replace the form instead of leaving two views with the same id for the later lookups.
        ResponseGenericFields fields = buildFormFields();
        GenericFormView formView= new GenericFormView(this,fields,null,null);
        formView.setId(15165654);
        formView.setColorView(AppUtils.primaryColor);
        formView.addSectionsFromResponse();
        // Field taps that need another screen get their intent from the presenter; processField
        // does nothing here.
        formView.setFormEvents(new FieldIntentBase() {
            @Override
            public Intent createIntent(GenericField field) {
                return presenter.createIntent(field);
            }

            @Override
            public void processField(GenericField genericField) {

            }
        });
        binding.leftRow.removeAllViews();
        binding.leftRow.addView(formView);
    }

    @Override
    public GenericFormValidation getFormValidation() {
        // The form view builds the validation itself; same lookup precondition as finishScreen.
        GenericFormView formView = ((GenericFormView)binding.leftRow.findViewById(15165654));
        return formView.buildValidation();
    }

    private void onCloseClick(View view) {
        finishWithResult();
    }

    @Override
    public void showToast(String message) {
        // Uses the message as the toolbar title and tints the back arrow with the primary color;
        // nothing changes if no support action bar is available.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(message);
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(),2131231350, null);
            if (backArrow != null) {
                backArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showError(String message){
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void clearForm() {
        // Sets the action button up as the send button wired to onSendClick.
        binding.actionButton.setText(AppSession.getSessionString("SEND_INVITATIONS"));
        binding.actionButton.setColorButton(AppUtils.primaryColor);
        binding.actionButton.setButtonClickListener(this::onSendClick);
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
    public void showAlert(String message, String title) {
        DialogHelper.showErrorDialog(this,message,title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FormBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The intent is handed over last, so the binding and presenter both exist before any
        // callback it triggers.
        presenter = new CreateUserPresenter(this);

        presenter.onIntentReceived(getIntent());
    }

    @Override
    public void showConfirmation(String title, String message, CreateUserAnswers answers) {
        // The answers are captured in the lambda, so a confirmed send uses exactly what was passed
        // here.
        DialogHelper.showOkCancelDialog(
                this,
                title,
                message,
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog,which)->  onSendConfirmed(answers, dialog,which)
        );
    }

    @Override
    public Context getContext() {
        return this;
    }
}
