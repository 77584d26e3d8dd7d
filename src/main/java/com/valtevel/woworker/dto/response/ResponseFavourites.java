/*
 * Holds the "favourites" array. getFavourites replaces a null list with an empty one and stores
 * it, so callers always get a list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseFavourites extends BaseDto {

  @SerializedName(value = "favourites")
  private ArrayList<Favourite> favourites = new ArrayList<>();

  public ArrayList getFavourites() {

    if ( null == favourites ) {
      favourites = new ArrayList<>();
    }
    return favourites;
  }
}
