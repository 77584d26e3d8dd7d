/*
 * Shows the add or edit ticket form and carries out the screen calls that its presenter makes
 * through AddTicketScreen. onCreate builds AddTicketPresenter2 from the launching intent, then
 * sets the toolbar and send button from the presenter's title and category type. From then on the
 * presenter adds the form view, switches the locked layout, opens dialogs and ends the screen.
 * accentColor starts as the primary colour and can be replaced through setToolbarColor; onResume
 * reapplies the toolbar so a new colour shows. A created ticket returns RESULT_OK, and an updated
 * one returns code 147.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import app.base.BaseActivity;
import app.binding.ScrollFormBinding2;
import app.form.field.GenericFormView;
import app.util3.AppSession;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

/**
 * Clase que presenta la UI para Agregar o Editar un reporte
 * <p>
 * Implementa la interfaz {AddTicketScreen}
 */
public class AddTicketActivity extends BaseActivity implements AddTicketScreen {

    private ScrollFormBinding2 binding;
    /**
     * Colour for the header and send button; setToolbarColor only stores it, so it shows on the
     * next setupToolbar or updateSendButton call.
     */
    private int accentColor = AppUtils.primaryColor;

    /**
     * Runs when the document web view returns, and reloads the ticket whatever the result code.
     */
    private void reloadTicket(@NonNull ActivityResult result) {
        presenter.loadTicket();
    }

    private void updateSendButton() {

        binding.actionButton.setText(AppSession.getSessionString("SEND"));

        // Category type 3 uses the primary colour; every other type, including -1, uses the accent
        // colour.
        if (presenter.getCategoryType() != -1 && presenter.getCategoryType() == 3) {
            binding.actionButton.setColorButton(AppUtils.primaryColor);
            binding.secondTextField.setTextColor(AppUtils.primaryColor);
        } else {
            binding.actionButton.setColorButton(accentColor);
            binding.secondTextField.setTextColor(accentColor);
        }
    }

    private void onSendClicked(@NonNull View v) {
        presenter.getFormListener().onCancel();
    }

    /**
     * Confirming the dialog resets the answer count to zero before the form listener's cancel path
     * runs.
     */
    private void onDialogConfirm(@NonNull DialogInterface dialogInterface, int i) {
        presenter.setAnswerCount(0);
        presenter.getFormListener().onCancel();
    }

    /**
     * The list can hold other item types; only UserInfo entries reach the presenter.
     */
    private void onUserSelected(@NonNull Object o) {
        if (o instanceof UserInfo) {
            presenter.onUserSelected((UserInfo) o);
        }
    }

    /**
     * Re-tints the back arrow with the primary colour, but only when the presenter reports a
     * preset category.
     */
    private void tintHomeIcon() {
        if (presenter.isCategoryPreset()) {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
                if (upArrow != null) {
                    upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
            }
        }
    }

    @Override
    public void showTicketName(@NonNull String name) {
        binding.secondTextField.setText(name);
    }

    @Override
    public void showInfoMessage(@NonNull String message) {
        DialogHelper.showOkCancelDialog(
                (BaseActivity) getActivity(),
                AppSession.getSessionString("CONFIRM"),
                message,
                AppSession.getSessionString("CONFIRM"),
                AppSession.getSessionString("CANCEL"),
                this::onDialogConfirm
        );
    }

    @Override
    public void setFormEnabled(boolean isEnabled) {
        binding.secondTextField.setEnabled(isEnabled);
    }


    @Override
    public void showTicketUpdated() {
        tintHomeIcon();
        // The custom code 147 lets the caller tell an update apart from a creation, which returns
        // RESULT_OK.
        setResult(147);
        finish();
    }

    /**
     * Método para configurar el header de la vista
     */
    public void setupToolbar(@NonNull String title) {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
            if (upArrow != null) {
                // Type 3 keeps the default bar with a plain title and an accent-coloured arrow.
                // Other types get a white HTML title, a white arrow, and an accent-coloured bar
                // and status bar.
                if (presenter.getCategoryType() != -1 && presenter.getCategoryType() == 3) {
                    actionBar.setTitle(title);
                    upArrow.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    Spanned text = Html.fromHtml("<font color='"+AppUtils.colorToHexFromResource(this, R.color.white)+"'>" + title + "</font>");
                    actionBar.setTitle(text);
                    upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                    // Masking drops the alpha byte, so parseColor gets an opaque RGB value; for
                    // example 0xFF2196F3 becomes "#2196f3".
                    String c = String.format("#%06x", (0xFFFFFF & accentColor));
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(c)));
                    setStatusBarColor(accentColor);
                }
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0f);
        }
    }

    @Override
    public void showError(@NonNull String message) {
        // Errors are shown through the base loading view with this message, not through a dialog.
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void showVerifiers(@NonNull ArrayList verifiers) {
        DialogHelper.showLinkListDialog(
                this,
                AppSession.getSessionString("CHOOSE_OPTION"),
                AppSession.getSessionString("SIGNATURE_CHOOSE_PROFILE_INFO"),
                "",
                AppSession.getSessionString("CANCEL"),
                AppUtils.primaryColor,
                verifiers,
                this::onUserSelected
        );
    }


    /*----------------------------------------------------MVP VIEW METHODS--------------------------------------------------------*/

    @Override
    public void showAttachMode() {
        binding.firstTextField.setVisibility(View.GONE);
        binding.secondTextField.setVisibility(View.GONE);
    }

    /**
     * Método que despliega una vista de error a partir de un error del servicio
     *
     * @param exception Response que contiene un mensaje de error
     */
    @Override
    public void errorService(@NonNull HappyException exception) {
        handleError(exception);
    }

    /**
     * Elimina el loader
     */
    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public void setCategoryLocked(boolean shouldLock) {
        // When locked, the body shows on white and the footer and send button are hidden; when
        // unlocked, the reverse, on the background colour.
        if (shouldLock) {
            binding.bodyLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
            binding.scrollView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            binding.bodyLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.scrollView.setBackgroundColor(getContext().getResources().getColor(R.color.background_color));
        }
    }


    /**
     * Método para obtener el contexto
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        // Returns the application context, not this activity; dialogs here use getActivity or this
        // instead.
        return getApplicationContext();
    }

    @Override
    public void setToolbarColor(int color) {
        this.accentColor = color;
    }

    @Override
    public void showAlert(@NonNull String title, @NonNull String content) {
        // A dialog can no longer be shown on the window of a finishing or destroyed activity, so
        // the alert is dropped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogHelper.showErrorDialog(this, title, content);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The form is refreshed and the arrow re-tinted only after the default back handling has
        // run.
        presenter.refreshForm();
        tintHomeIcon();
    }

    /**
     * Created in onCreate; it is null before that, which onPrepareOptionsMenu checks for.
     */
    private AddTicketView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScrollFormBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter must exist before the toolbar and send button setup below, since both
        // query it.
        presenter = new AddTicketPresenter2(this, getIntent());
        setupToolbar(presenter.getTitle());
        updateSendButton();
        binding.actionButton.setButtonClickListener(this::onSendClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tickets, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow goes through onBackPressed, so it gets the same form refresh and tint.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.ic_ticket_type) {
            // After its dialog, the instructions item still falls through to the default handling.
            showTicketType(presenter.getTicketType());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.ic_ticket_type);
        // The instructions icon is tinted white and hidden unless the current ticket type has
        // non-empty instructions.
        menuItem.getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        menuItem.setVisible(false);
        if (presenter != null && presenter.getTicketType() != null && !TextUtils.isEmpty(presenter.getTicketType().getInstructions())) {
            menuItem.setVisible(true);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so the title and colours follow changes made in the meantime.
        setupToolbar(presenter.getTitle());
    }

    @Override
    public void showTicketCreated() {
        tintHomeIcon();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showForm(@NonNull GenericFormView form) {
        // Each call appends another view to the header layout.
        binding.headerLayout.addView(form);
    }

    @Override
    public void showTicketType(@NonNull TypeTicket ticket) {
        // Ticket types without instructions show nothing.
        if (!TextUtils.isEmpty(ticket.getInstructions())) {
            DialogHelper.showLinkMessageDialog(this, AppSession.getSessionString("INSTRUCTIONS"), ticket.getInstructions());
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void openDocument(@NonNull String url) {
        Intent intent = new Intent(this, ExternalContentWebviewActivity.class);
        intent.putExtra("key_url", url);
        // The result comes back through reloadTicket.
        launcher.launch(intent, this::reloadTicket);

    }
}
