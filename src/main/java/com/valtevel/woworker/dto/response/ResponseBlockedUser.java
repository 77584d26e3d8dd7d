/*
 * Carries the "coworkers" array of a blocked-users response. The class is Serializable, so every
 * Coworker element must be Serializable too for Java serialization of this object to succeed.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseBlockedUser extends BaseDto implements Serializable {

  @SerializedName(value = "coworkers")
  ArrayList<Coworker> coworkers = new ArrayList<>();

  public ArrayList getCoworkers() {
    return coworkers;
  }
}
