/*
 * Hosts the settlement detail screen: a toolbar above a single list whose rows come from
 * SettlementDetailPresenter. onCreate builds the presenter, hands it the launch extras and asks it
 * to load. The presenter then calls back through the SettlementScreen methods to attach the
 * adapter, show or hide the loading text, open dialogs and launch the edit or expenses screens.
 * Both launched screens return through onActivityResultOk, which sets result 157 and asks the
 * presenter to fetch the settlement again.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import app.base.BaseActivity;

import app.binding.RecyclerToolbarBinding;

import app.settlement2.SettlementAdapter;

import app.settlements.SettlementScreen;

import app.settlements.SettlementView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class SettlementDetailActivity extends BaseActivity implements SettlementScreen {
    private RecyclerToolbarBinding binding;
    private SettlementView presenter;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title comes from the session string table and is wrapped in a font tag in the
            // hex form of R.color.white, so it renders white.
            String expenseTitle = AppSession.getSessionString("DETAIL");
            actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, R.color.white) + "'>" + expenseTitle + "</font>"));

            // Setup icon
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_toolbar, null);
            if (upArrow != null) {
                // SRC_ATOP keeps the back arrow's shape and replaces its colour with white.
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            setStatusBarColor(getResources().getColor(R.color.primaryColor));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void onRejectConfirmed(String settlementId, String text, boolean signature) {
        // The id received by showTitle is passed to the presenter, which gives it to the model as
        // the action argument of saveSettlement, with the typed text as the reason.
        presenter.showDialog(text, settlementId);
    }

    /*result of the edit or expenses screen: reload the settlement when it returns OK*/
    private void onActivityResultOk(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            // The same code as clearFields is reported to the caller. hideLoading then requests
            // the settlement again, and the list changes once the network callback arrives with
            // different text.
            setResult(157);
            presenter.hideLoading();
        }
    }

    @Override
    public void showSettlementDetails(Settlement settlement) {
        // The Settlement object travels as a Serializable extra under "settlement".
        Intent intent = new Intent(this.getContext(), SettlementAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("settlement", settlement);
        intent.putExtras(bundle);

        // launcher comes from BaseActivity; the lambda receives the returned ActivityResult.
        launcher.launch(intent,
                (activityResult -> onActivityResultOk(activityResult)));
    }

    @Override
    public void clearFields() {
        // The presenter calls this after a status change or a completed load, so result 157 is
        // already set whenever this activity finishes afterwards.
        setResult(157);
    }

    @Override
    public void showTitle(String settlementId) {
        String title = AppSession.getSessionString("REJECT_SETTLEMENT");
        String btn_ok = AppSession.getSessionString("REJECT");
        String hint = AppSession.getSessionString("REJECT_EXPENSE_HINT");

        // The id passed in is kept only in the callback closure and reaches onRejectConfirmed when
        // the dialog's callback fires.
        DialogHelper.showTextInputDialog(this,
                title,
                btn_ok,
                hint,
                "",
                false,
                getResources().getColor(R.color.primaryColor),
                getResources().getColor(R.color.common_red),
                (text, signature) -> {
                    onRejectConfirmed(settlementId, text, signature);
                }, true);
    }

    @Override
    public void showSubtitle(String id) {
        Intent intent = new Intent(this.getContext(), MyExpensesActivity.class);
        Bundle bundle = new Bundle();
        // Sends type 2 and the settlement id as extras. The result goes through the same handler
        // as the edit screen.
        bundle.putInt("type", 2);
        bundle.putString("id", id);
        intent.putExtras(bundle);
        launcher.launch(intent,
                (activityResult -> onActivityResultOk(activityResult)));
    }

    @Override
    public void showError(String message) {
        // Used for progress text as well as errors: the model calls it, through the presenter's
        // showMessage, with the LOADING or SENDING string before a request, and finishLoading
        // hides it again.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void showAttachments(SettlementAdapter adapter) {
        // Runs once, when the presenter first builds its adapter; later settlements go straight
        // into that adapter.
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        // The presenter supplies the listener, which starts the send or approve request.
        DialogHelper.showOkCancelDialog(this, AppSession.getSessionString("WARNING"),
                message, AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), listener);
    }

    @Override
    public void errorService(HappyException exception) {
        // The model calls finishLoading before this, so the loading display is already hidden when
        // handleError runs.
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity. The model keeps it for its cache and
        // login lookups, and the launch intents are built from it.
        return getApplicationContext();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.showErrorDialog(this, title, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist before setupToolbar, and the presenter must hold
        // the id from restoreState before showLoading, which loads nothing while the id is empty.
        super.onCreate(savedInstanceState);
        binding = RecyclerToolbarBinding.inflate(getLayoutInflater());
        setContentView((binding.getRoot()));
        presenter = new SettlementDetailPresenter(this);
        setupToolbar();

        if (getIntent() != null) {
            // restoreState ignores a null bundle, which leaves the id unset.
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.showLoading();
    }

    @Override
    public void hideProgress() {
        // Installs a vertical layout manager; the presenter calls this just before the first
        // adapter is attached.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivityInstance(), LinearLayoutManager.VERTICAL,
                false));
    }

    public SettlementDetailActivity getActivityInstance() {
        return SettlementDetailActivity.this;
    }

}
