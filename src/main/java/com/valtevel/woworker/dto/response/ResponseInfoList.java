/*
 * Maps the JSON "areas" array onto groups; the getter swaps a null list for a stored empty one, so
 * callers always receive a list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseInfoList extends BaseDto {

    @SerializedName("areas")
    ArrayList<CompanyArea> groups = new ArrayList<>();

    public ArrayList<CompanyArea> getGroups() {
        if ( groups == null ) {
            groups = new ArrayList<>();
        }
        return groups;
    }
}
