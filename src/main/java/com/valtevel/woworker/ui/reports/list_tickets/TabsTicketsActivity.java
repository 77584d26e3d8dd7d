/*
 * Hosts the ticket-list screen for one ticket category as up to two tabs above a content area that
 * holds a TicketsFragment. onCreate inflates the layout and hands the launch intent to
 * TabsTicketsPresenter. The presenter then drives this view through the TabsTicketsView calls: it
 * sets the tab color, clears and adds tabs, sizes them, and finally calls setupTabs. Selecting a
 * tab stores its tag in selectedCategory and swaps in a new fragment built from that category, the
 * ticket type, ticketTypes and tabColor. The fragment reports back through setTabsActivity, so it
 * can toggle the filter menu item and the action-bar styling.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import app.base.BaseActivity;

import app.reports.tickets.TicketsFragment;

import app.binding.ToolbarLayoutBinding3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;

import screen.ScreenUtils;
import com.valtevel.woworker.customviews.ColorUtils;

/**
 * Activity that contains the tabs with the tickets list for a category
 */
public class TabsTicketsActivity extends BaseActivity implements TabsTicketsView {

    private ToolbarLayoutBinding3 binding70;
    /**
     * Most recently created fragment; onBackPressed and the filter menu item forward to it, so it
     * is null until a tab has been selected.
     */
    private TicketsFragment             ticketFragment;
    private TicketsInteractorListener presenter;
    /**
     * Passed to every new fragment; setTicketTypes swaps the whole list reference rather than
     * copying it.
     */
    private ArrayList<TypeTicket> ticketTypes = new ArrayList<>();
    private MenuItem filterMenuItem;
    /**
     * Chooses the action-bar style in setActionBarTitle and makes Back refresh the fragment
     * instead of leaving the screen.
     */
    private boolean isFilterVisible = false;
    /**
     * Holds the tag of the selected tab (1001 or 1002 from the presenter) and is handed to each
     * new TicketsFragment.
     */
    private int selectedCategory;
    /**
     * Starts as the app primary color until the presenter calls setTabColor, which it does before
     * any tab is built.
     */
    private int tabColor = AppUtils.primaryColor;
    /**
     * Kept so setupTabs can detach the previous listener; without that, every rebuild would stack
     * another listener and replace the fragment several times per selection.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Switches between the "no incidences" message and the tab strip with its content area; true
     * hides the tabs and false restores them.
     */
    private void setEmptyState(boolean onOff) {

        if (onOff) {

            // Reuses an empty view already under the root, so repeated calls with true do not
            // stack extra views.
            EmptyView emptyView = findEmptyView(binding70.getRoot());

            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                binding70.getRoot().addView(emptyView);
            }

            emptyView.showMessage(AppSession.getSessionString("ZERO_INCIDENCES"),
                    R.drawable.icon_not_available140);

            binding70.includedToolbar.tabLayout.setVisibility(View.GONE);

            binding70.includedToolbar.contentView.setVisibility(View.GONE);

        } else {

            removeEmptyView(binding70.getRoot());

            binding70.includedToolbar.tabLayout.setVisibility(View.VISIBLE);

            binding70.includedToolbar.contentView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Tints the back arrow with the app primary color before leaving; onBackPressed does this only
     * when the presenter reports the type was missing from the intent.
     */
    private void resetActionBarIcon() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable drawable =
                    getResources().getDrawable(R.drawable.icon_arrow_back);
            drawable.setColorFilter(AppUtils.primaryColor,
                    PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    /**
     * Always builds a new fragment instead of reusing the old one, so the category and color in
     * effect at that moment are baked into it.
     */
    private void replaceTicketFragment(TypeTicket typeTicket) {
        ticketFragment = TicketsFragment.newInstance(selectedCategory,
                typeTicket,
                ticketTypes,
                tabColor);

        ticketFragment.setTabsActivity(this);

        // The field is already assigned when the activity is no longer alive, but no transaction
        // is started.
        if (!isAlive()) {
            return;
        }

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.content_view, ticketFragment);
        // A commit after the activity state has been saved throws IllegalStateException; it is
        // logged, and the old fragment stays on screen.
        try {
            fragmentManager.commit();
        } catch (IllegalStateException e) {
            AppLogger.logException("TabsTicketsActivity", "transaction", e);
        }

    }

    /**
     * Defers measuring until the next layout pass, because the tab custom views have no width
     * before then; the listener removes itself so it runs once for each call.
     */
    @Override
    public void adjustTabLayout() {
        binding70.includedToolbar.tabLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // Remove the listener before proceeding
                        binding70.includedToolbar.tabLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // Example: on a 1080 px screen, percentual = 1080 - 162 = 918, which is
                        // 85% of the width.
                        int screenWidth = ContextUtils.getScreenWidth(getContext());
                        int percentual = screenWidth - screenWidth * 15 / 100;
                        int totalWidth = 0;
                        for (int i = 0;
                             i < binding70.includedToolbar.tabLayout.getTabCount();
                             i++) {
                            // Each tab counts as its custom view width plus 20 dp of padding
                            // allowance.
                            totalWidth = totalWidth + binding70.includedToolbar.tabLayout.getTabAt(i)
                                    .getCustomView()
                                    .getWidth() + ScreenUtils.dpToPx(getContext(), 20);
                        }

                        // Tabs that fit within 85% are laid out fixed across the full width. With
                        // no tabs, totalWidth is 0, so this branch is taken for any positive
                        // screen width and the later division never sees a zero tab count.
                        if (totalWidth < percentual) {
                            binding70.includedToolbar.tabLayout.setTabMode(
                                    TabLayout.MODE_FIXED);
                            ViewGroup.LayoutParams layoutParams =
                                    binding70.includedToolbar.tabLayout.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            binding70.includedToolbar.tabLayout.setLayoutParams(layoutParams);
                        } else {
                            binding70.includedToolbar.tabLayout.setTabMode(
                                    TabLayout.MODE_SCROLLABLE);

                            // Between 85% and 100% of the screen, the leftover width is shared
                            // out. Example: total 1000 px on 1080 px with 2 tabs gives 80 / 2 = 40
                            // px added to each tab; any remainder from integer division is
                            // dropped. Wider totals are only made scrollable.
                            if (totalWidth < ContextUtils.getScreenWidth(getContext())) {
                                int spacingBetweenTabs =
                                        (ContextUtils.getScreenWidth(getContext()) - totalWidth) /
                                                binding70.includedToolbar.tabLayout.getTabCount();

                                for (int i = 0;
                                     i < binding70.includedToolbar.tabLayout.getTabCount();
                                     i++) {
                                    ViewGroup.LayoutParams layoutParams =
                                            ((LinearLayout) binding70.includedToolbar.tabLayout.getTabAt(
                                                    i)
                                                    .getCustomView()).getLayoutParams();
                                    layoutParams.width = binding70.includedToolbar.tabLayout.getTabAt(i)
                                            .getCustomView()
                                            .getWidth() + spacingBetweenTabs;
                                    binding70.includedToolbar.tabLayout.getTabAt(i)
                                            .getCustomView()
                                            .setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Call this after the tabs have been added. With zero tabs it shows the empty state; otherwise
     * it styles the strip, attaches a fresh selection listener and selects the first tab.
     */
    @Override
    public void setupTabs(final TypeTicket typeTicket) {
        if (binding70.includedToolbar.tabLayout.getTabCount() > 0) {
            setEmptyState(false);
            binding70.includedToolbar.tabLayout.setSelectedTabIndicatorColor(tabColor);
            binding70.includedToolbar.tabLayout.setTabTextColors(ColorUtils.c(this, R.color.white_1),
                    tabColor);
            binding70.includedToolbar.tabLayout.setSmoothScrollingEnabled(true);

            // setupTabs can run again when fresh data arrives, so the old listener is removed
            // first.
            if (tabSelectedListener != null) {
                binding70.includedToolbar.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }

            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextViewCF textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                    textView.setTextColor(tabColor);
                    // The tag is the id set in addTab, which is 1001 or 1002 in the presenter.
                    selectedCategory = (Integer) tab.getTag();
                    //If user changed between titles I need to refresh the list
                    if (ticketFragment != null) {
                        ticketFragment.refresh();
                    }
                    // typeTicket is the value captured when setupTabs ran, not a later one.
                    replaceTicketFragment(typeTicket);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextViewCF textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                    textView.setTextColor(ColorUtils.c(getContext(),
                            R.color.white_1));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };

            binding70.includedToolbar.tabLayout.addOnTabSelectedListener(tabSelectedListener);

            // Tabs are added unselected, so this select fires onTabSelected on the new listener,
            // which loads the first fragment.
            binding70.includedToolbar.tabLayout.getTabAt(0).select();
        } else {
            setEmptyState(true);
        }
    }

    /**
     * title is used as the insert position, not as text; the label comes from text, and id becomes
     * the tab tag.
     */
    @Override
    public void addTab(int title, String text, int id) {
        TabLayout.Tab tab = binding70.includedToolbar.tabLayout.newTab();
        tab.setTag(id);

        View customView = getLayoutInflater().inflate(R.layout.widget_tabs_text,
                (null));
        TextViewCF tabTitle = customView.findViewById(R.id.tab_item_text);

        tabTitle.setText(text);
        tabTitle.setTextColor(ColorUtils.c(this, R.color.white_1));
        customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setCustomView(customView);

        // Added unselected so that no fragment is loaded until setupTabs attaches its listener and
        // selects tab 0.
        binding70.includedToolbar.tabLayout.addTab(tab, title, false);
    }

    /**
     * Two styles: with the filter shown, the bar uses the tile background and a tabColor arrow;
     * otherwise it is filled with tabColor and the title and arrow take the tile color. The status
     * bar gets tabColor in both cases.
     */
    @Override
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable drawable =
                    getResources().getDrawable(R.drawable.icon_arrow_back);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            if (isFilterVisible) {
                actionBar.setTitle(Html.fromHtml("<font color='" +
                        ColorUtils.c(this,
                                R.color.black_6) +
                        "'>" +
                        title +
                        "</font>"));
                drawable.setColorFilter(tabColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
                actionBar.setBackgroundDrawable(new ColorDrawable(ColorUtils.c(this,
                        R.color.home_base_tile_bg)));
            } else {
                actionBar.setTitle(Html.fromHtml("<font color='" +
                        AppUtils.colorToHexFromResource(this,
                                R.color.home_base_tile_bg) +
                        "'>" +
                        title +
                        "</font>"));
                drawable.setColorFilter(ColorUtils.c(this,
                        R.color.home_base_tile_bg),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);

                // Dropping the alpha byte makes the background opaque; for example 0x80FF0000
                // becomes "#ff0000".
                String colorStr = String.format("#%06x", tabColor & 0x00ffffff);
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorStr)));
            }

            setStatusBarColor(tabColor);
        }
    }

    /**
     * The presenter routes its loading message here, so the text is shown with the loading
     * indicator, not as an error dialog.
     */
    @Override
    public void showError(String error) {
        setLoadingMessage(error);
        showLoading3();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    /**
     * Returns the application context, which the presenter and interactor keep for resources and
     * cache access.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setTabColor(int color) {
        tabColor = color;
    }

    @Override
    public void clearTabs() {
        binding70.includedToolbar.tabLayout.removeAllTabs();
    }

    public void updateTitle(String title) {
        setActionBarTitle(title);
    }

    /**
     * filterMenuItem is only assigned in onPrepareOptionsMenu, so this must run after the menu has
     * been prepared.
     */
    public void setFilterVisible(boolean isVisible) {
        if (isVisible) {
            filterMenuItem.setVisible(true);
            isFilterVisible = true;
        } else {
            filterMenuItem.setVisible(false);
            isFilterVisible = false;
        }
    }

    /**
     * While the filter is visible, Back refreshes the fragment and stays on the screen; otherwise
     * the activity closes normally.
     */
    @Override
    public void onBackPressed() {
        if (isFilterVisible) {
            ticketFragment.refresh();
        } else {
            if (presenter.isTypeMissing()) {
                resetActionBarIcon();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding70 = ToolbarLayoutBinding3.inflate(getLayoutInflater());
        setContentView(binding70.getRoot());

        setSupportActionBar(binding70.toolbar);
        // The presenter constructor builds the tabs right away, so the binding must be inflated
        // and set before this line.
        presenter = new TabsTicketsPresenter(this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tickets, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The click is passed to the fragment together with the view of the menu item, which the
        // fragment can use as an anchor.
        if (i == R.id.menu_tickets) {
            View v = findViewById(R.id.menu_tickets);
            ticketFragment.onItemClick(v);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        filterMenuItem = menu.findItem(R.id.menu_tickets);
        // The filter icon follows the current tabColor, and each menu preparation hides the item
        // again until setFilterVisible shows it.
        filterMenuItem.getIcon().setColorFilter(tabColor, PorterDuff.Mode.SRC_ATOP);

        filterMenuItem.setVisible(false);

        return result;
    }

    public void setTicketTypes(ArrayList<TypeTicket> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
