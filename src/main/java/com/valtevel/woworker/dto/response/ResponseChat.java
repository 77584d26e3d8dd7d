/*
 * Holds a chat message list plus the creation and video-call settings. Unlike most responses here,
 * it does not extend BaseDto.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ResponseChat {

  @SerializedName(value = "messages")
  private ArrayList<MsgChat> messages = new ArrayList<>();
  @SerializedName(value = "create_enabled")
  private int createEnabled = 0;
  @SerializedName(value = "create_restriction")
  private int createRestriction = 0;
  @SerializedName(value = "videocall_status")
  private int videocallStatus = 0;

  public int getCreateRestriction() {
    return this.createRestriction;
  }

  /**
   * Swaps a null list for an empty one and keeps it, so the getter never returns null.
   */
  public ArrayList getMessages() {
    if (messages == null) {
      messages = new ArrayList<>();
    }
    return messages;
  }

  public int getVideocallStatus() {
    return videocallStatus;
  }

  /**
   * Compares with 1 directly, so 0, a missing key or any other number such as 2 all give false.
   */
  public boolean getCreateEnabled() {
    return createEnabled == 1;
  }
}
