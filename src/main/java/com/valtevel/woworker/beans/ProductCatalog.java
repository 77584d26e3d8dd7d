/*
 * A catalog product filled by Gson: id, image, title, description, instructions, date, a numeric
 * value and status, and its ProductCatalogCategory. It offers getters only.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductCatalog implements Serializable {

    public static final String KEY = "product_catalog";

    @SerializedName("id")
    private int id = 0;
    @SerializedName("image")
    private String image = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("instructions")
    private String instructions = "";
    @SerializedName("date")
    private String date = "";
    /**
     * status defaults to -1 rather than 0, so a missing key can be told apart from an explicit 0.
     */
    @SerializedName("status")
    private int status = -1;
    @SerializedName("value")
    private int value = 0;
    /**
     * getProductCatalogCategory has no null guard, unlike the list getters elsewhere, so a JSON
     * null for product_category makes it return null.
     */
    @SerializedName("product_category")
    private ProductCatalogCategory productCatalogCategory = new ProductCatalogCategory();

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInstructions() {
        return instructions;
    }

    public ProductCatalogCategory getProductCatalogCategory() {
        return productCatalogCategory;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
