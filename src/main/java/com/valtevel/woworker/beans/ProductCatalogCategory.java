package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category of the product catalog; id -1 stands for all categories.
 */
public class ProductCatalogCategory implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
