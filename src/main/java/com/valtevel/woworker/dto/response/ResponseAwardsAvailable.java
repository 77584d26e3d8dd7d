/*
 * Wraps the "awards" array of a response. The getter returns the stored list as is, so it is null
 * only if parsing set it to null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseAwardsAvailable extends BaseDto {

  @SerializedName(value = "awards")
  private ArrayList<Award> awards = new ArrayList<>();

  public ArrayList getAwards() {
    return awards;
  }
}
