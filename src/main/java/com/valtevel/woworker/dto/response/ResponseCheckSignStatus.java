/*
 * Holds the single integer "sign_status" from a sign-status check, which is 0 when the key is
 * absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

public class ResponseCheckSignStatus {

  @SerializedName(value = "sign_status")
  private int signStatus;

  public int getSignStatus() {
    return signStatus;
  }
}
