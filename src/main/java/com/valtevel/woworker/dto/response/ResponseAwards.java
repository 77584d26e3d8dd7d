/*
 * Carries an awards response: coin data, counters, user labels, the award list and two int flags.
 * The getters turn those flags into booleans through AppUtils.isFirstValue.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ResponseAwards extends BaseDto {

  @SerializedName(value = "coin")
  private Coin coin = new Coin();
  @SerializedName(value = "catalog_enabled")
  private int catalogEnabled = 0;
  @SerializedName(value = "empty_awards")
  private String emptyAwards = "";
  @SerializedName(value = "total_awards")
  private int totalAwards = 0;
  @SerializedName(value = "user_id_awards")
  private String userIdAwards = "";
  @SerializedName(value = "user_name_awards")
  private String userNameAwards = "";
  @SerializedName(value = "awards")
  private ArrayList<Award> awards = new ArrayList<>();
  @SerializedName(value = "can_assign_award")
  private int canAssignAwards = 0;

  /**
   * When the JSON sends null for "awards", Gson leaves the field null. This getter replaces it
   * with an empty list and stores that list, so later calls return the same instance.
   */
  public ArrayList getAwards() {
    if (awards == null) {
      awards = new ArrayList<>();
    }
    return awards;
  }

  public Coin getCoin() {
    return coin;
  }

  public int getTotalAwards() {
    return totalAwards;
  }

  /**
   * The flag stays an int to match the JSON, and the boolean comes from AppUtils.isFirstValue.
   */
  public boolean getCanAssignAwards() {
    return AppUtils.isFirstValue(this.canAssignAwards);
  }

  public boolean getCatalogEnabled() {
    return AppUtils.isFirstValue(this.catalogEnabled);
  }
}
