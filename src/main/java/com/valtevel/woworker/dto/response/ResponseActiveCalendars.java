/*
 * Holds the parsed list of calendar year strings from the "calendar_years" key. The getter swaps a
 * null list for an empty one and keeps it, so callers never get null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseActiveCalendars extends BaseDto {

  @SerializedName(value = "calendar_years")
  private ArrayList<String> calendarYears = new ArrayList<>();

  public ArrayList getCalendarYears() {
    if (null == calendarYears) {
      calendarYears = new ArrayList<>();
    }
    return this.calendarYears;
  }
}
