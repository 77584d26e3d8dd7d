package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.dto.BaseDto;

/**
 * Defaults to an empty EventAssistance when the key is missing.
 */
public class ResponseEventAssistance extends BaseDto {

  @NameAlias(value = "response")
  EventAssistance response = new EventAssistance();

  public EventAssistance getResponse() {
    return response;
  }
}
