package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

/**
 * Unlike most beans here the strings have no defaults and may be null when the data lacks them;
 * only type defaults to 0.
 */
public class Favourite {

    @NameAlias("destination_id")
    private String destinationId;

    @NameAlias("destination_parent_id")
    private String parentId;

    @NameAlias("category_id")
    private String categoryId;

    @NameAlias("id")
    private String id;

    @NameAlias("type")
    private int type = 0;

    @NameAlias("title")
    private String title;

    @NameAlias("text")
    private String text;

    /**
     * Mapped from "image_url" and holds a URL string, not an image.
     */
    @NameAlias("image_url")
    private String image;

    @NameAlias("date")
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
