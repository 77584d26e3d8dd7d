package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

public class Amounts implements Serializable {

    @NameAlias("total_currency")
    private double totalCurrency;
    /**
     * Has no default and stays null when absent, unlike totalCurrency, which starts at 0.0.
     */
    @NameAlias("currency")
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
