/*
 * Maps the JSON "cards" array onto a list of working-hour cards, empty by default; the getter
 * returns the field without a null check.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseIntroduction extends BaseDto {

    @SerializedName("cards")
    private ArrayList<WorkingHourCard> workingHourCards = new ArrayList<>();

    public ResponseIntroduction() {
    }

    public ArrayList<WorkingHourCard> getWorkingHourCards() {
        return workingHourCards;
    }
}
