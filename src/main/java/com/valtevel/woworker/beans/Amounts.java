/*
 * Gson-mapped total as a double, zero when absent, plus a nested currency object that stays null
 * when absent because the constructor never creates one.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Amounts implements Serializable {

    @SerializedName("total_currency")
    private double totalCurrency;
    @SerializedName("currency")
    private CurrencyExpense currency;

    public Amounts() {
        totalCurrency = 0.0;
    }

    public CurrencyExpense getCurrency() {
        return currency;
    }

    public double getTotalCurrency() {
        return totalCurrency;
    }
}
