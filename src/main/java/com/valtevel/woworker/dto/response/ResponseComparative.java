package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseComparative extends BaseDto {

  @NameAlias(value = "group")
  private CompanyArea group = new CompanyArea();
  @NameAlias(value = "user")
  private Comparative user = new Comparative();
  @NameAlias(value = "legend")
  private ArrayList<Legend> options = new ArrayList<>();
  @NameAlias(value = "calendar")
  private ArrayList<CalendarDay> calendar = new ArrayList<>();
  @NameAlias(value = "comparative")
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
