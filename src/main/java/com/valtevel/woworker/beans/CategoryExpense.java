/*
 * Describes one expense category mapped by Gson from JSON, with an id, name, icon, a unit name and
 * the amount sent as unit_amount. Only getters are exposed, so values come from deserialisation or
 * the empty and zero constructor defaults.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class CategoryExpense implements Serializable{

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("special")
    private int special;
    /**
     * The JSON key unit_amount lands in this double under a different name; it starts at 0 for an
     * instance built in code.
     */
    @SerializedName("unit_amount")
    private double conversionToCurrency;
    @SerializedName("unit_name")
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

    public boolean isSpecial() {
        // special is kept as an int and turned into a boolean by AppUtils.isFirstValue.
        return AppUtils.isFirstValue(special);
    }
}
