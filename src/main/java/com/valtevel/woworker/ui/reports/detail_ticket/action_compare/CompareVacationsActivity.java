/*
 * Hosts the compare-vacations screen and serves as the ComparativeScreen that the presenter and
 * renderer draw into. onCreate wires a month spinner and a year spinner, each with arrow icons
 * that step its selection. Any selection change after the first one per spinner asks the presenter
 * to reload the comparative. An area picked in the floating category menu reaches the presenter by
 * its id, and the options menu offers a colour legend once the presenter holds a comparative.
 * Error and loading callbacks go to the BaseActivity helpers.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import app.base.BaseActivity;

import app.binding.FormWithSpinnersBinding;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.ContextCompat;

import fabmenu.CategoryFabMenuView;
import fabmenu.MenuListener;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class CompareVacationsActivity extends BaseActivity implements ComparativeScreen, MenuListener {

    private FormWithSpinnersBinding binding;

    private ComparativeCallback presenter;

    private CategoryFabMenuView menuView;

    /**
     * Starts as the app's primary colour; setColor replaces it, and showTitle and showItems read
     * it when they run.
     */
    private int color = AppUtils.primaryColor;

    /**
     * Each flag stays false until its spinner reports its first selection; that first event
     * triggers no reload, and the arrow buttons do nothing before it.
     */
    private boolean monthSelected = false;
    private boolean yearSelected = false;

    /**
     * The activity finishes only when no menu exists or collapseMenu() returns true; a false
     * result keeps the screen open.
     */
    @Override public void onBackPressed() {

        boolean hideMenu = menuView == null || menuView.collapseMenu();

        if (hideMenu) {
            finish();
        }
    }

    /**
     * The arrow handlers stay within the spinner's bounds; moving the selection fires the
     * spinner's listener, which triggers the reload.
     */
    private void previousYear(View view) {

        int selection = binding.secondSpinner.getSelectedItemPosition();

        if (yearSelected && selection > 0) {
            binding.secondSpinner.setSelection(selection - 1);
        }
    }

    private void nextYear(View view) {

        int selection = binding.secondSpinner.getSelectedItemPosition();

        if (yearSelected && selection < binding.secondSpinner.getCount() - 1) {
            binding.secondSpinner.setSelection(selection + 1);
        }
    }

    private void previousMonth(View view) {

        int selection = binding.firstSpinner.getSelectedItemPosition();

        if (monthSelected && selection > 0) {
            binding.firstSpinner.setSelection(selection - 1);
        }
    }

    private void nextMonth(View view) {

        int selection = binding.firstSpinner.getSelectedItemPosition();

        if (monthSelected && selection < binding.firstSpinner.getCount() - 1) {
            binding.firstSpinner.setSelection(selection + 1);
        }
    }

    @Override
    public void showTitle(String title, int mode) {

        setSupportActionBar(binding.toolbar);

        ActionBar bar = getSupportActionBar();

        if (bar == null) {
            return;
        }

        // The title is wrapped in a font tag whose colour is the white resource as hex, so the
        // text shows white on the coloured bar.
        bar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, R.color.white) + "'>" + title + "</font>"));

        Drawable arrow;
        // Mode 1 shows the remove icon as the home indicator; any other mode shows the back arrow.
        if (mode == 1) {
            arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_remove_menu, null);
        } else {
            arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow, null);
        }

        if (arrow != null) {
            arrow.setColorFilter(ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_ATOP);

            bar.setHomeAsUpIndicator(arrow);
        }

        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        // Masking with 0xffffff drops the alpha byte, so the bar is always opaque: 0x803366CC
        // becomes "#3366cc".
        String hex = String.format("#%06x", color & 0xffffff);
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));

        setStatusBarColor(color);
    }

    /**
     * The list must hold at least one item, since its first entry becomes the initial option, and
     * its items must be CompanyArea objects, because onItemChosen casts them. The menu is built
     * with the application context returned by getContext.
     */
    @Override public void showItems(ArrayList items) {

        menuView = new CategoryFabMenuView(getContext(), items, this, color);
        menuView.setInitialOption(items.get(0));

        binding.contentLayout.addView(menuView);
    }

    @Override public void onMenuVisibilityChanged(boolean opened) {

    }

    /**
     * Invalidating the options menu makes onPrepareOptionsMenu run again, which is how the legend
     * item appears once the presenter has a comparative.
     */
    @Override public void notifyDataChanged() {
        invalidateOptionsMenu();
    }

    /**
     * Errors are shown through the loading view, with the error text as its message.
     */
    @Override public void showError(String error) {


        setLoadingMessage(error);
        showLoadingView();
    }

    @Override public Spinner getMonthSpinner() {
        return binding.firstSpinner;
    }

    @Override public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = FormWithSpinnersBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.recyclerView.setLayoutManager(layoutManager);

        // Created before the spinner listeners are attached, since those listeners call into it.
        presenter = new ComparativePresenter(this, getIntent());

        binding.thirdIconImage.setColorFilter(AppUtils.primaryColor);
        // Icon roles: the third steps the month back and the first steps it forward; the fourth
        // steps the year back and the second steps it forward.
        binding.thirdIconImage.setOnClickListener(this::previousMonth);

        binding.firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (monthSelected) {
                    presenter.reloadComparative();
                }
                monthSelected = true;
            }

            @Override public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.firstIconImage.setColorFilter(AppUtils.primaryColor);
        binding.firstIconImage.setOnClickListener(this::nextMonth);


        binding.fourthIconImage.setColorFilter(AppUtils.primaryColor);
        binding.fourthIconImage.setOnClickListener(this::previousYear);

        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (yearSelected) {
                    presenter.reloadComparative();
                }
                yearSelected = true;
            }

            @Override public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.secondIconImage.setColorFilter(AppUtils.primaryColor);
        binding.secondIconImage.setOnClickListener(this::nextYear);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_compare, menu);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // The legend dialog shows the presenter's caption and legends in the screen colour; the
        // event is still passed to the superclass.
        if (item.getItemId() == R.id.menu_compare_dots) {
            DialogHelper.showColorLegendDialog(this,
                    presenter.getCaption(), presenter.getLegends(), color);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {

        boolean result = super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.menu_compare_dots);

        // The legend item stays hidden until a presenter exists and holds a comparative.
        if (presenter != null && presenter.getComparative() != null) {

            menuItem.setVisible(true);

            menuItem.getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        } else {
            menuItem.setVisible(false);
        }

        return result;
    }

    @Override public Spinner getYearSpinner() {
        return binding.secondSpinner;
    }

    /**
     * Returns the application context; getActivity returns the activity itself.
     */
    @Override public Context getContext() {
        return getApplicationContext();
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void setColor(int color) {
        this.color = color;
    }

    @Override public void clearSpinners() {
        binding.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override public LinearLayout getRootLayout() {
        return binding.bottomLayout;
    }

    /**
     * Swaps visibility between the empty-state layout and the list; here the list becomes visible.
     */
    @Override public void showProgress() {

        binding.emptyStateLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty state and hides the list.
     */
    @Override public void hideProgress() {

        binding.emptyStateLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * The chosen object is cast to CompanyArea, and only its id reaches the presenter.
     */
    @Override public void onItemChosen(Object cifObject) {
        presenter.onAreaSelected ( ((CompanyArea) cifObject).getId() );
    }

    @Override public CategoryFabMenuView getAdapterHolder() {
        return menuView;
    }

    @Override public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override public void finishLoading() {
        hideLoading();
    }
}
