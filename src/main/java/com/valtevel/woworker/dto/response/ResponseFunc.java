/*
 * Wraps a single string from "func_value", which is empty when the key is absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseFunc extends BaseDto {

  @SerializedName(value = "func_value")
  private String funcValue = "";

  public String getFuncValue() {
    return funcValue;
  }
}
