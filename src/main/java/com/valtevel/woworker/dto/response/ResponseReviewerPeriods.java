/*
 * Wraps the reviewer periods sent under user_period_for_reviewer; the list starts empty, and
 * getPeriods returns it without a null check.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseReviewerPeriods extends BaseDto {

    @SerializedName("user_period_for_reviewer")
    private ArrayList<ReviewerPeriod> periods = new ArrayList<>();

    public ArrayList<ReviewerPeriod> getPeriods() {
        return periods;
    }
}
