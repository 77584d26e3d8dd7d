package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Single string result; empty when "func_value" is missing.
 */
public class ResponseFunc extends BaseDto {

  @NameAlias(value = "func_value")
  private String funcValue = "";

  public String getFuncValue() {
    return funcValue;
  }
}
