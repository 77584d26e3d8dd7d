package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Only videocall_status has a getter; the other fields are filled by deserialization only.
 */
public class ResponseChatInfo extends BaseDto {

  @NameAlias(value = "name")
  private String name;
  @NameAlias(value = "id")
  private String id;
  @NameAlias(value = "icon")
  private String icon;
  @NameAlias(value = "videocall_status")
  private int videocallStatus = 0;
  @NameAlias(value = "users")
  private ArrayList<Coworker> users = new ArrayList<>();

  public int getVideocallStatus() {
    return videocallStatus;
  }
}
