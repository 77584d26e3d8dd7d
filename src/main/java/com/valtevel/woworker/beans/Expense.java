/*
 * Holds one expense record read from JSON by Gson: links to category, country, cost center,
 * settlement, currency and user objects, amounts, a date, a status code, and lists of images,
 * banners, documents, change log entries and action strings. Each list getter replaces a null list
 * with an empty one and returns the stored list, so callers never receive null. The two manager
 * flags arrive as ints and become booleans through AppUtils.isFirstValue. The only setter is for
 * check, which has no JSON key annotation.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Expense implements Serializable {

    public static final String KEY = "Expense";

    @SerializedName("id")
    private String id = "";

    @SerializedName("category")
    private CategoryExpense category;

    @SerializedName("country")
    private Country country;

    @SerializedName("costcenter")
    private CostCenter costcenter;

    @SerializedName("settlement")
    private Settlement settlement;

    @SerializedName("currency")
    private CurrencyExpense currency;

    @SerializedName("user")
    private UserChat user;

    /**
     * The JSON key unit_amount is read into this field, and getConversionCurrency returns it
     * unchanged.
     */
    @SerializedName("unit_amount")
    private double conversionCurrency = 0;

    @SerializedName("total_currency")
    private double totalCurrency = 0;

    /**
     * Arrives as a string, not a number, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("units")
    private String units = "";

    @SerializedName("date")
    private String date = "";

    /**
     * Raw status code; no mapping to meanings happens in this class.
     */
    @SerializedName("status")
    private int status = 0;

    @SerializedName("images_sizes")
    private ArrayList<ImageSize> images = new ArrayList<>();

    /**
     * Unlike the other lists, this one has no initializer, so it is null until JSON fills it or
     * getBanners creates an empty list.
     */
    @SerializedName("banners")
    private ArrayList<BannerExpense> banners;

    @SerializedName("documents")
    private ArrayList<DocumentExpense> documents = new ArrayList<>();

    @SerializedName("is_costcenter_manager")
    private int isCostcenterManager = 0;

    @SerializedName("is_settlement_manager")
    private int isSettlementManager = 0;

    @SerializedName("location")
    private String location = "";

    @SerializedName("observations")
    private String observations = "";

    @SerializedName("change_log")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();

    @SerializedName("actions")
    private ArrayList<String> actions = new ArrayList<>();

    /**
     * Without SerializedName, Gson still reads and writes this under the name check; it starts
     * false.
     */
    private boolean check = false;

    public Expense() {
        super();
    }

    public ArrayList<String> getActions() {
        if(actions==null){
            actions = new ArrayList<>();
        }
        return actions;
    }

    public ArrayList<BannerExpense> getBanners() {
        if(banners==null){
            banners = new ArrayList<>();
        }
        return banners;
    }

    public CategoryExpense getCategory() {
        return category;
    }

    public ArrayList<ChangeLog> getChangeLogs() {
        if(changeLogs==null){
            changeLogs = new ArrayList<>();
        }
        return changeLogs;
    }

    public double getConversionCurrency() {
        return conversionCurrency;
    }

    public CostCenter getCostcenter() {
        return costcenter;
    }

    public Country getCountry() {
        return country;
    }

    public CurrencyExpense getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<DocumentExpense> getDocuments() {
        if(documents==null){
            documents = new ArrayList<>();
        }
        return documents;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ImageSize> getImages() {
        if(images==null){
            images = new ArrayList<>();
        }
        return images;
    }

    public String getLocation() {
        return location;
    }

    public String getObservations() {
        return observations;
    }

    public Settlement getSettlement() {
        return settlement;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalCurrency() {
        return totalCurrency;
    }

    public String getUnits() {
        return units;
    }

    public UserChat getUser() {
        return user;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Hands the int to AppUtils.isFirstValue for the boolean; isSettlementManager below does the
     * same with its own field.
     */
    public boolean isCostcenterManager() {
        return AppUtils.isFirstValue((isCostcenterManager));
    }

    public boolean isSettlementManager() {
        return AppUtils.isFirstValue((isSettlementManager));
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
