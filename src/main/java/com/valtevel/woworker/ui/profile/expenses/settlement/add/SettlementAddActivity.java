/*
 * Lets the user pick expenses for a settlement and save them, showing a list under a toolbar with
 * a save button and leaving the logic to SettlementAddPresenter. onCreate creates the presenter,
 * sets up the toolbar, passes the intent extras to restoreState and then calls
 * presenter.showLoading(). That call sets the layout manager through dismissDialog, sets up the
 * save button through showEmptyState and starts loading. After a successful save,
 * showSettlementDetail returns the settlement to the caller and closes the screen.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import app.base.BaseActivity;

import app.binding.RecyclerToolbarBinding5;

import app.settlement.SettlementDetailView;
import app.settlement.SettlementListView;

import app.expenses.SettlementAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

public class SettlementAddActivity extends BaseActivity implements SettlementDetailView {

    /**
     * Inflated in onCreate, and it provides the toolbar, itemList and actionButton used below.
     */
    private RecyclerToolbarBinding5 binding;
    private SettlementListView presenter;

    /**
     * Metodo que se encarga de configurar el ActionBar (Toolbar)
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is the session string "ADD_TO_SETTLEMENT" in the toolbar text colour,
            // built the same way as on the other expense screens.
            actionBar.setTitle(Html.fromHtml("<font color='" +
                    AppUtils.colorToHexFromResource(this, R.color.color_text_toolbar) + "'>" +
                    AppSession.getSessionString("ADD_TO_SETTLEMENT") +
                    "</font>"));

            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null);
            if (drawable != null) {
                drawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.color_text_toolbar), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            setStatusBarColor(getResources().getColor(R.color.actionbar_bg));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_bg)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public void setPresenter(SettlementAdapter adapter) {
        // Receives the adapter that SettlementAddPresenter creates on its first list refresh.
        binding.itemList.setAdapter(adapter);
    }

    @Override
    public void showSettlementDetail(Settlement settlement) {
        // Puts the saved settlement under the key "settlement" and returns RESULT_OK before
        // finishing.
        Intent results = new Intent();
        results.putExtra("settlement", settlement);
        setResult(Activity.RESULT_OK, results);
        this.finish();
    }

    @Override
    public void showEmptyState() {
        // Turns the action button into the save button, whose click goes to onSaveClick.
        binding.actionButton.setText(AppSession.getSessionString("SAVE"));
        binding.actionButton.setColorButton(getResources().getColor(R.color.actionbar_bg));
        binding.actionButton.setButtonClickListener(this::onSaveClick);
    }

    @Override
    public void showError(String message) {
        // Status messages from the model, such as loading and saving, appear through the base
        // loading overlay.
        setLoadingMessage(message);
        showLoading3();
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
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void dismissDialog() {
        // Sets the list's layout manager using the activity from getHostActivity, not the
        // application context from getContext.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getHostActivity());

        binding.itemList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecyclerToolbarBinding5.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SettlementAddPresenter(this);

        setupToolbar();

        // Must run before showLoading, because showLoading creates a new Settlement only when
        // restoreState left none.
        if (getIntent() != null)
            presenter.restoreState(getIntent().getExtras());

        presenter.showLoading();
        // Hides the soft keyboard once the screen has been set up.
        hideKeyboard2();
    }

    public SettlementAddActivity getHostActivity() {
        return SettlementAddActivity.this;
    }

    private void onSaveClick(View view) {
        // Saving starts in the presenter's hideLoading, which sends the selected expenses to the
        // model.
        presenter.hideLoading();
    }
}
