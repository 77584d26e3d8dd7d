/*
 * Holds the evaluations list from the response; getEvaluations swaps a null field for a stored
 * empty list, so callers can iterate without a null check.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserEvaluations extends BaseDto {

    @SerializedName("evaluations")
    private ArrayList<Evaluation> evaluations = new ArrayList<>();

    public ArrayList getEvaluations() {
        if(this.evaluations == null) {
            this.evaluations = new ArrayList<>();
        }
        return this.evaluations;
    }
}
