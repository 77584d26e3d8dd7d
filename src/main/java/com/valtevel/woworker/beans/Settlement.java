/*
 * Holds one settlement parsed from JSON: name, date range, status, user, totals, banners, change
 * log, allowed action strings and counts of approved, rejected and pending expenses. Most list
 * getters replace null with an empty list. The manager flag arrives as an int, which
 * isSettlementManager turns into a boolean through AppUtils.isFirstValue.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Settlement implements Serializable {

    public static final String KEY = "settlement";

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("date_from")
    private String dateFrom = "";
    @SerializedName("date_to")
    private String dateTo = "";
    @SerializedName("status")
    private int status = 0;
    /**
     * Has no initializer, so it is null unless the JSON provides it; getUser returns it unchanged.
     */
    @SerializedName("user")
    private UserChat user;
    /**
     * Has no initializer; getTotal creates an empty list on first read if the field is still null.
     */
    @SerializedName("total")
    private ArrayList<Amounts> total;
    @SerializedName("banners")
    private ArrayList<BannerExpense> banners = new ArrayList<>();
    @SerializedName("approved_expenses_count")
    private int approvedExpensesCount = 0;
    @SerializedName("rejected_expenses_count")
    private int rejectedExpensesCount = 0;
    @SerializedName("pending_expenses_count")
    private int pendingExpensesCount = 0;

    /**
     * Raw int flag; read it through isSettlementManager rather than as a number.
     */
    @SerializedName("is_settlement_manager")
    private int isSettlementManager = 0;

    @SerializedName("change_log")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();

    @SerializedName("actions")
    private ArrayList<String> actions = new ArrayList<>();

    /**
     * Repairs a null left by a JSON null, even though the field starts as an empty list.
     */
    public ArrayList<String> getActions() {
        if (actions == null)
            actions = new ArrayList<>();
        return actions;
    }

    public int getApprovedExpensesCount() {
        return approvedExpensesCount;
    }

    public ArrayList<BannerExpense> getBanners() {
        if (banners == null)
            banners = new ArrayList<>();
        return banners;
    }

    /**
     * Returns the field as stored, without the null replacement that the other list getters
     * perform.
     */
    public ArrayList<ChangeLog> getChangeLogs() {
        return changeLogs;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPendingExpensesCount() {
        return pendingExpensesCount;
    }

    public int getRejectedExpensesCount() {
        return rejectedExpensesCount;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Amounts> getTotal() {
        if (total == null)
            total = new ArrayList<>();
        return total;
    }

    public UserChat getUser() {
        return user;
    }

    public boolean isSettlementManager() {
        return AppUtils.isFirstValue(isSettlementManager);
    }

    /**
     * The only setter in this class; every other field is filled only by deserialization.
     */
    public void setName(String name) {
        this.name = name;
    }
}
