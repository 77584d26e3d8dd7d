/*
 * Holds a list of generic fields plus the can_ask and can_validate ints, which are returned as raw
 * numbers rather than booleans.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseGenericFields extends BaseDto implements Serializable {

  @SerializedName(value = "fields")
  private ArrayList<GenericField> genericFields = new ArrayList<>();
  @SerializedName(value = "can_ask")
  private int canAsk = 0;
  @SerializedName(value = "can_validate")
  private int canValidate = 0;

  public int getCanAsk() {
    return canAsk;
  }

  public int getCanValidate() {
    return canValidate;
  }

  public ArrayList<GenericField> getGenericFields() {
    return genericFields;
  }

  /**
   * Stores any list reference, including null, and getGenericFields does no null replacement.
   */
  public void setGenericFields(ArrayList genericFields) {
    this.genericFields = genericFields;
  }
}
