package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A group whose content can be shown on the home wall.
 */
public class GroupContentHome implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    /** Whether the group's content shows on the home wall (what the toggle sends back as "checked"). */
    @SerializedName("checked")
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
