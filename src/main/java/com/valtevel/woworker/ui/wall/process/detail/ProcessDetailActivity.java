/*
 * Shows the detail of a process as a list. onCreate builds a toolbar-and-recycler layout, hands
 * the intent extras to a ProcessDetailPresenter and asks it to reload. The presenter then drives
 * the screen through the ProcessDetailView callbacks: layout manager, adapter, errors, status
 * dialogs and the end of loading. Screens opened through startActivity3 report back to
 * showResultDialog, which can turn the result into a closing message dialog. The toolbar title
 * comes from the session strings, and the back arrow is tinted with the primary colour on every
 * resume.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import app.base.BaseActivity;

import process.detail.ProcessAdapter;
import process.detail.ProcessDetailCallbacks;
import process.detail.ProcessDetailPresenter;
import process.detail.ProcessDetailView;

import app.binding.RecyclerToolbarBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class ProcessDetailActivity extends BaseActivity implements ProcessDetailView{
    /**
     * Inflated in onCreate before the presenter is created; every view callback reads the toolbar
     * or recycler from it.
     */
    private RecyclerToolbarBinding binding;

    private ProcessDetailCallbacks presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ProcessDetailPresenter(this);
        // Extras are restored before onReload so the reload can use the intent's data.
        if (getIntent() != null) presenter.restoreState(getIntent().getExtras());
        presenter.onReload();
        // The title is read from the session strings, not from the presenter.
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("TITLE_PROCESS"));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-tints the back arrow on every resume, after onCreate has installed the action bar in
        // setupToolbar.
        setHomeIcon();
        presenter.onResume();
    }

    private void setHomeIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startActivity3(Intent intent) {
        if (intent != null) {
            // A null intent is ignored; otherwise the launched screen's result is routed to
            // showResultDialog.
            launcher.launch(intent, result -> showResultDialog(result));
        }
    }

    // Result codes 105 and 159 ask for a closing message after the process was answered
    private void showResultDialog(androidx.activity.result.ActivityResult result) {
        // Example: result 159 with extras carrying only msg_end shows that message under the
        // SURVEY_ANSWERED title in an action dialog. Result 105 with no data shows ANSWERS_SENT
        // under SURVEY_ANSWERED in a simple dialog. Any other code shows nothing.
        int resultCode = result.getResultCode();
        if (resultCode == 105 || resultCode == 159) {
            String msgEnd = "";
            String titleEnd = "";
            if (result.getData() != null && result.getData().getExtras() != null) {
                msgEnd = result.getData().getExtras().getString("msg_end");
                titleEnd = result.getData().getExtras().getString("title_end");
            }
            // TextUtils.isEmpty also covers a missing extra, where getString returns null, so
            // either text falls back to its session string.
            if (TextUtils.isEmpty(msgEnd))
                msgEnd = AppSession.getSessionString("ANSWERS_SENT");
            if (TextUtils.isEmpty(titleEnd))
                titleEnd = AppSession.getSessionString("SURVEY_ANSWERED");

            // 105 uses the simple message dialog and 159 the action variant; both have the
            // UNDERSTOOD button and no listener.
            if (resultCode == 105) {
                DialogHelper.showSimpleMessageDialog((BaseActivity) getActivity(), titleEnd, msgEnd, AppSession.getSessionString("UNDERSTOOD"), AppUtils.primaryColor, null);
            } else {
                DialogHelper.showMessageWithAction(
                        ((BaseActivity) getActivity()),
                        titleEnd, msgEnd, null,
                        AppSession.getSessionString("UNDERSTOOD"), AppUtils.primaryColor, null
                );
            }
        }
    }

    @Override
    public void showError(String message) {
        // Errors are shown as the loading overlay's text rather than as a dialog.
        setLoadingMessage(message);
        showLoading2();
    }

    @Override
    public void reload() {
        // Only installs a fresh vertical layout manager; the list content arrives separately
        // through setAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showStatus(String title, String message, int type) {
        // The type is passed to the dialog as text, together with the ACCEPT button and the
        // primary colour.
        DialogHelper.showMessageDialog(this, title, message, String.valueOf(type),
                AppSession.getSessionString("ACCEPT"), AppUtils.primaryColor, null, true);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void setAdapter(ProcessAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }
}
