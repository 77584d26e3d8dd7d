/*
 * Hosts the ticket filter form. It inflates a form layout, builds a FilterTicketsPresenter from
 * the launching intent, and appends the form view that the presenter delivers. The submit button
 * goes to the presenter's field listener, which validates the form and calls back
 * finishWithFilters. Tapping the description text clears all filters. Either path returns answers
 * to the caller as a RESULT_OK result under the "generic_field_answer" extra and closes the
 * screen. The presenter sets the accent color while it is being constructed, so it must exist
 * before the toolbar and buttons are styled.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import app.base.BaseActivity;

import app.binding.FormBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.form.field.GenericFormView;
import app.util3.AppSession;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class FilterTicketsActivity extends BaseActivity implements FilterTicketsActivityView {

    private FilterTicketsView presenter;

    private FormBinding binding;
    /**
     * Defaults to the app primary color. setAccentColor replaces it while the presenter is built
     * in onCreate, before any styling reads it.
     */
    private int accentColor = AppUtils.primaryColor;

    /**
     * Apply goes through the presenter's field callback. Its onCancel validates the form and, when
     * there are no errors, may call finishWithFilters.
     */
    private void onApplyClick(View view) {
        presenter.getFieldsListener().onCancel();

    }

    /**
     * Clearing returns an empty answer list as a successful result, so the caller gets no filters
     * rather than a cancelled result.
     */
    private void onClearClick(View view) {
        finishWithFilters(new ArrayList<>());
    }

    private void configureButtons() {
        binding.submitButton.setText(AppSession.getSessionString("APPLY_FILTERS"));
        binding.submitButton.setColorButton(accentColor);
        binding.descriptionText.setTextColor(accentColor);

    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar;
        if ((actionBar = getSupportActionBar()) != null) {
            Drawable upArrow;

            upArrow = getResources().getDrawable(R.drawable.ic_arrow_left);
            // The title text is wrapped in a font tag so it renders in the white_ww color.
            actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, R.color.white_ww)
                    + "'>" + AppSession.getSessionString("EVENT_FILTER") + "</font>"));

            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white_ww),
                    PorterDuff.Mode.SRC_ATOP);


            // Masking with 0x00FFFFFF drops the alpha byte, and %06x pads to six hex digits. For
            // example, 0xFF1E88E5 becomes "#1e88e5", so parseColor always gets an opaque RGB
            // string.
            String colorString = String.format("#%06x", accentColor & 0x00FFFFFF);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));

            setStatusBarColor(accentColor);

            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0);

        }
    }


    @Override
    public void finishWithFilters(ArrayList answers) {
        Intent intent = new Intent();
        intent.putExtra("generic_field_answer", answers);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String error) {
        setLoadingMessage(error);
        showLoadingDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);

    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    @Override
    public void showAlert(String title, String error) {
        // Skips the dialog once the activity is finishing or destroyed, because showing a dialog
        // on a window that is going away would fail.
        if (!this.isFinishing() && !this.isDestroyed()) {
            DialogHelper.showErrorDialog(this, title, error);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new FilterTicketsPresenter(this, getIntent());
        setupToolbar();
        configureButtons();
        binding.submitButton.setButtonClickListener(this::onApplyClick);
        binding.descriptionText.setOnClickListener(this::onClearClick);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is restyled on every resume, which reapplies the accent color.
        setupToolbar();
    }

    @Override
    public void addFieldsView(GenericFormView fieldsView) {
        // Called from the presenter's showFields with each form view it builds.
        binding.formLayout.addView(fieldsView);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
