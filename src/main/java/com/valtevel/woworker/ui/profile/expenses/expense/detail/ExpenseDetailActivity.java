/*
 * Shows one expense's detail as a list under a tinted toolbar and hands loading, deletion and
 * status changes to an ExpenseDetailPresenter. The presenter drives the screen through the
 * ExpenseDetailScreen callbacks: some set up the RecyclerView, and others open the reject dialog,
 * the delete confirmation or the edit form. onCreate inflates the binding, creates the presenter,
 * sets up the toolbar, passes the intent extras to readArguments and then calls loadData, in that
 * order. Result code 157 is set after a successful edit and in showEmptyState, and
 * MyExpensesActivity turns that code into RESULT_OK for its own caller.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.detail;

import app.base.BaseActivity;

import app.binding.RecyclerToolbarBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.expense3.ExpenseDetailPresenter;
import app.expense3.ExpenseDetailScreen;
import app.expense3.ExpenseDetailView;
import app.expenses2.ItemsAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import ui.dialogs.DialogHelper;

public class ExpenseDetailActivity extends BaseActivity implements ExpenseDetailScreen {

    /**
     * Inflated in onCreate, and every UI method reads binding.toolbar or binding.recyclerView, so
     * none of them may run before onCreate has set it.
     */
    private RecyclerToolbarBinding binding;
    /**
     * Typed by its ExpenseDetailView interface and created in onCreate with this activity as its
     * screen.
     */
    private ExpenseDetailView presenter;

    /**
     * Metodo que se encarga de configurar el ActionBar (Toolbar)
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is the session string "DETAIL" wrapped in a font tag in the toolbar text
            // colour, and Html.fromHtml turns it into styled text.
            actionBar.setTitle(Html.fromHtml("<font color='" +
                    AppUtils.colorToHexFromResource(this, R.color.color_text_toolbar) + "'>" +
                    AppSession.getSessionString("DETAIL") +
                    "</font>"));

            // The back arrow is tinted with SRC_ATOP so it keeps its shape but takes the toolbar
            // text colour, and it is left unchanged if the drawable cannot be loaded.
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
     * Has the DialogInterface.OnClickListener signature so it can be passed as a method reference
     * to showConfirmDialog, and the pressed button index is ignored.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.deleteExpense();
    }

    /**
     * Receives the text and flag from the dialog opened in setApproveVisible and forwards both to
     * the presenter unchanged.
     */
    private void onRejectConfirmed(String body, boolean approved) {
        presenter.onStatusChanged(body, approved);
    }

    private void onExpenseFormResult(androidx.activity.result.ActivityResult contents) {
        // Only RESULT_OK from the form counts, so a cancelled edit neither sets 157 nor reloads
        // the detail.
        if (contents.getResultCode() == Activity.RESULT_OK) {
            setResult(157);
            presenter.reload();
        }
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so code that needs an activity
        // uses getActivity() or this instead.
        return getApplicationContext();
    }

    @Override
    public void showProgress() {
        // Installs a vertical, non-reversed layout manager, which the RecyclerView needs before it
        // can lay out the adapter's rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(ItemsAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        // Sets result 157, which the caller's onDetailResult turns into RESULT_OK for its own
        // caller.
        setResult(157);
    }

    @Override
    public void clearList() {
        // Rebuilds the options menu, so onCreateOptionsMenu checks presenter.isEditable() again
        // and adds or leaves out the delete item.
        invalidateOptionsMenu();
    }

    @Override
    public void showDeleted() {
        // Closes the screen, returning whichever result code was set last, such as 157 after an
        // edit.
        finish();
    }

    @Override
    public void showError(String message) {
        // Shows the message through the base activity's loading overlay.
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void setApproveVisible(boolean visible) {
        // Opens a text-input dialog with the reject strings and passes the visible flag through as
        // its sixth argument; on confirm, onRejectConfirmed receives the entered text and a
        // boolean.
        DialogHelper.showTextInputDialog(this,
                AppSession.getSessionString("REJECT_EXPENSE"),
                AppSession.getSessionString("REJECT"),
                AppSession.getSessionString("REJECT_EXPENSE_HINT"),
                AppSession.getSessionString("CHECK_REJECT_EXPENSE"),
                visible,
                getResources().getColor(R.color.actionbar_bg),
                getResources().getColor(R.color.color_text_font),
                this::onRejectConfirmed,
                true);
    }

    @Override
    public void openChangeLog(Expense id) {
        // Opens ExpenseAddActivity with the expense serialised under the key "Expense", and
        // onExpenseFormResult handles its result.
        Intent intent = new Intent(this, ExpenseAddActivity.class);

        Bundle b = new Bundle();
        b.putSerializable("Expense", id);
        intent.putExtras(b);
        launcher.launch(intent, result -> ExpenseDetailActivity.this.onExpenseFormResult(result));
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener onConfirmListener) {
        // A two-button dialog in which onConfirmListener runs only when the accept button is
        // pressed.
        DialogHelper.showOkCancelDialog(this,
                AppSession.getSessionString("WARNING"),
                message,
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                onConfirmListener);
    }

    @Override
    public void errorService(HappyException exception) {
        super.handleError(exception);
    }

    @Override
    public Activity getActivity() {
        return ExpenseDetailActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecyclerToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created before setupToolbar, readArguments and loadData, all of which run later in this
        // method.
        presenter = new ExpenseDetailPresenter(this);

        setupToolbar();

        // readArguments receives whatever getExtras returns, which may be null when the intent
        // carries no extras.
        if (getIntent() != null) {
            presenter.readArguments(getIntent().getExtras());
        }

        presenter.loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete item is added only while the expense is editable, and id 1255 links it to
        // onOptionsItemSelected.
        if (presenter.isEditable()) {
            MenuItem itemDelete = menu.add(0, 1255, 1, AppSession.getSessionString("DELETE"));
            SpannableString s = new SpannableString(AppSession.getSessionString("DELETE"));
            // Colours the whole title span, from 0 to its length, in the toolbar text colour for
            // places where the title shows as text.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_toolbar)), 0, s.length(), 0);
            itemDelete.setIcon(R.drawable.ic_delete);
            Drawable newIcon = itemDelete.getIcon();
            newIcon.setColorFilter(getResources().getColor(R.color.color_text_toolbar), PorterDuff.Mode.SRC_ATOP);
            itemDelete.setTitle(s);
            itemDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Deleting only opens a confirmation; the presenter deletes in onDeleteConfirmed. The
        // method then falls through to super.
        if (item.getItemId() == 1255) {
            showConfirmDialog(AppSession.getSessionString("DELETE_EXPENSE_MSG"),
                    this::onDeleteConfirmed);
        }

        return super.onOptionsItemSelected(item);
    }
}
