/*
 * Contract the settings screen implements: the presenter pushes each piece of state through one
 * setter, and callbacks such as onSettingsReady, openGroupDetail and errorService report progress
 * or results back.
 */
package app.group.settings;

import android.view.View;

import app.wall.CategorySelectionView;

import base.BaseView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface GroupSettingsView extends BaseView{
    /**
     * Receives the presenter's ChatOption list; the position given later to setChatOptions indexes
     * into it.
     */
    void showAccessOptions(ArrayList<ChatOption> options);

    CategorySelectionView getCategoryController();

    void setRestrictionVisible(boolean enabled);

    void showProfileMenu(View view, String userId, String name, boolean showFollow, boolean showBlock, boolean showRemove);

    void setProfileLinkEnabled(boolean enabled,String userId, String name);

    void setPrivacyHint(String sessionString);

    void setDescription(String description, boolean allowEdit);

    void setInteractiveEnabled(boolean enabled);

    void setCreatePermissions(boolean notificationCreate, boolean disableLinkCreate);

    /**
     * visible shows the picker, chatVisible reflects whether the group has chat, and position
     * selects an entry in the list from showAccessOptions.
     */
    void setChatOptions(boolean visible, boolean chatVisible, int position, boolean enabled);

    void errorService(HappyException e);

    void setHeaderImage(String s);

    void setHistoryVisible(boolean chatOrAdmin, boolean chatEnabled);

    void setPersonalActionVisible(boolean actionVisible);

    void setPersonalGroupVisible(boolean personalGroup);

    void setIcon(String s);

    void setName(String name, boolean allowEdit);

    void openGroupDetail(CompanyArea group);

    void onSettingsReady();

    void setExitOption(boolean exitVisible, String exitMessage, String exitTitle);

    void setPrivacyLabel(String label);

}
