/*
 * Connects BlockUserView to BlockUserInteractorImpl. loadBlockedUsers shows the cached list at
 * once, and onBlockedUsersLoaded replaces it when the network returns something new. updateView
 * picks the empty state or the list, creating the adapter once and refilling it afterwards.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

class BlockUserPresenterImpl implements BlockUserPresenter {

    private final BlockUserView view;
    private final BlockUserInteractor interactor;
    private BlockUserAdapter adapter;
    private ResponseBlockedUser blockedUsers;

    public BlockUserPresenterImpl (BlockUserView view) {
        this.view = view;
        interactor = new BlockUserInteractorImpl(view.getContext());
        interactor.setPresenter(this);
    }

    /** private methods */

    private void onCoworkerClicked (View view) {
        // The adapter sets each user row's Coworker as its tag.
        Coworker coworker = (Coworker) view.getTag();

        if (coworker != null) {
            // Block type 1 drops mute and keeps block, type 2 keeps mute and drops block, and any
            // other type keeps both.
            boolean hasMuteOption = coworker.getBlockType() != 1;
            boolean hasBlockOption = coworker.getBlockType() != 2;

            this.view.showOptionsMenu(
                    coworker.getId(),
                    coworker.getCompleteName(),
                    view,
                    hasMuteOption,
                    hasBlockOption
            );
        }
    }

    private void updateView () {
        if (blockedUsers.getCoworkers().isEmpty()) {
            view.showEmptyState();
        }
        else {
            view.showContent();

            // Created on the first non-empty data and reused afterwards, with setData swapping in
            // the rows.
            if (adapter == null)
                adapter = new BlockUserAdapter(view.getContext(), blockedUsers.getCoworkers(), this::onCoworkerClicked);
            else
                adapter.setData(blockedUsers.getCoworkers());

            view.setAdapter(adapter);
        }
    }

    @Override
    public void loadBlockedUsers () {
        blockedUsers = interactor.fetchBlockedUsers();

        if (blockedUsers != null)
            updateView();
    }

    @Override
    public void onBlockedUsersLoaded (ResponseBlockedUser blockedUser) {
        blockedUsers = blockedUser;
        updateView();
    }

    @Override
    public void reload () {
        // The return value is ignored; the fresh list arrives through onBlockedUsersLoaded, and
        // only if it differs from the cache.
        interactor.fetchBlockedUsers();
    }

    @Override
    public void errorService(HappyException ex) { view.errorService(ex); }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean executesWorkOffline) {
        // The message goes through the view's showError, which shows it as loading text.
        view.showError(message);
    }
}
