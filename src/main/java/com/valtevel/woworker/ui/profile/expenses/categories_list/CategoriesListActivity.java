/*
 * Shows the expenses menu as a grid inside a collapsing app bar and serves as the view for an
 * ExpensesCategoriesPresenterImpl, which hands back the adapter, the layout signal, loading state
 * and errors through the interface methods. The presenter is created in onCreate, or only after
 * the shared-element enter transition when the intent carries "start_animated". Once it exists,
 * onResume asks it to load each time the screen comes to the front. The navigation methods open
 * the settlement list, my expenses or a settlement's detail. The add-settlement flow runs through
 * the inherited launcher, and its result makes the presenter reload and then opens the new
 * settlement's detail.
 */
package com.valtevel.woworker.ui.profile.expenses.categories_list;

import app.base.BaseActivity;

import app.binding.CollapsingAppBarBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.AppUtils;
import app.util3.AppSession;
import app.util3.ContextUtils;
import screen.ScreenUtils;
import ui.dialogs.DialogHelper;
import app.expenses.categories.ExpensesCategoriesPresenter;
import app.expenses.categories.ExpensesCategoriesPresenterImpl;
import app.expenses.categories.ExpensesCategoriesView;

import androidx.core.content.res.ResourcesCompat;

import expensesmenu.ExpensesMenuAdapter;

/*
 * FEATURE: Expenses
 * DESCRIPTION: Implementation of the Categories list for new expenses, this implementation also manage
 * the section Settlements and My Expenses.
 */
public class CategoriesListActivity extends BaseActivity implements ExpensesCategoriesView {

    /**
     * Inflated view binding; onCreate sets it, and every later method reads the toolbar, app bar
     * and list from it.
     */
    private CollapsingAppBarBinding binding;

    /**
     * Stays null until it is created, either directly in onCreate or after the enter transition,
     * so any use of it must allow for the gap before then.
     */
    private ExpensesCategoriesPresenter presenter;

    /**
     * The onCreate method.
     *
     * @param savedInstanceState A Bundle object with the saved data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the inflation below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = CollapsingAppBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(this.binding.toolbar);
        setupToolbar();

        // On first creation with "start_animated", the presenter is created and loaded only after the
        // shared-element enter transition ends or is cancelled. Until then presenter stays null, and onResume skips loading.
        if (savedInstanceState == null && getIntent().hasExtra("start_animated")) {
            // Only reached on first creation; on recreation with a saved state the else branch
            // builds the presenter at once.
            Transition t = getWindow().getSharedElementEnterTransition();
            t.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Runs the load in a later main-thread message with a 1 ms delay rather than
                    // inside the transition callback itself.
                    handler.postDelayed(() -> prepareSharedElementResult(), 1L);
                    // Detaches after the first end or cancel, so the presenter is built and loaded
                    // only once.
                    t.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition is handled like a finished one, so the presenter is
                    // still created and the data still loads.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                private void prepareSharedElementResult() {
                    presenter = new ExpensesCategoriesPresenterImpl(CategoriesListActivity.this);
                    presenter.loadData();
                }
            });
        } else {
            // Nothing is loaded here; onResume, which always follows onCreate, makes the first
            // loadData call.
            presenter = new ExpensesCategoriesPresenterImpl(this);
        }

        binding.fabButton.setVisibility(View.GONE);
    }

    /**
     * Sets the Toolbar initial style.
     */
    private void setupToolbar() {

        // Applies the expanded-header look: a tinted up arrow, a two-colour gradient and matching
        // title and scrim colours, with the title taken from the session strings.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (upArrow != null) {
                upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The cast assumes the app bar's background is a GradientDrawable; any other drawable
            // throws ClassCastException here.
            GradientDrawable bg = (GradientDrawable) binding.appBarLayout.getBackground();
            // BL_TR runs the gradient from the bottom-left corner to the top-right corner, between
            // the two colours set on the next line.
            bg.setOrientation(GradientDrawable.Orientation.BL_TR);
            bg.setColors(new int[] {getResources().getColor(2131100586),getResources().getColor(2131100587)});

            binding.collapsingToolbar.setCollapsedTitleTextColor(androidx.core.content.ContextCompat.getColor(this, 2131100627));
            binding.collapsingToolbar.setExpandedTitleColor(androidx.core.content.ContextCompat.getColor(this, 2131100627));
            binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(2131100586));
            binding.collapsingToolbar.setContentScrimColor(getResources().getColor(2131100586));
            binding.collapsingToolbar.setTitle(AppSession.getSessionString("EXPENSES_NOTES"));

            // Calls the overload that takes a Toolbar, which is not defined in this class.
            setupToolbar(binding.toolbar);
        }
    }

    /**
     * A callback for when the back button is tapped.
     */
    private void resetToolbarStyle() {
        // Runs just before supportFinishAfterTransition: it re-tints the arrow with
        // AppUtils.primaryColor, switches the scrims to another colour and hides the toolbar and
        // list while the activity exits.
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            binding.collapsingToolbar.setStatusBarScrimColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131100622));
            binding.collapsingToolbar.setContentScrimColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131100622));

            binding.toolbar.setVisibility(View.GONE);
            binding.recyclerList.setVisibility(View.GONE);
        }
    }

    /**
     * A handler for the OnActivityResult of Add Settlement.
     *
     * @param result the activity result.
     */
    private void onAddSettlementResult(androidx.activity.result.ActivityResult result) {
        // Acts only on a successful result that carries data; a cancel, or a result with no
        // intent, leaves the screen as it is.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Settlement settlement = (Settlement) result.getData().getSerializableExtra("settlement");

            if (settlement != null) {
                // Reloads first so the menu reflects the new settlement, then opens its detail by
                // id.
                presenter.reload();

                showHelpMessage(settlement.getId());
            }
        }
    }

    @Override
    public void openSettlements(int id) {
        // The menu entry's id is passed as the int extra "type"; openExpenses below uses the same
        // key.
        Intent intent = new Intent(getContext(), SettlementListActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("type", id);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void openExpenses(int id) {
        Intent intent = new Intent(getContext(), MyExpensesActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("type", id);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        // Puts the error text into the loading message and shows it through the base class's
        // loading display, not in a dialog.
        setLoadingMessage(error);
        showLoading3();
    }

    private int getSpanCount() {
        // Example: at a density of 2, dpToPx(350) is 700 px, so a 720 px wide screen gets 3
        // columns and a 700 px one gets 2.
        int width = ScreenUtils.getScreenWidth(this);

        // Two columns on narrow screens, three on wider ones.
        if (width <= ContextUtils.dpToPx(350)) {
            return 2;
        }

        return 3;
    }

    @Override
    public void showContent() {
        int spanCount = getSpanCount();
        // Only sets the layout; the adapter comes separately through setAdapter.
        binding.recyclerList.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * A listener for the Yes button of the open settlement dialog.
     *
     * @param dialog A DialogInterface object.
     * @param which The index of the button pressed.
     */
    private void onOpenSettlementClicked(DialogInterface dialog, int which) {
        startAddSettlement();
    }

    /**
     * Opens the Settlement Add work flow.
     */
    private void startAddSettlement() {
        Intent intent = new Intent(getContext(), SettlementAddActivity.class);
        // The result is routed back to onAddSettlementResult through the launcher defined in the
        // base activity.
        launcher.launch(intent, result -> onAddSettlementResult(result));
    }

    @Override
    public void showNoHelp() {
        // Offers to start a settlement; onOpenSettlementClicked is the listener passed to the
        // dialog helper, and it ignores which button was pressed.
        DialogHelper.showOkCancelDialog(this,
                AppSession.getSessionString("MY_OPEN_SETTLEMENT"),
                AppSession.getSessionString("NO_OPEN_SETTLEMENT_MSG"),
                AppSession.getSessionString("YES"),
                AppSession.getSessionString("CANCEL"),
                this::onOpenSettlementClicked);
    }

    @Override
    public void errorService(HappyException cause) {
        handleError(cause);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //If the options selected is back, goes to the previous activity.
        if (id == android.R.id.home) {
            resetToolbarStyle();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setAdapter(ExpensesMenuAdapter adapter) {
        binding.recyclerList.setAdapter(adapter);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which is used here only to build Intents; the activity
        // itself starts them.
        return getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the animated start is still waiting for its transition; after that, every
        // resume loads again, for example on return from a settlement list.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void showHelpMessage(String id) {
        // The settlement id is passed as the string extra "id".
        Intent intent = new Intent(getContext(), SettlementDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("id", id);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
