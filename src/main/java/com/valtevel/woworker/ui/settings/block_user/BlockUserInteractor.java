package com.valtevel.woworker.ui.settings.block_user;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;

/**
 * Contract for loading blocked users and reporting results to a presenter.
 */
interface BlockUserInteractor {
    void setPresenter (BlockUserPresenter presenter);
    ResponseBlockedUser fetchBlockedUsers ();
}
