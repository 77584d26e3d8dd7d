package com.valtevel.woworker.ui.settings.block_user;

import base.BaseView;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * View contract for the blocked-users screen: adapter hookup, list or empty state, service errors,
 * and the per-user options menu.
 */
interface BlockUserView extends BaseView {
    void setAdapter (BlockUserAdapter adapter);
    void showContent ();
    void showEmptyState ();
    void errorService(HappyException e);
    void showOptionsMenu (String id, String userName, View view,
                          boolean hasMuteOption, boolean hasBlockOption);
}
