package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

/**
 * Fields default to empty strings, so the getters return "" when a field is absent, unless it was
 * explicitly set to null.
 */
public class PostError {
    @NameAlias("help_text")
    String helpText = "";
    @NameAlias("group_id")
    String groupId = "";
    @NameAlias("group_name")
    String groupName = "";
    @NameAlias("group_image")
    String groupImage = "";

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHelpText() {
        return helpText;
    }
}
