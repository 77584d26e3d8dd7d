/*
 * Lists blocked users as the view half of a presenter/interactor pair. onCreate sets up the
 * toolbar and a vertical RecyclerView, then creates BlockUserPresenterImpl. The presenter loads
 * data and calls back into setAdapter, showContent, showEmptyState and the loading methods. A row
 * tap reaches showOptionsMenu, which builds an options dialog whose actions only call
 * presenter.reload.
 */
package com.valtevel.woworker.ui.settings.block_user;

import app.useroption.OptionHolder;

import app.useroption.OptionsDialogDelegate;

import app.popup.ActionOption;

import app.base.BaseActivity;

import app.binding.RecyclerToolbarBinding2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

public class BlockUserActivity extends BaseActivity implements BlockUserView {

    private RecyclerToolbarBinding2 binding;
    private BlockUserPresenter presenter;

    /**
     * Unblock, silence and block all ignore the bundle and just ask the presenter to fetch the
     * list again.
     */
    private void onUnblockOption (Bundle optionBundle) {
        presenter.reload();
    }

    private void onSilenceOption (Bundle optionBundle) {
        presenter.reload();
    }

    private void onBlockOption (Bundle optionBundle) {
        presenter.reload();
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        setToolbarTitleColored(
                AppSession.getSessionString("BLOCKED_USERS"), AppUtils.primaryColor);
    }

    public BlockUserActivity getActivity() { return this; }

    /**
     * With the flags the presenter sets, block type 1 gives Unmute, Block, Report; type 2 gives
     * Unblock, Silence, Report; any other type gives Unblock, Silence, Block, Report.
     */
    @Override
    public void showOptionsMenu (String id, String userName, View view,
                                 boolean hasMuteOption, boolean hasBlockOption) {
        ArrayList<OptionHolder> holderList = new ArrayList<>();

        // Every option shares this one bundle with the user's name and id.
        Bundle holderBundle = new Bundle();
        holderBundle.putString("user_name_block", userName);
        holderBundle.putString("user_id_block", id);

        holderList.add(new OptionHolder(
                !hasMuteOption ? ActionOption.OPTION_UNMUTE : ActionOption.OPTION_UNBLOCK,
                holderBundle,
                this::onUnblockOption
        ));

        if (hasMuteOption) {
            holderList.add(new OptionHolder(
                    ActionOption.OPTION_SILENCE,
                    holderBundle,
                    this::onSilenceOption
            ));
        }

        if (hasBlockOption) {
            holderList.add(new OptionHolder(
                    ActionOption.OPTION_BLOCK,
                    holderBundle,
                    this::onBlockOption
            ));
        }

        // Report is added with no callback, so choosing it triggers no reload.
        holderList.add(new OptionHolder(ActionOption.OPTION_REPORT, holderBundle, null));

        new OptionsDialogDelegate(getActivity(), view)
                .showListDefault(holderList)
        ;
    }

    @Override
    public void showContent() {
        binding.container.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        // Serves the presenter's startLoading: the message becomes the loading text and the
        // loading indicator is shown.
        setLoadingMessage(errorMessage);
        showLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter passes to both the interactor and
        // the adapter.
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerToolbarBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // loadBlockedUsers can call setAdapter and showContent right away, so the RecyclerView and
        // its layout manager must be set up before this.
        presenter = new BlockUserPresenterImpl(this);
        presenter.loadBlockedUsers();
    }

    @Override
    public void setAdapter(BlockUserAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.container.setVisibility(View.VISIBLE);
        binding.title.setText(AppSession.getSessionString("EMPTY_BLOCKED_USER"));
    }
}
