/*
 * Describes a calculation over other fields: fields lists them as strings, operator chooses one of
 * the integer codes below, and constant holds an optional extra operand. The class only carries
 * this data; none of it evaluates the operation.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericFieldOperation implements Serializable {

    public static final String KEY = "field_operation";

    /**
     * Possible values of operator; SUM, which is 0, is also the default when the JSON omits the
     * key.
     */
    public static final int SUM = 0;
    public static final int SUBTRACTION = 1;
    public static final int MULTIPLICATION = 2;
    public static final int DIVISION = 3;
    public static final int DIFFERENCE_DAYS = 4;
    public static final int DIFFERENCE_HOURS = 5;

    @SerializedName("fields")
    private ArrayList<String> fields = new ArrayList<>();

    @SerializedName("operator")
    private int operator = SUM;

    /**
     * Boxed so that a missing value stays null instead of becoming 0.
     */
    @SerializedName("constant")
    private Float constant;

    public GenericFieldOperation() {
    }

    public Float getConstant() {
        return this.constant;
    }

    public ArrayList<String> getFields() {
        return this.fields;
    }

    public int getOperator() {
        return this.operator;
    }

    public void setConstant(Float constant) {
        this.constant = constant;
    }

    public void setFields(ArrayList<String> fields) {
        this.fields = fields;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }
}
