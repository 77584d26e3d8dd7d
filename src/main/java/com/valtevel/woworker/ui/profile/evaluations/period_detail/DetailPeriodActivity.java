/*
 * Hosts the detail screen of one evaluation period and leaves its logic to DetailPeriodPresenter.
 * It implements EvaluationDetailView, so the presenter can set the adapter, header colors, the add
 * button, menu item visibility, loading and errors. The toolbar is set up only when the presenter
 * calls showMessageRes. The two menu items can be toggled only after onPrepareOptionsMenu has
 * stored them. Block details open DetailBlockActivity, whose result with code 140 hands an updated
 * period back to the presenter. A back press returns code 141 to the caller.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import app.base.BaseActivity;

import app.binding.ListFabToolbarBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import app.documents.DocumentOpener;

import evaluation.EvaluationDataView;
import evaluation.EvaluationDetailAdapter;
import evaluation.EvaluationDetailView;

public class DetailPeriodActivity extends BaseActivity implements EvaluationDetailView {

    private ListFabToolbarBinding binding;
    private EvaluationDataView presenter;
    private MenuItem helpMenuItem;
    private MenuItem actionMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListFabToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final DetailPeriodActivity activity = this;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // The presenter receives the starting intent and drives the screen from here on through
        // the view callbacks.
        presenter = new DetailPeriodPresenter(activity, getIntent());
    }

    private void openAddNotes() {
        final Intent addNotesIntent = new Intent(this, AddNotesActivity.class);
        // Passes the presenter's current period under user_period_complete; the notes screen is
        // started without waiting for a result.
        addNotesIntent.putExtra("user_period_complete", presenter.getPeriod());
        startActivity(addNotesIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_period, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(final MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.menu_detail_period_help) {
            // Needs a non-null help URL, since Uri.parse throws NullPointerException on null.
            final Uri helpUri = Uri.parse(presenter.getPeriod().getHelpDocumentUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, helpUri));
        } else if (menuItem.getItemId() == R.id.menu_detail_period_action) {
            presenter.refresh();
        }

        // Both handled items still reach the base implementation, and its result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override public boolean onPrepareOptionsMenu(final Menu menu) {
        final boolean ret = super.onPrepareOptionsMenu(menu);

        // The items are kept in fields and recolored on every preparation. If the menu lacked
        // either id, findItem would return null and getIcon would throw.
        helpMenuItem = menu.findItem(R.id.menu_detail_period_help);
        helpMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.primary_button_text_ww), PorterDuff.Mode.SRC_ATOP);

        actionMenuItem = menu.findItem(R.id.menu_detail_period_action);
        actionMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.primary_button_text_ww), PorterDuff.Mode.SRC_ATOP);

        // The presenter is asked for state on every menu preparation, which sets the items'
        // visibility directly.
        presenter.showEmptyState();

        presenter.hideMessage();

        return ret;
    }

    /**
     * The presenter calls this with the origin type: 206 gives a green_ww bar and status bar, and
     * any other value gives ww_button. setSupportActionBar happens here, so the bar has no title
     * or colors until this runs.
     */
    @Override public void showMessageRes(final int originType) {

        setSupportActionBar(binding.toolbar);

        final String title = AppSession.getSessionString("DETAIL");

        final int headerColorRes;
        if (originType == 206) {
            headerColorRes = R.color.green_ww;
        }
        else {
            headerColorRes = R.color.ww_button;
        }

        final ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null) {
            // The title is wrapped in a font tag colored with the hex form of
            // primary_button_text_ww produced by AppUtils.
            supportActionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, R.color.primary_button_text_ww) + "'>" + title + "</font>"));

            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // Masking with 0xFFFFFF drops the alpha, so the bar is always opaque. For example,
            // 0x80123456 becomes "#123456" and parses back as 0xFF123456.
            final String color = String.format("#%06x", androidx.core.content.ContextCompat.getColor(this, headerColorRes) & 0xFFFFFF);
            supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));

            // The status bar color is set only when an action bar exists.
            setStatusBarColor(getResources().getColor(headerColorRes));
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Re-tints the up arrow in primary_button_text_ww on every resume.
        updateToolbarIcon();
    }

    private void updateToolbarIcon() {
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null)
        {
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black_24dp, null);
            if(upArrow != null) {
                upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.primary_button_text_ww), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * When enabled, shows the add button with a ww_button fill and a primary_button_text_ww icon,
     * and a click opens the notes screen; when disabled, hides the button.
     */
    @Override public void setEditable(final boolean enabled) {
        if (enabled) {
            binding.addButton.setVisibility(View.VISIBLE);
            binding.addButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ww_button)));
            binding.addButton.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.primary_button_text_ww), PorterDuff.Mode.SRC_ATOP);

            final DetailPeriodActivity activity = this;
            binding.addButton.setOnClickListener(view -> activity.onAddNotesClicked(view));
        }
        else {
            binding.addButton.setVisibility(View.GONE);
        }
    }
    private void onAddNotesClicked(final View v) {
        openAddNotes();
    }

    /**
     * Null until the menu has been prepared, which asks the presenter again.
     */
    @Override public void setReadOnly(final boolean enabled) {
        if (actionMenuItem != null) {
            actionMenuItem.setVisible(enabled);
        }

    }

    @Override public void setLoading(final boolean enabled) {
        // Toggles the help item; calls made before the menu is prepared are ignored.
        if (helpMenuItem != null) {
            helpMenuItem.setVisible(enabled);
        }
    }

    @Override public void openFile(final String name, final Uri uri) {
        new DocumentOpener(this).open(name, uri);
    }

    @Override public void setAdapter(final EvaluationDetailAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override public void showError(final String errorMessage) {

        setLoadingMessage(errorMessage);
        showLoading3();
    }

    @Override public void restoreState(final Bundle arguments) {

        // Opens DetailBlockActivity with the presenter's bundle as extras and routes its result to
        // handleAddNotesResult.
        final Intent intent = new Intent(DetailPeriodActivity.this, DetailBlockActivity.class);
        intent.putExtras(arguments);
        launcher.launch(intent, result -> handleAddNotesResult(result));
    }

    @Override public void errorService(final HappyException exception) {
        handleError(exception);
    }

    @Override public void finishLoading() {
        hideLoading2();
    }

    @Override public Context getContext() {
        return getApplicationContext();
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void showAlert(final String title, final String message) {
        // Skips the dialog when the activity is finishing or destroyed, since a dialog needs a
        // live window.
        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.showErrorDialog(this, title, message);
        }
    }

    @Override public void onBackPressed() {
        // Does not call super. It sets 141, which makes EvaluationsReviewActivity load its periods
        // again, and then finishes.
        setResult(141);
        finish();
    }

    private void handleAddNotesResult(final androidx.activity.result.ActivityResult result) {
        // Only code 140 with data is handled. When action_save_answers is true and the returned
        // block exists but has not reached its expected value, an info dialog is shown. Whenever
        // data is present, the returned period is passed to presenter.showPeriod, and it is null
        // if the extra is missing.
        if (result.getResultCode() == 140) {
            final Intent data = result.getData();
            if (data != null) {
                final UserPeriodComplete period = (UserPeriodComplete) data.getSerializableExtra("user_period_complete");
                final PeriodBlock periodBlock = (PeriodBlock) data.getSerializableExtra("period_block");

                if (data.getBooleanExtra("action_save_answers", false)) {
                    if (periodBlock != null && !periodBlock.reachExpectedValue()) {
                        DialogHelper.showErrorDialog(DetailPeriodActivity.this,
                                AppSession.getSessionString("INFO"),
                                AppSession.getSessionString("EXPECTED_VALUE_NOT_REACHED"));

                    }
                }
                presenter.showPeriod(period);
            }
        }
    }
}
