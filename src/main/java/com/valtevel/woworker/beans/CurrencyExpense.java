package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Currency id and symbol parsed by alias, both defaulting to empty.
 */
public class CurrencyExpense implements Serializable {

    @NameAlias("id")
    private String id = "";

    @NameAlias("symbol")
    private String symbol = "";

    public String getId() {
        return id;
    }

    public String getSymbol() {
        return symbol;
    }
}
