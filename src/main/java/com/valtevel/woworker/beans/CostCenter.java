/*
 * Gson-mapped cost center with an id, name, code and currency name, plus the expense categories
 * and countries attached to it. Both list getters swap a null list for a stored empty one, so
 * callers always get a list they can iterate.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CostCenter implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("code")
    private String code = "";
    @SerializedName("currency_name")
    private String currencyName = "";

    @SerializedName("categories")
    private ArrayList<CategoryExpense> categories = new ArrayList<>();
    @SerializedName("countries")
    private ArrayList<Country> countries = new ArrayList<>();

    public ArrayList<CategoryExpense> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<Country> getCountries() {
        if (countries == null) {
            countries = new ArrayList<>();
        }
        return countries;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
