package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * status defaults to -1 rather than 0, so an item whose status never arrived differs from one
 * whose status is 0.
 */
public class ProductCatalog implements Serializable {

    public static final String KEY = "product_catalog";

    @NameAlias("id")
    private int id = 0;
    @NameAlias("image")
    private String image = "";
    @NameAlias("title")
    private String title = "";
    @NameAlias("description")
    private String description = "";
    @NameAlias("instructions")
    private String instructions = "";
    @NameAlias("date")
    private String date = "";
    @NameAlias("status")
    private int status = -1;
    @NameAlias("value")
    private int value = 0;
    /**
     * Starts as a fresh category object, and unlike the list getters elsewhere, the getter does
     * not guard against null if deserialization sets it that way.
     */
    @NameAlias("product_category")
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

    /**
     * May return null when the field was explicitly deserialized as null, since there is no lazy
     * default here.
     */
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
