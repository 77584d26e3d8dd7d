/*
 * Holds comparison data: a group, the user's own Comparative, a legend list, calendar days and a
 * list of further Comparative entries.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseComparative extends BaseDto {

  @SerializedName(value = "group")
  private CompanyArea group = new CompanyArea();
  @SerializedName(value = "user")
  private Comparative user = new Comparative();
  /**
   * The JSON key is "legend", but the field and its getter are named options.
   */
  @SerializedName(value = "legend")
  private ArrayList<Legend> options = new ArrayList<>();
  @SerializedName(value = "calendar")
  private ArrayList<CalendarDay> calendar = new ArrayList<>();
  @SerializedName(value = "comparative")
  private ArrayList<Comparative> comparatives = new ArrayList<>();

  public ArrayList getCalendar() {
    return calendar;
  }

  public ArrayList getComparatives() {
    return comparatives;
  }

  public ArrayList getOptions() {
    return options;
  }

  public Comparative getUser() {
    return user;
  }
}
