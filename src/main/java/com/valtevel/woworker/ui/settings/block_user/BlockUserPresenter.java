package com.valtevel.woworker.ui.settings.block_user;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract between the blocked-users view and interactor: loading state, errors, the first load,
 * delivery of fresh data and reload.
 */
interface BlockUserPresenter {
    void errorService(HappyException e);
    void startLoading(String message, boolean executeOffline);
    void finishLoading();

    void loadBlockedUsers ();
    void onBlockedUsersLoaded (ResponseBlockedUser blockedUsers);
    void reload ();
}
