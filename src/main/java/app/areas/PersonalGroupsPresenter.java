package app.areas;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import com.melnenix.library.fabmenu.model.FABMenuItem;

/**
 * Mediates between the fragment view and the interactor; interactor callbacks arrive here and are
 * turned into view updates.
 */
public interface PersonalGroupsPresenter {
    void init();
    void loadArguments(Bundle args);
    void refresh(boolean force);
    /**
     * Decides from a raw response whether the screen should refresh again instead of accepting it.
     */
    boolean shouldRedirect(String response);
    void showGroups(ArrayList groups);
    void onGroupEdited(CompanyArea area);
    void openGroup(CompanyArea area, boolean isChat);
    void onAreaUpdated(CompanyArea area);
    void onAreaAdded(CompanyArea area);
    void onListUpdated();
    void showMeetingRoom(MeetingRoom meetingRoom);
    void onError(HappyException e);
    void showFabMenu();
    void onChatSelected(FABMenuItem item);
    /**
     * suggestReset is true when the search was submitted from the keyboard action and false for
     * typing or clearing.
     */
    void search(String query, boolean suggestReset);
    void clearSearchText();
    void confirmNewChat();
    void openCoworkerChat(Coworker coworker);
    void leaveGroup(CompanyArea area);
    void errorService(HappyException e);
    void showMessage(String message);
    void hideProgress();
    void finishLoading();
    void showGroupList(ResponsePersonalGroups response);
}
