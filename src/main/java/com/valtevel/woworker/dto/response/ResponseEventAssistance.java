/*
 * Wraps one EventAssistance from the "response" key. It starts as an empty instance, so the getter
 * is non-null unless the JSON sends null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.dto.BaseDto;

public class ResponseEventAssistance extends BaseDto {

  @SerializedName(value = "response")
  EventAssistance response = new EventAssistance();

  public EventAssistance getResponse() {
    return response;
  }
}
