/*
 * What the presenter needs from the screen on top of BaseView: rebuilding the group list and
 * passing on service errors.
 */
package com.valtevel.woworker.ui.settings.content_home;

import base.BaseView;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ContentHomeView extends BaseView {

    void clearGroups();
    void addGroupView(GroupContentHome group);
    void errorService(HappyException e);
}
