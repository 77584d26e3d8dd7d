package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Award types response; shares the coin and flag keys with ResponseAwards but lists types, not
 * awards.
 */
public class ResponseAwardsCategories extends BaseDto {

  @NameAlias(value = "coin")
  private Coin coin = new Coin();
  @NameAlias(value = "catalog_enabled")
  private int catalogEnabled = 0;
  @NameAlias(value = "empty_awards")
  private String emptyAwards = "";
  @NameAlias(value = "total_awards")
  private int totalAwards = 0;
  @NameAlias(value = "can_assign_award")
  private int canAssignAwards = 0;
  @NameAlias(value = "types")
  private ArrayList<AwardType> types = new ArrayList<>();

  public Coin getCoin() {
    return coin;
  }

  public int getTotalAwards() {
    return totalAwards;
  }

  /**
   * No null guard here, so a null "types" value reaches the caller.
   */
  public ArrayList getTypes() {
    return types;
  }

  /**
   * The flag arrives as an int and is read through AppUtils.isFirstValue.
   */
  public boolean getCanAssignAwards() {
    return AppUtils.isFirstValue(this.canAssignAwards);
  }

  public boolean getCatalogEnabled() {
    return AppUtils.isFirstValue(this.catalogEnabled);
  }
}
