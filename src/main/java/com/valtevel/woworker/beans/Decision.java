/*
 * Gson-mapped branching rule: an operator, a text value and a date value to compare against, and
 * the id of the destination to go to. DESTINATION_END and DESTINATION_PATH_MAIN reserve "-1" and
 * "-2" as destination ids, and the operator is OP_EQUALS when the key is absent.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Decision implements Serializable {

    public static final String DESTINATION_END = "-1";
    public static final String DESTINATION_PATH_MAIN = "-2";

    public static final int OP_EQUALS = 0;
    public static final int OP_GREATER = 1;
    public static final int OP_LESS = 2;
    public static final int OP_NO_CONDITION = 3;

    @SerializedName("value")
    private String value = "";
    @SerializedName("value_date")
    private String valueDate = "";
    @SerializedName("destination_id")
    private String destinationId = "";
    @SerializedName("operator")
    private int operator = OP_EQUALS;

    public String getDestinationId() {
        return destinationId;
    }

    public int getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public String getValueDate() {
        return valueDate;
    }
}
