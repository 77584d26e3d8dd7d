/*
 * Carries the app-wide settings the server sends as JSON: a decoration, a tab list, a mode with
 * its message, quarantine state, a password level and a series of feature switches stored as ints.
 * Each feature check hands its int to AppUtils.isFirstValue, and the alerts and profile menu
 * checks also scan listTabs for a tab of the matching type hidden from the menu. The two
 * create-group switches default to -1 so they can fall back to another switch when the payload
 * omits them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Config implements Serializable {

    /**
     * Known values for mode; the field itself defaults to 0, which matches neither constant.
     */
    public static final int MODE_READ = 1;
    public static final int MODE_MAINTENANCE = 2;

    /**
     * Has no initializer, so it stays null when the payload has no decoration; changesDecoration
     * handles that case.
     */
    @SerializedName("decoration")
    private Decoration decoration;


    @SerializedName("menu_type")
    private int menuType = 0;
    @SerializedName("alerts_enabled")
    private int alertsEnabled = 0;
    @SerializedName("profile_enabled")
    private int profileEnabled = 0;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled = 0;
    @SerializedName("skills_enabled")
    private int skillsEnabled = 0;
    @SerializedName("chat_enabled")
    private int chatEnabled = 0;
    @SerializedName("assign_skills_enabled")
    private int assignSkillsEnabled = 0;

    @SerializedName("personal_group_enabled")
    private int personalGroupEnabled = 0;
    @SerializedName("personal_wall_enabled")
    private int personalWallEnabled = 0;
    /**
     * -1 marks the key as missing, and isCreatePersonalGroupEnabled then answers from
     * personalGroupEnabled instead.
     */
    @SerializedName("create_personal_group_enabled")
    private int createPersonalGroupEnabled = -1;
    /**
     * -1 marks the key as missing, and isCreatePrivatePersonalGroupEnabled then copies
     * createPersonalGroupEnabled into it.
     */
    @SerializedName("create_private_personal_group_enabled")
    private int createPrivatePersonalGroupEnabled = -1;

    @SerializedName("working_hours_enabled")
    private int workingHoursEnabled = 0;
    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled = 0;

    @SerializedName("mode")
    private int mode = 0;
    @SerializedName("mode_msg")
    private String modeMsg = "";
    @SerializedName("quarantined")
    private int quarantined = 0;
    @SerializedName("quarantine_msg")
    private String quarantineMsg = "";

    @SerializedName("password_level")
    private int passwordLevel = 0;
    @SerializedName("tabs")
    private ArrayList<TabMain> listTabs = new ArrayList<>();
    @SerializedName("create_private_chats")
    private int createPrivateChats = 0;
    @SerializedName("visualizations_counter")
    private int visualizationsCounter = 0;

    public boolean canCreatePrivateChats() {
        return AppUtils.isFirstValue(createPrivateChats);
    }

    /**
     * True when the branding would change: with a current decoration it defers to
     * Decoration.isDistinct, which also returns true for a null argument; with none, only a
     * non-null d counts, so null against null gives false.
     */
    public boolean changesDecoration(Decoration d) {
        if (decoration != null) {
            return decoration.isDistinct(d);
        } else {
            return d != null;
        }
    }

    public Decoration getDecoration() {
        return decoration;
    }

    /**
     * Replaces a null tab list with a stored empty one, so the tab scans below can loop without a
     * null check.
     */
    public ArrayList<TabMain> getListTabs() {

        if (listTabs == null) {
            listTabs = new ArrayList<>();
        }

        return listTabs;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public String getQuarantineMsg() {
        return quarantineMsg;
    }

    public int getQuarantined() {
        return quarantined;
    }

    public int getVisualizationsCounter() {
        return visualizationsCounter;
    }

    public boolean isActiveTab(int type) {
        for (TabMain tab : getListTabs()) {
            if (tab.getType() == type)
                return true;
        }
        return false;
    }

    /**
     * Starts true and turns false if any tab of this type lacks menu visibility, so a type with no
     * tab at all counts as shown; two tabs of type 3, one visible and one hidden, give false.
     */
    public boolean isActiveTabInMenu(int type) {
        boolean isEnabled = true;
        for (TabMain tab : getListTabs()) {
            if (tab.getType() == type && !tab.hasMenuVisibility()) {
                isEnabled = false;
            }
        }
        return isEnabled;
    }

    /**
     * Needs both the alertsEnabled switch and no hidden tab of type 3; because the scan defaults
     * to true, a config with no type-3 tab passes on the switch alone.
     */
    public boolean isAlertsEnabled() {
        boolean isActiveTabInMenu = isActiveTabInMenu(3);
        return AppUtils.isFirstValue(alertsEnabled) && isActiveTabInMenu;
    }

    public boolean isAssignSkillsEnabled() {
        return AppUtils.isFirstValue(assignSkillsEnabled);
    }

    public boolean isChatEnabled() {
        return AppUtils.isFirstValue(chatEnabled);
    }

    public boolean isConvertiblesEnabled() {
        return AppUtils.isFirstValue(convertiblesEnabled);
    }

    /**
     * Falls back to personalGroupEnabled only while the dedicated switch holds its -1 default; any
     * other value, 0 included, is used as is.
     */
    public boolean isCreatePersonalGroupEnabled() {
        if (createPersonalGroupEnabled == -1) {
            return AppUtils.isFirstValue(personalGroupEnabled);
        } else {
            return AppUtils.isFirstValue(createPersonalGroupEnabled);
        }
    }

    /**
     * Resolves the -1 default by writing into the field, so the first call fixes it; the value
     * copied is the raw createPersonalGroupEnabled, so when both are -1 the field stays -1 and
     * that is what isFirstValue receives.
     */
    public boolean isCreatePrivatePersonalGroupEnabled() {
        if (createPrivatePersonalGroupEnabled == -1) {
            createPrivatePersonalGroupEnabled = createPersonalGroupEnabled;
        }
        return AppUtils.isFirstValue(createPrivatePersonalGroupEnabled);
    }

    public boolean isInteractiveEnabled() {
        return AppUtils.isFirstValue(interactiveEnabled);
    }

    public boolean isPersonalGroupEnabled() {
        return AppUtils.isFirstValue(personalGroupEnabled);
    }

    public boolean isPersonalWallEnabled() {
        return AppUtils.isFirstValue(personalWallEnabled);
    }

    /**
     * Same shape as isAlertsEnabled, using profileEnabled and tab type 2.
     */
    public boolean isProfileActiveTabInMenu() {
        boolean isActiveTabInMenu = isActiveTabInMenu(2);
        return AppUtils.isFirstValue(profileEnabled) && isActiveTabInMenu;
    }

    public boolean isProfileEnabled() {
        return AppUtils.isFirstValue(profileEnabled);
    }

    public boolean isSkillsEnabled() {
        return AppUtils.isFirstValue(skillsEnabled);
    }

    public boolean isWorkingHoursEnabled() {
        return AppUtils.isFirstValue(workingHoursEnabled);
    }

    public void setAlertsEnabled(int alertsEnabled) {
        this.alertsEnabled = alertsEnabled;
    }

    public void setAssignSkillsEnabled(int assignSkillsEnabled) {
        this.assignSkillsEnabled = assignSkillsEnabled;
    }

    public void setChatEnabled(int chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setConvertiblesEnabled(int convertiblesEnabled) {
        this.convertiblesEnabled = convertiblesEnabled;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPersonalGroupEnabled(int personalGroupEnabled) {
        this.personalGroupEnabled = personalGroupEnabled;
    }

    public void setPersonalWallEnabled(int personalWallEnabled) {
        this.personalWallEnabled = personalWallEnabled;
    }

    public void setProfileEnabled(int profileEnabled) {
        this.profileEnabled = profileEnabled;
    }

    public void setSkillsEnabled(int skillsEnabled) {
        this.skillsEnabled = skillsEnabled;
    }

    public void setWorkingHoursEnabled(int workingHoursEnabled) {
        this.workingHoursEnabled = workingHoursEnabled;
    }
}
