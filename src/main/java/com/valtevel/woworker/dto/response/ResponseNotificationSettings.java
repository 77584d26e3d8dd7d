/*
 * Holds notification settings and looks one up by area id. getSettings replaces a null list
 * through setSettings, and the lookup reads through getSettings, so it never iterates a null list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class ResponseNotificationSettings extends BaseDto implements Serializable {

    @SerializedName("settings")
    private ArrayList<NotificationSetting> settings = new ArrayList<>();

    /**
     * Scans in list order and stops at the first match; Objects.equals lets a null areaId match a
     * setting whose area id is null. Returns null when nothing matches.
     */
    public NotificationSetting findSettingByAreaId(String areaId ) {
        NotificationSetting settingFound = null;
        for (int i = 0; i < getSettings().size() && settingFound == null; i++) {
            NotificationSetting notificationSetting = getSettings().get(i);

            if (Objects.equals(notificationSetting.getAreaId(), areaId)) {
                settingFound = notificationSetting;
            }
        }
        return settingFound;
    }

    public ArrayList<NotificationSetting> getSettings() {
        if ( settings == null ) {
            setSettings(new ArrayList<>());
        }
        return settings;
    }

    public void setSettings(ArrayList<NotificationSetting> settings) {
        this.settings = settings;
    }
}
