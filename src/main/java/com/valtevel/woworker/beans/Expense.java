package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Read-only expense as mapped from the data; only the local selection flag check has a setter.
 */
public class Expense implements Serializable {

    public static final String KEY = "Expense";

    @NameAlias("id")
    private String id = "";

    @NameAlias("category")
    private CategoryExpense category;

    @NameAlias("country")
    private Country country;

    @NameAlias("costcenter")
    private CostCenter costcenter;

    @NameAlias("settlement")
    private Settlement settlement;

    @NameAlias("currency")
    private CurrencyExpense currency;

    @NameAlias("user")
    private UserChat user;

    /**
     * Mapped from "unit_amount", not from a key named after the field.
     */
    @NameAlias("unit_amount")
    private double conversionCurrency = 0;

    @NameAlias("total_currency")
    private double totalCurrency = 0;

    @NameAlias("units")
    private String units = "";

    @NameAlias("date")
    private String date = "";

    @NameAlias("status")
    private int status = 0;

    @NameAlias("images_sizes")
    private ArrayList<ImageSize> images = new ArrayList<>();

    /**
     * Unlike the other lists this one starts null; getBanners creates it on first access.
     */
    @NameAlias("banners")
    private ArrayList<BannerExpense> banners;

    @NameAlias("documents")
    private ArrayList<DocumentExpense> documents = new ArrayList<>();

    @NameAlias("is_costcenter_manager")
    private int isCostcenterManager = 0;

    @NameAlias("is_settlement_manager")
    private int isSettlementManager = 0;

    @NameAlias("location")
    private String location = "";

    @NameAlias("observations")
    private String observations = "";

    @NameAlias("change_log")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();

    @NameAlias("actions")
    private ArrayList<String> actions = new ArrayList<>();

    private boolean check = false;

    public Expense() {
        super();
    }

    /**
     * The list getters here replace a null field with a stored empty list, so callers can always
     * iterate.
     */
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
     * The manager flags arrive as ints and are read through AppUtils.isFirstValue.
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
