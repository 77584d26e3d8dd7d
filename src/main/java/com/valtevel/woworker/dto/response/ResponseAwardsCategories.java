/*
 * Mirrors the awards response but holds award types instead of awards. It keeps coin data, the
 * total count, the type list and two int flags, which the getters expose as booleans through
 * AppUtils.isFirstValue.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ResponseAwardsCategories extends BaseDto {

  @SerializedName(value = "coin")
  private Coin coin = new Coin();
  @SerializedName(value = "catalog_enabled")
  private int catalogEnabled = 0;
  @SerializedName(value = "empty_awards")
  private String emptyAwards = "";
  @SerializedName(value = "total_awards")
  private int totalAwards = 0;
  @SerializedName(value = "can_assign_award")
  private int canAssignAwards = 0;
  @SerializedName(value = "types")
  private ArrayList<AwardType> types = new ArrayList<>();

  public Coin getCoin() {
    return coin;
  }

  public int getTotalAwards() {
    return totalAwards;
  }

  /**
   * There is no null guard here, so a JSON null for "types" is passed straight to the caller.
   */
  public ArrayList getTypes() {
    return types;
  }

  public boolean getCanAssignAwards() {
    return AppUtils.isFirstValue(this.canAssignAwards);
  }

  public boolean getCatalogEnabled() {
    return AppUtils.isFirstValue(this.catalogEnabled);
  }
}
