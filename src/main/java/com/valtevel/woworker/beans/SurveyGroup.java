/*
 * Describes one survey group with its id, name, color and levels, as filled by Gson. The getters
 * repair data when it is read: the color gains a "#" prefix and a null level list becomes an empty
 * one.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyGroup implements Serializable {

    @SerializedName(value = "group_id") private String id = "";

    @SerializedName(value = "group_name") private String title = "";

    @SerializedName(value = "group_color") private String color = "";

    @SerializedName(value = "levels") private ArrayList<SurveyLevel> levels = new ArrayList<>();

    public SurveyGroup() {
    }

    /**
     * Fixes the value in place, so the prefix is added once and later calls return the stored
     * result.
     */
    public String getColor() {

        if (!TextUtils.isEmpty(color)) {

            // "ff0000" becomes "#ff0000". A "#" anywhere leaves the value unchanged, and an empty
            // or null color is returned as it is.
            if (!color.contains("#")) {

                color = "#"+color;
            }
        }

        return color;
    }

    public String getId() {

        return id;
    }

    public ArrayList<SurveyLevel> getLevels() {

        if (levels == null) {

            levels = new ArrayList<>();
        }

        return levels;
    }

    public String getTitle() {

        return title;
    }
}
