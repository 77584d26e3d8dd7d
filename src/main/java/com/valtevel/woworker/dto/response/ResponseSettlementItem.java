/*
 * Wraps one Settlement read from the response key; the field stays null when that key is absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Settlement;

public class ResponseSettlementItem {

    @SerializedName("response")
    private Settlement settlement;

    public Settlement getSettlement() {
        return settlement;
    }
}
