/*
 * Parses a chat's name, id, icon, user list and video-call status, but only the status has a
 * getter.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseChatInfo extends BaseDto {

  @SerializedName(value = "name")
  private String name;
  @SerializedName(value = "id")
  private String id;
  @SerializedName(value = "icon")
  private String icon;
  /**
   * Stays 0 when the key is absent from the JSON.
   */
  @SerializedName(value = "videocall_status")
  private int videocallStatus = 0;
  @SerializedName(value = "users")
  private ArrayList<Coworker> users = new ArrayList<>();

  public int getVideocallStatus() {
    return videocallStatus;
  }
}
