/*
 * Holds a list of data strings and a list of Field entries, and looks up a field's key by its id.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Request implements Serializable {

    @SerializedName("data")
    private ArrayList<String> data;
    @SerializedName("fields")
    private ArrayList<Field> fields;

    public Request() {
        data = new ArrayList<>();
        fields = new ArrayList<>();
    }

    /**
     * Scans the fields in order and returns the key of the first one whose id equals idSearch. It
     * returns null when the list is empty or nothing matches, and with duplicate ids the earliest
     * one wins.
     */
    public String findKeyById(String idSearch) {
        String key = null;

        if (!fields.isEmpty()) {
            for (Field info : fields) {
                String fieldId = info.getFieldId();
                if (fieldId.equals(idSearch)) {
                    key = info.getKey();
                    break;
                }
            }
        }

        return key;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public ArrayList<Field> getFields() {
        return fields;
    }

}
