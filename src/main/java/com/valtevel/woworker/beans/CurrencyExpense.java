/*
 * Gson-mapped currency entry pairing an id with its symbol, each an empty string when its key is
 * absent.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyExpense implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("symbol")
    private String symbol = "";

    public String getId() {
        return id;
    }

    public String getSymbol() {
        return symbol;
    }
}
