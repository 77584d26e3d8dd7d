package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Favourites list response.
 */
public class ResponseFavourites extends BaseDto {

  @NameAlias(value = "favourites")
  private ArrayList<Favourite> favourites = new ArrayList<>();

  /**
   * Returns an empty list instead of null.
   */
  public ArrayList getFavourites() {

    if ( null == favourites ) {
      favourites = new ArrayList<>();
    }
    return favourites;
  }
}
