/*
 * Holds the cost centers from "costcenters". The getter swaps a null list for an empty one and
 * stores it, so it never returns null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseExpenseCostcenter extends BaseDto {

  @SerializedName(value = "costcenters")
  private ArrayList<CostCenter> centerCost = new ArrayList<>();

  public ArrayList getCenterCost() {

    if ( null == centerCost ) {
      centerCost = new ArrayList<>();
    }
    return centerCost;
  }
}
