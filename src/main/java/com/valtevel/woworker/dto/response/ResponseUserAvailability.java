/*
 * Holds availability entries parsed from the users key and exposed as coworkers; the getter
 * replaces a null list with a stored empty one.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserAvailability;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserAvailability extends BaseDto {

    @SerializedName("users")
    private ArrayList<UserAvailability> coworkers = new ArrayList<>();

    public ArrayList getCoworkers() {
        if(this.coworkers == null) {
            this.coworkers = new ArrayList<>();
        }
        return this.coworkers;
    }
}
