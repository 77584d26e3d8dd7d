/*
 * Hosts an awards screen made of tabs, a content area and a footer action button, driven by a
 * presenter that onCreate builds from the launching Intent and that immediately requests awards.
 * The presenter calls back to set the title, add tabs, open an initial fragment, and show either
 * an assign button or a coin balance with an exchange button. Once finishTabs runs, selecting a
 * tab stores the tab's Integer tag in selectedTab and replaces the fragment with one built from
 * the presenter's bundle for that tab. On back press the presenter is asked to save the current
 * user.
 */
package com.valtevel.woworker.ui.profile.awards.awards_detail;

import app.base.BaseActivity;

import app.awards.AwardsPresenter;
import app.awards.AwardsScreenView;
import app.awards.AwardsView;

import app.awards2.AwardsFragment;

import app.binding.MainScreenBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.customviews.ColorUtils;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.ui.profile.awards.awards_assign.AwardsAssignActivity;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.GlideUtils;

public class AwardsDetailActivity extends BaseActivity implements AwardsScreenView {

    /**
     * Created in onCreate; the tab reload and back press both check it for null before use.
     */
    private AwardsView presenter;

    /**
     * Most recent AwardsFragment placed in either container; each replacement overwrites the
     * reference.
     */
    private AwardsFragment fragment;
    private MainScreenBinding binding;

    /**
     * Tag of the last selected tab as set in addTab; it stays 0 until a tagged tab is selected, so
     * an untagged first selection loads bundle 0.
     */
    private int selectedTab = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        (this.presenter = new AwardsPresenter(this, this.getIntent())).requestAwards();
    }
    
    @Override
    public void openAwardsScreen(final Bundle args) {
        // The frame is made visible before the fragment is placed in it.
        binding.contentFrame.setVisibility(View.VISIBLE);
        this.fragment = AwardsFragment.newInstance(args);
        final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.contentFrame, this.fragment);
        // FragmentTransaction.commit throws IllegalStateException once the activity's state has
        // been saved; the exception is logged under ACT_AWARDS and the fragment is not shown.
        try {
            beginTransaction.commit();
        }
        catch (IllegalStateException exception) {
            AppLogger.logException("ACT_AWARDS", "transaction", exception);
        }
    }
    
    @Override
    public void showAssignDialog(final Coin coins, final String userId, final String fullName, final String assignText) {
        // Shows the body and hides the footer, then points the action button at
        // AwardsAssignActivity; the Intent and its coins, user id and name extras are built once
        // here, so every press sends the same values.
        binding.bodyLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.GONE);
        final Intent intent = new Intent(this, AwardsAssignActivity.class);
        intent.putExtra("awards_coins", coins);
        intent.putExtra("user_id", userId);
        intent.putExtra("name", fullName);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText(assignText);
        binding.actionButton.setButtonClickListener(view -> AwardsDetailActivity.this.launchIntent(intent, view));
    }

    @Override
    public void addTab(final int tabId, final String iconUrl, final int position) {
        // The tag stores position, which onTabSelected reads back as selectedTab; iconUrl is used
        // as the tab text, and tabId is the insertion index. setSelected is false, and the
        // listener is attached only in finishTabs, so adding a tab loads no fragment.
        final TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setTag(position);
        tab.setText(iconUrl);
        binding.tabLayout.addTab(tab, tabId, false);
    }
    
    @Override
    public void showTitle(final String title) {
        // The same toolbar styling as the assign screen: white HTML title, white-tinted back
        // arrow, action bar color with its alpha masked off so the background is opaque, and
        // nothing at all when there is no action bar.
        this.setSupportActionBar(binding.toolbar);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.back_white);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, R.color.white) + "'>" + title + "</font>"));
            if (upArrow != null) {
                upArrow.setColorFilter(ColorUtils.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(upArrow);
            }
            supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(String.format("#%06x", 0xFFFFFF & ColorUtils.getColor(this, R.color.actionBarColor)))));
            setStatusBarColor(getResources().getColor(R.color.actionBarColor));
        }
    }
    
    @Override
    public void showError(final String message) {
        // The error is shown in the loading dialog, which finishLoading hides.
        setLoadingMessage(message);
        showLoadingDialog();
    }
    
    @Override
    public void finishTabs() {
        // Meant to follow the addTab calls: the listener is attached here and tab 0 is then
        // selected in code, which fires onTabSelected when no tab was selected before and loads
        // that tab's fragment.
        binding.tabContainer.setVisibility(View.VISIBLE);
        binding.tabLayout.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.actionBarColor));
        binding.tabLayout.setTabTextColors(ColorUtils.getColor(this, R.color.black), this.getResources().getColor(R.color.actionBarColor));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Tags are Integers from addTab; a tab without one keeps the previous selectedTab
                // but still triggers a reload.
                final Integer n = (Integer)tab.getTag();
                if (n != null) {
                    AwardsDetailActivity.setSelectedTab(AwardsDetailActivity.this, n);
                }
                onTabChanged(AwardsDetailActivity.this);
            }
            
            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }
            
            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
        // getTabAt returns null when no tabs were added, and then no fragment is loaded.
        final TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    public void errorService(final HappyException e) {
        this.handleError(e);
    }

    @Override
    public void finishLoading() {
        this.hideLoadingDialog();
    }
    
    @Override
    public void showCoinBalance(final String balance, final Coin coins) {
        // Balance mode: the button text fills the EXCHANGE_COINS template with the coin's plural
        // name and opens TabsCatalogActivity, the balance goes into titleView, and Glide loads the
        // coin icon into iconView.
        binding.bodyLayout.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setColorButton(this.getResources().getColor(R.color.actionBarColor));
        binding.actionButton.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("EXCHANGE_COINS"), coins.getCoinNamePlural()));
        binding.actionButton.setButtonClickListener(view -> AwardsDetailActivity.this.openCatalog(view));
        binding.titleView.setText(balance);
        GlideUtils.getRequestManager(this).load(coins.getCoinIcon()).into(binding.iconView);
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }
    
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the presenter saves the current user.
        super.onBackPressed();
        if (this.presenter != null) {
            this.presenter.saveCurrentUser();
        }
    }
    
    /**
     * Static accessor the anonymous tab listener uses to write selectedTab.
     */
    static void setSelectedTab(final AwardsDetailActivity awardsDetailActivity, final int selectedTab) {
        awardsDetailActivity.selectedTab = selectedTab;
    }
    
    private void showTabFragment() {
        // Skips the reload when the presenter is missing or isAlive is false; tab fragments go
        // into contentView, while openAwardsScreen uses contentFrame, and a failed commit is
        // logged the same way.
        if (this.presenter != null && this.isAlive()) {
            this.fragment = AwardsFragment.newInstance(this.presenter.getAwardsBundle(this.selectedTab));
            final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.contentView, this.fragment);
            try {
                beginTransaction.commit();
            }
            catch (IllegalStateException exception) {
                AppLogger.logException("ACT_AWARDS", "transaction", exception);
            }
        }
    }
    
    /**
     * The view argument is unused; the Intent prepared in showAssignDialog is started as is.
     */
    private void launchIntent(final Intent intent, final View view) {
        this.startActivity(intent);
    }
    
    private void openCatalog(final View view) {
        this.startActivity(new Intent(this, TabsCatalogActivity.class));
    }
    
    /**
     * Called from the tab listener; it delegates to showTabFragment, which reads the updated
     * selectedTab.
     */
    static void onTabChanged(final AwardsDetailActivity awardsDetailActivity) {
        awardsDetailActivity.showTabFragment();
    }
}
