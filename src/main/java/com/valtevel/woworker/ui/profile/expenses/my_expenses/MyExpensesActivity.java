/*
 * Lists the signed-in user's expenses with pull-to-refresh, a floating add button, an empty-state
 * view and a filter screen, all driven by an ExpensesListPresenter. onCreate passes the intent
 * extras to restoreState before setupToolbar, because the toolbar title comes from
 * presenter.getTitle(), and then calls presenter.showContent(), which calls back into the view
 * methods here. Child screens start through the base activity's launcher, and their results come
 * back to the on...Result methods, which reload the list or apply a new filter. Result 157 from
 * the detail screen becomes RESULT_OK for this activity's own caller.
 */
package com.valtevel.woworker.ui.profile.expenses.my_expenses;

import expenses.list.ExpensesListPresenter;
import expenses.list.ExpensesScreenView;
import expenses.list.ExpensesView;

import app.base.BaseActivity;

import app.binding.ListScreenBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.expense.ExpenseAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.detail.ExpenseDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.filter2.BaseDataHolder;
import app.filter2.FilterType;

/**
 * Activity que se encarga de desplegar la informacion referente a los gastos
 * asignados a la persona autenticada, permitiendo visualizar la informacion basica
 * en un listado, enseguida acceder y registrar el detalle de un gasto en especifico.
 */
public class MyExpensesActivity extends BaseActivity implements ExpensesScreenView {
    /**
     * Inflated in onCreate, and its root is also the parent to which the EmptyView is added and
     * from which it is removed.
     */
    private ListScreenBinding binding;
    /**
     * Created in onCreate, before setupToolbar reads its title.
     */
    private ExpensesView presenter;

    /**
     * Metodo que se encarga de configurar el ActionBar (Toolbar)
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title text comes from the presenter, so restoreState must already have run.
            actionBar.setTitle(Html.fromHtml("<font color='" +
                    AppUtils.colorToHexFromResource(getContext(), R.color.color_text_toolbar) + "'>" +
                    presenter.getTitle() +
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

    /**
     * Scans only the root's direct children and returns the first EmptyView found, or null;
     * showList and showEmptyState use that null to decide whether to remove an existing view or
     * create a new one.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View v = binding.getRoot().getChildAt(i);
            if (v instanceof EmptyView) {
                emptyView = (EmptyView) v;
                break;
            }
        }
        return emptyView;
    }

    @Override
    public void finishLoading() {
        hideLoading2();

        // Stops the pull-to-refresh spinner when a load ends, so it does not keep spinning after
        // the data arrives.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading3();

        // Stops the spinner here too, so a failed refresh does not leave it running.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void openExpenseDetail(String id) {
        Intent intent = new Intent(this, ExpenseDetailActivity.class);

        Bundle args = new Bundle();
        args.putString("id", id);

        intent.putExtras(args);

        launcher.launch(intent, result -> onDetailResult(result));
    }

    @Override
    public void setAdapter(ExpenseAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showFilters() {
        // Opens ExpenseAddActivity without extras, and only a RESULT_OK result triggers a reload
        // in onAddExpenseResult.
        Intent intent = new Intent(this, ExpenseAddActivity.class);
        launcher.launch(intent, result -> MyExpensesActivity.this.onAddExpenseResult(result));
    }

    @Override
    public void hideError() {
        // Click behavior for add button
        binding.fab.setOnClickListener(this::onAddClick);
        // Set button color
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.actionbar_bg)));
        // Logica botones flotantes
        if (presenter.isPendingTab()) {
            binding.fab.setVisibility(View.VISIBLE);
        } else {
            binding.fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideContent() {
        // Sets the spinner colours and links pull-to-refresh to onRefresh, which reloads through
        // the presenter.
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.actionbar_bg), getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimaryDark));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void setSelectedFilter(BaseDataHolder f) {
        // Opens FilterActivity with the current filter and the EXPENSE_FILTER type, and
        // onFilterResult receives the chosen filter.
        Intent intent = new Intent(this, FilterActivity.class);

        Bundle args = new Bundle();
        args.putSerializable("filter", f);
        args.putSerializable("type", FilterType.EXPENSE_FILTER);

        intent.putExtras(args);
        launcher.launch(intent, result -> MyExpensesActivity.this.onFilterResult(result));
    }

    @Override
    public void errorService(HappyException exception) {
        super.handleError(exception);
    }

    @Override
    public void showList() {
        // Removes the empty view if one is present, so the list becomes visible again.
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) binding.getRoot().removeView(emptyView);

        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ExpensesListPresenter(this);

        // Extras may be absent, and restoreState then is not called at all.
        if (getIntent() != null)
            presenter.restoreState(getIntent().getExtras());

        setupToolbar();

        presenter.showContent();
    }

    /*
        Content actions
     */
    @Override
    public void hideEmptyState() {
        // Same vertical, non-reversed layout manager as in the detail screen, built on the
        // activity rather than the application context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showEmptyState() {
        EmptyView emptyView = findEmptyView();

        // Creates the EmptyView only once, and later calls reuse the one already attached to the
        // root.
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(params);

            // Index 0 makes it the first child, so it is drawn beneath siblings added after it,
            // such as the floating button.
            binding.getRoot().addView(emptyView, 0);
        }

        // The message comes from the presenter and is shown together with the expenses icon.
        emptyView.showMessage(presenter.getEmptyMessage(), R.drawable.ic_expenses_my);

        // Replaces the layout parameters on every call with RelativeLayout match-parent sizes,
        // which overwrites the ConstraintLayout parameters set when the view was created.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);

        binding.recyclerView.setVisibility(View.GONE);
    }

    /*
        UI callbacks
     */
    private void onRefresh() {
        presenter.reload();
    }

    private void onAddClick(View view) {
        // The add button calls presenter.refresh(), and what happens next is decided by the
        // presenter.
        presenter.refresh();
    }

    /*
        Activity result callbacks
     */
    private void onAddExpenseResult(androidx.activity.result.ActivityResult contents) {
        if (contents.getResultCode() == Activity.RESULT_OK) {
            presenter.reload();
        }
    }

    private void onDetailResult(androidx.activity.result.ActivityResult contents) {
        // A result of 157 means the detail changed, so it is passed on as RESULT_OK; the list
        // reloads whatever the result code was.
        if (contents.getResultCode() == 157)
            setResult(Activity.RESULT_OK);

        presenter.reload();
    }

    private void onFilterResult(androidx.activity.result.ActivityResult contents) {
        if (contents.getResultCode() == Activity.RESULT_OK) {
            Intent dataIntent = contents.getData();
            // A missing result intent or missing extras leaves the current filter unchanged.
            if (dataIntent == null) return;
            Bundle filterArgs = dataIntent.getExtras();
            if (filterArgs == null) return;

            // Cast from the "filter" extra, and this is null if FilterActivity did not set that
            // key.
            BaseDataHolder filter = (BaseDataHolder) filterArgs.getSerializable("filter");
            presenter.setFilter(filter);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
