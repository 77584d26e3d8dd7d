/*
 * Shows the home-content groups as toggle views and hands each toggle to the presenter. The
 * presenter is created last in onCreate and at once pushes the cached groups through clearGroups
 * and addGroupView, so the binding must exist before it. Progress messages, loading and service
 * errors go to the base activity's loading overlay and error handling.
 */
package com.valtevel.woworker.ui.settings.content_home;

import app.base.BaseActivity;

import binding.ToolbarLayoutBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import widgets.GroupContentHomeView;

public class ContentHomeActivity extends BaseActivity implements ContentHomeView {

    private ToolbarLayoutBinding binding;

    private ContentHomePresenter presenter;
    /**
     * Read from the "origin_settings" extra, false when the extra is absent; it only chooses
     * between a coloured and a plain toolbar title.
     */
    private boolean fromSettings;

    @Override
    public Context getContext() {
        // The application context is passed on to the interactor by the presenter and is also used
        // to build each group view.
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fromSettings = getIntent().getBooleanExtra("origin_settings", false);

        setupToolbar();

        // Must run after setContentView, because the constructor calls clearGroups and
        // addGroupView on this activity straight away.
        presenter = new ContentHomePresenter(this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            if (fromSettings) {
                setToolbarTitleColored(AppSession.getSessionString("HOME_CONTENT"), AppUtils.primaryColor);
            } else {
                setToolbarTitle(AppSession.getSessionString("HOME_CONTENT"));
            }
        }
    }

    @Override
    public void clearGroups() {
        // Called before each render, so a network refresh replaces the cached groups instead of
        // appending to them.
        binding.content.removeAllViews();
    }

    @Override
    public void addGroupView(final GroupContentHome group) {
        GroupContentHomeView gchv = new GroupContentHomeView(
                getContext(), group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on v being the GroupContentHomeView that received the click; its
                // group and current checked state become the toggle request.
                GroupContentHomeView g = (GroupContentHomeView) v;
                presenter.updateGroup(g.getGroup(), g.isChecked());
            }
        }
        );
        binding.content.addView(gchv);
    }

    @Override
    public void showError(String message) {
        // Despite the name, the text is shown in the loading overlay; the interactor also sends
        // plain progress text such as the loading and updating strings here.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }
}
