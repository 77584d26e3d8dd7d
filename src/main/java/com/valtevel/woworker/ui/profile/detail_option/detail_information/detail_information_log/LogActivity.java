/*
 * Shows a list of log entries under a toolbar titled with the session string CHANGELOG and serves
 * as the view of a LogPresenterImpl. onCreate builds the presenter, restores its state from the
 * intent extras and starts it. The presenter then calls back through showLoading, showLogs,
 * showError and finishLoading.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import app.base.BaseActivity;

import app.binding.CoordinatorScreenBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.AppSession;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;

import userlog.LogPresenter;
import userlog.LogPresenterImpl;
import userlog.LogView;
import userlog.UserLogAdapter;

public class LogActivity extends BaseActivity implements LogView {

    private CoordinatorScreenBinding binding;
    private LogPresenter presenter;

    @Override
    public void showError(String msg) {
        setLoadingMessage(msg);
        showLoading3();
    }

    @Override
    public void showLoading() {
        // A RecyclerView lays out nothing without a layout manager, so the adapter from showLogs
        // appears only after this has run.
        LinearLayoutManager llmLogs = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(llmLogs);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setupToolbarTitle(AppSession.getSessionString("CHANGELOG"));

        presenter = new LogPresenterImpl(this);
        // State is restored before start, so the presenter begins with the extras of the launching
        // intent.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.start();
    }

    @Override
    public void showLogs(UserLogAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Tints the back arrow with the action bar icon color. The toolbar is styled only when an
     * action bar exists.
     */
    private void setupToolbarTitle(String title) {
        Drawable back = getResources().getDrawable(R.drawable.drawable_return);
        back.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconsColor), PorterDuff.Mode.SRC_ATOP);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(back);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setTitle(title);
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.actionBarIconsColor));
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.toolbarSettingsStartColor));
            setupToolbar(binding.toolbar);
        }
    }
}
