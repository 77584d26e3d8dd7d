/*
 * Holds the "list" array of DaysCounter entries, and getList never returns null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDayCounter extends BaseDto implements Serializable {

  @SerializedName(value = "list")
  private ArrayList<DaysCounter> list = new ArrayList<>();

  public ArrayList getList() {
    if (null == list) {
      list = new ArrayList<>();
    }
    return list;
  }

  /**
   * Accepts any list, including null, which getList then replaces with an empty one.
   */
  public void setList(ArrayList list) {
    this.list = list;
  }
}
