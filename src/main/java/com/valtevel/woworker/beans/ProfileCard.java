/*
 * Profile card data filled by Gson: a name, an image URL, a style, a code type with its
 * DefaultContent2 contents and a visibility flag, a white-text flag and a timestamp. The int flags
 * are returned raw for callers to interpret.
 */
package com.valtevel.woworker.beans;

import app.content2.DefaultContent2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileCard implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("style")
    private int style = 0;
    @SerializedName("code_type")
    private int codeType = 0;
    @SerializedName("white_text")
    private int whiteText = 0;
    @SerializedName("code_contents")
    private ArrayList<DefaultContent2> codeContents = new ArrayList<>();
    @SerializedName("code_content_visible")
    private int codeContentVisible = 0;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("timestamp")
    private int timestamp = 0;

    public int getCodeContentVisible() {
        return codeContentVisible;
    }

    /**
     * A JSON null for code_contents overrides the initializer, so an empty list is created and
     * stored here.
     */
    public ArrayList<DefaultContent2> getCodeContents() {
        if (codeContents == null) {
            codeContents = new ArrayList<>();
        }

        return codeContents;
    }

    public int getCodeType() {
        return codeType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public int getWhiteText() {
        return whiteText;
    }

    /**
     * Returns the stored int, 0 when the key is missing, and callers test the value themselves.
     */
    public int hasTimestamp() {
        return timestamp;
    }
}
