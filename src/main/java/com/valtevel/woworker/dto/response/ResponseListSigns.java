/*
 * Maps the JSON "signatures" array; the getter replaces a null list with a stored empty one, so
 * callers can iterate without checking for null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Signature;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseListSigns extends BaseDto {

    @SerializedName("signatures")
    private ArrayList<Signature> signatures = new ArrayList<>();

    public ArrayList<Signature> getSignatures() {
        if (signatures == null) {
            signatures = new ArrayList<>();
        }
        return signatures;
    }
}
