/*
 * Holds a password level number and a client logo string from a forgot-password verification.
 * Their defaults are 0 and an empty string when the keys are absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ResponseForgotVerification extends BaseDto implements Serializable {

  @SerializedName(value = "password_level")
  private int passwordLevel = 0;

  @SerializedName(value = "client_logo")
  private String clientLogo = "";

  public String getClientLogo() {
    return this.clientLogo;
  }

  public int getPasswordLevel() {
    return passwordLevel;
  }
}
