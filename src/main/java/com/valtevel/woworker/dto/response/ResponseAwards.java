package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Award listing response; int flags default to 0 and strings to empty when the key is missing.
 */
public class ResponseAwards extends BaseDto {

  @NameAlias(value = "coin")
  private Coin coin = new Coin();
  @NameAlias(value = "catalog_enabled")
  private int catalogEnabled = 0;
  @NameAlias(value = "empty_awards")
  private String emptyAwards = "";
  @NameAlias(value = "total_awards")
  private int totalAwards = 0;
  @NameAlias(value = "user_id_awards")
  private String userIdAwards = "";
  @NameAlias(value = "user_name_awards")
  private String userNameAwards = "";
  @NameAlias(value = "awards")
  private ArrayList<Award> awards = new ArrayList<>();
  @NameAlias(value = "can_assign_award")
  private int canAssignAwards = 0;

  /**
   * Replaces a null list with an empty one, so callers can iterate without a null check.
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
   * The server sends this flag as an int; AppUtils.isFirstValue turns it into the boolean.
   */
  public boolean getCanAssignAwards() {
    return AppUtils.isFirstValue(this.canAssignAwards);
  }

  /**
   * Same int-to-boolean conversion as the assign flag.
   */
  public boolean getCatalogEnabled() {
    return AppUtils.isFirstValue(this.catalogEnabled);
  }
}
