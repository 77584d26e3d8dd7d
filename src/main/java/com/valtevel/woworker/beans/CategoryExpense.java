package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * Expense category. The unit_amount value is kept as conversionToCurrency and defaults to 0.
 */
public class CategoryExpense implements Serializable{

    @NameAlias("id")
    private String id;
    @NameAlias("name")
    private String name;
    @NameAlias("icon")
    private String icon;
    @NameAlias("special")
    private int special;
    @NameAlias("unit_amount")
    private double conversionToCurrency;
    @NameAlias("unit_name")
    private String unitName;

    public CategoryExpense(){
        this.id = "";
        this.name = "";
        this.icon = "";
        this.special = 0;
        this.conversionToCurrency = 0;
        this.unitName = "";
    }

    public double getConversionToCurrency() {
        return conversionToCurrency;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * The int flag special is interpreted through AppUtils.isFirstValue.
     */
    public boolean isSpecial() {
        return AppUtils.isFirstValue(special);
    }
}
