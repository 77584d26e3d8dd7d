/*
 * Shows the awards catalog as two tabs above a fragment area, with a coin counter in the toolbar.
 * onCreate inflates the binding before creating the presenter, whose constructor immediately adds
 * both tabs and calls setupTabs. Selecting a tab replaces the content with a CatalogFragment built
 * from that tab's tag. setCoinInfo stores the coin and balance, then invalidates the menu so
 * onPrepareOptionsMenu redraws the counter and its click behaviour.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.base.BaseActivity;

import app.binding.ToolbarFrameBinding;

import app.catalog.CatalogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.GlideUtils;

import com.valtevel.woworker.customviews.ColorUtils;

import ui.dialogs.DialogHelper;

public class TabsCatalogActivity extends BaseActivity implements CatalogTabsView {

    private CatalogTabsPresenterContract presenter;
    private CatalogFragment tabsFragment;

    /**
     * Holds the selected tab's tag (the id passed to addTab), not its position.
     */
    private int selectedTab;

    private Coin coin;
    private int coinCount = 0;

    private ToolbarFrameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarFrameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow inflation, because the presenter's constructor calls addTab and setupTabs,
        // which use binding.
        presenter = new CatalogTabsPresenter(this);

        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable backArrow = this.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(Html.fromHtml("<font color=\'" + AppUtils.colorToHexFromResource(this, R.color.text_white) + "\'>" + AppSession.getSessionString("AWARDS_CATALOG") + "</font>"));
            backArrow.setColorFilter(ColorUtils.c(this, R.color.text_white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backArrow);
            // Masking with 0xFFFFFF drops the alpha byte so the string has six hex digits; for
            // example, 0xFF2196F3 becomes "#2196f3".
            String textHexColor = String.format("#%06x", ColorUtils.c(this, R.color.cta_color) & 0xFFFFFF);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(textHexColor)));
            setStatusBarColor(getResources().getColor(R.color.cta_color));
        }
    }

    private void showFragment() {
        // A new fragment is built on every selection; the transaction runs only while isAlive
        // reports true.
        tabsFragment = CatalogFragment.newInstance(selectedTab);
        tabsFragment.setTabsActivity(this);
        if (isAlive()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_main, tabsFragment);

            // commit throws IllegalStateException once the activity state has been saved. The
            // exception is logged instead of crashing, and the content is left unchanged.
            try {
                fragmentTransaction.commit();
            } catch (IllegalStateException ex) {
                AppLogger.logException("TabsCatalogActivity", "transaction", ex);
            }
        }
    }

    public void setCoinInfo(Coin coin, int coinCount) {
        this.coin = coin;
        this.coinCount = coinCount;
        invalidateOptionsMenu();
    }

    @Override
    public void addTab(int index, String title, int tabId) {
        TabLayout.Tab tab = binding.searchBar.tabLayout.newTab();
        tab.setTag(tabId);
        tab.setText(title);
        // Tabs are added unselected, so no listener fires here; setupTabs makes the first
        // selection.
        binding.searchBar.tabLayout.addTab(tab, index, false);
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void setupTabs() {
        binding.searchBar.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.cta_color));
        binding.searchBar.tabLayout.setTabTextColors(ColorUtils.c(this, R.color.grey_disabled), getResources().getColor(R.color.cta_color));
        // The listener is registered before tab 0 is selected, so that selection fires
        // onTabSelected and loads the first fragment. Reselecting the current tab does nothing.
        binding.searchBar.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast unboxes the tag, so every tab must be created through addTab, which
                // sets an integer tag.
                selectedTab = (int) tab.getTag();
                showFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.searchBar.tabLayout.getTabAt(0).select();
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    public void selectMyExchangesTab() {
        // Selecting index 1 fires onTabSelected, which swaps in the fragment for the second tab's
        // tag.
        binding.searchBar.tabLayout.getTabAt(1).select();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.coins, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final boolean prepared = super.onPrepareOptionsMenu(menu);

        MenuItem coinsItem = menu.findItem(R.id.menu_coins);

        final LinearLayout coinButton = (LinearLayout) coinsItem.getActionView().findViewById(R.id.collapse_icon_layout);
        final ImageView coinIcon = (ImageView) coinsItem.getActionView().findViewById(R.id.collapse_icon);
        final TextView coinText = (TextView) coinsItem.getActionView().findViewById(R.id.collapse_text);

        // While coin is null, the action view keeps its inflated contents.
        if (coin != null) {
            GlideUtils.getRequestManager(getApplicationContext())
                    .load(coin.getCoinIcon())
                    .into(coinIcon);

            coinText.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(coinCount)));

            // With zero coins, the counter opens a how-to-get-coins dialog that uses the coin's
            // own info text when it is non-empty, otherwise the default text with the plural name.
            // Any other count clears the listener, so a handler set while the balance was zero
            // does not linger.
            if (coinCount == 0) {
                coinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String defaultText = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("STRIEVE_AWARDS"), coin.getCoinNamePlural());
                        String info = !TextUtils.isEmpty(coin.getCoinInfoText()) ? coin.getCoinInfoText() : defaultText;

                        DialogHelper.showMessageWithAction(TabsCatalogActivity.this,
                                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("HOW_TO_GET_COINS"), coin.getCoinNamePlural()),
                                info,
                                coin.getCoinIcon(),
                                AppSession.getSessionString("UNDERSTOOD"),
                                getResources().getColor(R.color.cta_color), null);
                    }
                });
            } else {
                coinButton.setOnClickListener(null);
            }

        }

        return prepared;
    }

}
