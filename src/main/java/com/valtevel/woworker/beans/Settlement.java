package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Expense settlement mapped from the server; several list getters replace a null list with an
 * empty one.
 */
public class Settlement implements Serializable {

    public static final String KEY = "settlement";

    @NameAlias("id")
    private String id = "";
    @NameAlias("name")
    private String name = "";
    @NameAlias("date_from")
    private String dateFrom = "";
    @NameAlias("date_to")
    private String dateTo = "";
    @NameAlias("status")
    private int status = 0;
    @NameAlias("user")
    private UserChat user;
    /**
     * This field has no initializer, so getTotal creates the list when it is first read.
     */
    @NameAlias("total")
    private ArrayList<Amounts> total;
    @NameAlias("banners")
    private ArrayList<BannerExpense> banners = new ArrayList<>();
    @NameAlias("approved_expenses_count")
    private int approvedExpensesCount = 0;
    @NameAlias("rejected_expenses_count")
    private int rejectedExpensesCount = 0;
    @NameAlias("pending_expenses_count")
    private int pendingExpensesCount = 0;

    @NameAlias("is_settlement_manager")
    private int isSettlementManager = 0;

    @NameAlias("change_log")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();

    @NameAlias("actions")
    private ArrayList<String> actions = new ArrayList<>();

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
     * This getter has no null guard, unlike the other list getters, so a null change_log stays
     * null.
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
     * name is the only field given a setter here.
     */
    public void setName(String name) {
        this.name = name;
    }
}
