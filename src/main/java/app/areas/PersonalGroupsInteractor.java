/*
 * Data access for the groups screen. Some methods return cached or session data at once, and the
 * others start requests whose outcomes are reported to the presenter registered with setPresenter.
 */
package app.areas;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;

import java.util.ArrayList;

public interface PersonalGroupsInteractor {
    ResponsePersonalGroups getGroups();
    ResponsePersonalGroups getChats();
    void setPresenter(PersonalGroupsPresenter presenter);
    void loadPage(int i);
    CompanyArea findArea(String areaId);
    void loadMeetingRoom(String areaId);
    ResponseLogin getUserData();
    void leaveGroup(CompanyArea area);
    void createConversation(ArrayList members);
    void deleteConversation(String areaId);
}
