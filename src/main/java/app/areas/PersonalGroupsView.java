/*
 * Operations a presenter uses to drive the groups screen, implemented by PersonalGroupsFragment:
 * setting up search, the floating menu and the list, switching between list and empty states,
 * dialogs, and opening child screens. getSearchText lets the presenter read the query back.
 * resetRefreshFlag re-enables the forced resume refresh after a result handler turned it off.
 */
package app.areas;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import app.area.AreaAdapter;

import base.BaseView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface PersonalGroupsView extends BaseView {

    void setupSearch();

    void setupFab();

    void setupFabMenu(ArrayList items);

    void setupList();

    void setAdapter(AreaAdapter adapter);

    boolean hasEmptyView();

    void showListAndHideEmpty();

    void showProgress(boolean show);

    void closeFabMenu();

    void showEmptyState(SpannableString title, int drawableRes, View.OnClickListener clickListener);

    void showEmptyViewWithItems(ArrayList coworkers,
                                View.OnClickListener clickListener);

    void openRoomChat(Bundle bundle);

    void openMeetingRoomSelector();

    void showNewChatDialog(String title);

    void openCreateConversation(String search);

    void openWall(CompanyArea area, boolean isChat);

    void openAddMembers();

    void openJoinGroup();

    void confirmLeaveGroup(CompanyArea area);

    void errorService(HappyException e);

    String getSearchText();

    void resetRefreshFlag();
}
