/*
 * Holds a coworker list and three permission flags, each read as a boolean through
 * AppUtils.isFirstValue. The fields have no initializers, so users is null until set, and getUsers
 * creates an empty list on demand.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCoworkers extends BaseDto implements Serializable {
  @SerializedName(value = "can_create_users")
  private int canCreateUsers;
  @SerializedName(value = "can_add_users")
  private int canAddUsers;
  @SerializedName(value = "labor_calendar_comparative")
  private int laborCalendarComparative;
  @SerializedName(value = "users")
  private ArrayList<Coworker> users;

  /**
   * Gson uses this constructor when parsing, and every flag starts at 0 and users at null.
   */
  public ResponseCoworkers() {

  }

  public boolean getCanAddUsers() {
    return AppUtils.isFirstValue(canAddUsers);
  }

  public boolean getLaborCalendarComparative() {
    return AppUtils.isFirstValue(laborCalendarComparative);
  }

  public boolean getCanCreateUsers() {
    return AppUtils.isFirstValue(canCreateUsers);
  }

  public ArrayList getUsers() {
    if ( null == users ) {
      users = new ArrayList<>();
    }
    return users;
  }

  /**
   * Builds an instance directly. A null users argument is replaced with an empty list by getUsers
   * on its first call.
   */
  public ResponseCoworkers(int laborCalendarComparative, int canCreateUsers, int canAddUsers, ArrayList<Coworker> users ) {
    this.laborCalendarComparative = laborCalendarComparative;
    this.canCreateUsers = canCreateUsers;
    this.canAddUsers = canAddUsers;
    this.users = users;
  }
}
