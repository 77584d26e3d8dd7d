/*
 * Holds one favourite entry from JSON: ids for the destination, its parent and its category, a
 * numeric type, a title, text, an image URL and a date. Only getters exist, so values come solely
 * from deserialization. Strings without initializers stay null when their keys are missing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class Favourite {

    @SerializedName("destination_id")
    private String destinationId;

    @SerializedName("destination_parent_id")
    private String parentId;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private int type = 0;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    /**
     * The JSON key image_url lands in this field.
     */
    @SerializedName("image_url")
    private String image;

    @SerializedName("date")
    private String date;

    public Favourite(){
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getParentId() {
        return parentId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
