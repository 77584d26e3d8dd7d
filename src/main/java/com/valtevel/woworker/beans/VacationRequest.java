/*
 * Vacation request carrying start and end date strings and a half-day flag, written by Gson under
 * the SerializedName keys and built only through its three-argument constructor. isInactiveYear
 * checks the years of both dates against a list of active years.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VacationRequest {

    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("half_day")
    private boolean halfDay;

    public VacationRequest(String startDate, String endDate, boolean isHalf) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.halfDay = isHalf;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isHalfDay() {
        return halfDay;
    }

    /**
     * Takes the first four characters of each date as its year and returns true only when neither
     * year is in activeYears, so an empty list gives true; both dates must have at least four
     * characters or substring throws.
     */
    public boolean isInactiveYear(ArrayList<String> activeYears) {

        boolean inactive = false;

        String startYear = startDate.substring(0, 4);
        String endYear = endDate.substring(0, 4);

        boolean startNotFound = true;
        boolean endNotFound = true;

        for (String year : activeYears) {
            if (year.equals(startYear)) {
                startNotFound = false;
            }
            if (year.equals(endYear)) {
                endNotFound = false;
            }
        }

        if (endNotFound && startNotFound) {
            inactive = true;
        }

        return inactive;
    }
}
