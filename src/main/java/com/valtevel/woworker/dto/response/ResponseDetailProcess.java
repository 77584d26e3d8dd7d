/*
 * Wraps a single Process object parsed from the "response" key, which stays null if that key is
 * absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseDetailProcess extends BaseDto {

  @SerializedName(value = "response")
  com.valtevel.woworker.beans.Process process;

  public com.valtevel.woworker.beans.Process getProcess() {
    return process;
  }
}
