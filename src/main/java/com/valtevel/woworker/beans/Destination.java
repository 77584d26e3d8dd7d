package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where shared content can be posted: a category of a company area.
 */
public class Destination implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("company_area")
    private CompanyArea companyArea;
    @SerializedName("category")
    private Category category;

    public Destination() {
    }

    /** A destination the user picked on the share screen. */
    public Destination(String name, CompanyArea companyArea, Category category) {
        this.name = name;
        this.companyArea = companyArea;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public Category getCategory() {
        return category;
    }
}
