package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

public class ResponseCheckSignStatus {

  @NameAlias(value = "sign_status")
  private int signStatus;

  /**
   * Stays 0 if the key is missing.
   */
  public int getSignStatus() {
    return signStatus;
  }
}
