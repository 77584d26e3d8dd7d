/*
 * Error details filled by Gson: a help text plus the id, name and image of a group. Each field
 * falls back to an empty string when its key is missing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class PostError {
    @SerializedName("help_text")
    String helpText = "";
    @SerializedName("group_id")
    String groupId = "";
    @SerializedName("group_name")
    String groupName = "";
    @SerializedName("group_image")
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
