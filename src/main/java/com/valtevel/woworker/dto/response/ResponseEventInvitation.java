/*
 * Holds one page of event invitations along with paging data, though only the invitation list and
 * the total have getters.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseEventInvitation extends BaseDto {

  @SerializedName(value = "total_invitations")
  private int totalInvitations = 0;
  @SerializedName(value = "page")
  private int page = 0;
  @SerializedName(value = "per_page")
  private int perPage = 0;
  @SerializedName(value = "invitations")
  private ArrayList<Invitation> invitations = new ArrayList<>();

  /**
   * Replaces a null list with an empty one and keeps it, so callers always get a list.
   */
  public ArrayList getInvitations() {
    if ( null == this.invitations ) {
      this.invitations = new ArrayList<>();
    }
    return this.invitations;
  }

  public int getTotalInvitations() {
    return this.totalInvitations;
  }
}
