/*
 * Gson maps the JSON keys id, name and image onto the fields, so name and image stay empty and id
 * stays zero when the data lacks them. The image has no setter, so only parsing fills it.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category of the product catalog, with its image; id -1 stands for all categories.
 */
public class ProductCatalogCategory implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("image")
    private String image = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
