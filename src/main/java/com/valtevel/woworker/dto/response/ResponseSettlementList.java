/*
 * Holds the settlements list. The field has no initializer, so getSettlements stores an empty list
 * the first time it finds null, and later calls return that same list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseSettlementList extends BaseDto {

    @SerializedName("settlements")
    private ArrayList<Settlement> settlements;

    public ArrayList getSettlements() {
        if(settlements == null) {
            settlements = new ArrayList<>();
        }
        return settlements;
    }
}
