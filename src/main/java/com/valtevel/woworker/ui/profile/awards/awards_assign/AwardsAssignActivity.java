/*
 * Builds the award-assignment screen on an expandable list inside a pull-to-refresh layout, and
 * serves as the view half of a presenter pair. onCreate inflates the binding, styles the toolbar,
 * creates the presenter from the launching Intent and asks it to refresh at once. The presenter
 * answers through the AwardsScreen callbacks: it hands over an adapter, expands or collapses
 * groups, and shows the prompt, errors and dialogs. Choosing the positive button in the
 * confirmation dialog leads to the presenter's onRedeem, and finishLoading closes both the loading
 * dialog and any running refresh spinner.
 */
package com.valtevel.woworker.ui.profile.awards.awards_assign;

import app.base.BaseActivity;

import app.award.AwardsView;
import app.award.AwardsPresenter;
import app.award.AwardsScreen;

import app.binding.ExpandableListBinding4;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.ActionBar;

import app.award.list.AwardAdapter;
import com.valtevel.woworker.customviews.ColorUtils;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

/**
 * Screen where the user picks an award from an expandable list and confirms assigning it; the
 * presenter drives it and calls back through AwardsScreen.
 */
public class AwardsAssignActivity extends BaseActivity implements AwardsScreen {

    /**
     * Set once in onCreate before the presenter exists; every callback reads views through it.
     */
    private ExpandableListBinding4 binding;

    /**
     * Created in onCreate with this activity and its Intent; the refresh listener and the
     * confirmation callback both forward to it.
     */
    private AwardsView presenter;
    
    /**
     * The title is wrapped in an HTML font tag carrying the white color's hex so it renders white,
     * and the back arrow is tinted white with SRC_ATOP; all styling is skipped when
     * getSupportActionBar returns null.
     */
    private void setupToolbar(final String title) {
        setSupportActionBar(binding.toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.back_white);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, R.color.white) + "'>" + title + "</font>"));
            if (upArrow != null) {
                upArrow.setColorFilter(ColorUtils.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(upArrow);
            }
            // Masking with 16777215 (0xFFFFFF) drops the alpha byte so %06x yields exactly six hex
            // digits: 0xFF3366CC becomes 0x3366CC, the string #3366cc, which parseColor reads as
            // fully opaque.
            supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(String.format("#%06x", 16777215 & ColorUtils.getColor(this, R.color.actionBarColor)))));
            setStatusBarColor(getResources().getColor(R.color.actionBarColor));
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExpandableListBinding4.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title is a session string looked up by key; after this the presenter is created and
        // refreshed, so the binding is already in place when its callbacks arrive.
        setupToolbar(AppSession.getSessionString("ASSIGN_AWARD"));
        (this.presenter = new AwardsPresenter(this, this.getIntent())).onRefresh();
    }
    
    @Override
    public void expandGroups(final int numberOfGroups) {
        // Expands groups 0 to numberOfGroups-1 in order; a count of zero or less expands none.
        for (int i = 0; i < numberOfGroups; ++i) {
            binding.listView.expandGroup(i);
        }
    }
    
    @Override
    public void expandGroup(final int position) {
        binding.listView.expandGroup(position);
    }

    @Override
    public void showAwards(final AwardAdapter adapter) {
        binding.listView.setAdapter(adapter);
        // Spinner colors and the listener are set each time an adapter arrives; a pull to refresh
        // calls the presenter's onRefresh, the same call onCreate made.
        binding.refreshLayout.setColorSchemeColors(new int[] { AppUtils.primaryColor, AppUtils.secondaryColor, AppUtils.textColor });
        binding.refreshLayout.setOnRefreshListener(this.presenter::onRefresh);
    }
    
    @Override
    public void showConfirmation(final String awardName, final String unlockedText) {
        // The message fills two placeholders of a session template, unlockedText first and
        // awardName second; the listener leads to onAssignConfirmed, which ignores its arguments
        // and calls onRedeem.
        DialogHelper.showOkCancelDialog(this, AppSession.getSessionString("ASSIGN_AWARD"), AppUtils.replaceTwoPlaceholders(AppSession.getSessionString("ASSIGN_AWARD_CONFIRMATION"), unlockedText, awardName), AppSession.getSessionString("YES"), AppSession.getSessionString("NO"), (dialog, which) -> this.onAssignConfirmed(dialog, which));
    }

    @Override
    public void showError(final String message) {
        // Errors reuse the loading dialog with the message as its text, so the hideLoadingDialog
        // call in finishLoading is what removes it.
        setLoadingMessage(message);
        showLoadingDialog();
    }
    
    @Override
    public void errorService(final HappyException exception) {
        this.handleError(exception);
    }
    
    @Override
    public void showAwardPrompt(final String userName) {
        // The prompt is a session template with the user's name substituted through
        // replaceXxxPlaceholder.
        binding.titleView.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SELECT_AWARD_TO_ASSIGN"), userName));
    }

    @Override
    public void finishLoading() {
        this.hideLoadingDialog();
        // The spinner is stopped only while a pull to refresh is running, so loads started by
        // onCreate pass through here without touching it.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so the presenter never holds
        // this screen's context.
        return this.getApplicationContext();
    }

    private void onAssignConfirmed(final DialogInterface dialogInterface, final int n) {
        this.presenter.onRedeem();
    }
    
    @Override
    public void showCompletedDialog() {
        // The button listener is onCompletedDismissed, whose body is empty, so pressing accept
        // triggers no further action in this class.
        DialogHelper.showCancelableDialog(this, AppSession.getSessionString("ASSIGN_AWARD"), AppSession.getSessionString("ASSIGN_AWARD_COMPLETED"), AppSession.getSessionString("ACCEPT"), (dialog, which) -> onCompletedDismissed(dialog, which), true);
    }
    
    @Override
    public void collapseGroup(final int position) {
        binding.listView.collapseGroup(position);
    }

    private static void onCompletedDismissed(final DialogInterface dialogInterface, final int n) {
    }
}
